/*
 * Reads the grid state through GridStateReader inside snapshotFlow, adapts that flow and forwards
 * each value to the owner through FunctionAdapter. snapshotFlow re-reads when the snapshot state
 * it read changes and emits only values that differ from the previous one.
 */
package com.welnozo.keep.obfuscated

import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridState
import androidx.compose.runtime.snapshotFlow

/**
 * 监听 grid 状态变化并回调
 */
public class StaggeredGridStateCollector(
    private val owner: Callback2,
    private val gridState: LazyStaggeredGridState,
) {
    public suspend fun collectGridState(): Unit =
        FlowOperators.adapt(snapshotFlow(GridStateReader(gridState, 0))).collect(FunctionAdapter(owner, 1))
}
