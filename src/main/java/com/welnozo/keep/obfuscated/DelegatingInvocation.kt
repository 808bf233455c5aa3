/*
 * Holds a collector and a value, then hands both to the owner's transform function and suspends
 * until that call returns.
 */
package com.welnozo.keep.obfuscated

/** 用给定的收集器和值调用 TransformFlow 保存的变换函数。 */
        public class DelegatingInvocation(
            private val owner: TransformFlow,
            private val collector: ValueCollector,
            private val value: Any?,
        ) {
            suspend fun invoke() {
                owner.transform(collector, value)
            }
        }
