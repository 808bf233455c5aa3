/*
 * Acts as one FlowCollector that behaves as one of three operators, picked by the constructor and
 * recorded in kind. Mode 0 passes a value only when it is the first or is not equivalent to the
 * last value passed. Mode 1 drops values while the predicate holds, then passes everything after
 * it first fails. Mode 2 emits each value to the next collector inside the given context. Each
 * constructor fills only the fields its mode reads, so the non-null assertions in emit rely on
 * that.
 */
package com.welnozo.keep.obfuscated

import kotlinx.coroutines.flow.FlowCollector
import kotlin.coroutines.CoroutineContext

class FlowOperator : FlowCollector<Any?> {

    private var kind: Int

    private var last: StateHolder? = null

    private var distinct: DistinctFlow? = null

    private var count: ReadyFlag? = null

    private var predicate: (suspend (Any?) -> Boolean)? = null

    private var dispatcher: CoroutineContext? = null

    private var countOrElement: Any? = null

    private var emitBlock: (suspend (Any?) -> Unit)? = null

    private var downstream: FlowCollector<Any?>? = null

    constructor(source: DistinctFlow, st: StateHolder, next: FlowCollector<Any?>) {

        kind = 0

        distinct = source

        last = st

        downstream = next

    }

    constructor(n: ReadyFlag, next: FlowCollector<Any?>, p: (suspend (Any?) -> Boolean)?) {

        kind = 1

        count = n

        downstream = next

        predicate = p

    }

    constructor(next: FlowCollector<Any?>, context: CoroutineContext) {

        kind = 2

        dispatcher = context

        // Computed once per collector here rather than on every emit.
        countOrElement = threadContextElements(context)

        emitBlock = { value -> next.emit(value) }

    }

    override suspend fun emit(value: Any?) {

        when (kind) {

            0 -> {

                val holder = last!!

                // UNSET means nothing has been stored yet, so the first value always passes; for
                // example, 1, 1, 2 emits 1 and then 2.
                if (holder.value === ParcelWriter.UNSET || !distinct!!.areEquivalent(holder.value, value)) {

                    holder.value = value

                    downstream!!.emit(value)

                }

            }

            1 -> {

                val flag = count!!

                // Once the flag is set, every later value passes without calling the predicate.
                if (flag.ready) {

                    downstream!!.emit(value)

                } else if (!predicate!!.invoke(value)) {

                    flag.ready = true

                    downstream!!.emit(value)

                }

            }

            else -> withContextUndispatched(dispatcher!!, value, countOrElement, emitBlock!!)

        }

    }

}
