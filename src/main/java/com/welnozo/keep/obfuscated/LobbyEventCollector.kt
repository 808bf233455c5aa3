/*
 * Forwards the scope it is invoked with to the wrapped collector.
 */
package com.welnozo.keep.obfuscated

public class LobbyEventCollector(
    private val collector: Zb
) : suspend (yS) -> Unit {
    public override suspend fun invoke(scope: yS) {
        collector.f(scope)
    }
}
