/*
 * Wraps each emitted value with index in EE, sends it through flow, then yields.
 */
package com.welnozo.keep.obfuscated

class FlowForwarder(val flow: V9, val index: Int) : FlowCollector2<Any?> {
    override suspend fun emit(value: Any?) {
        flow.send(EE(index, value))
        GeneralUtils.yieldNow()
    }

}
