/*
 * Function-reference object that registers a timeout clause with a select. A non-positive timeout
 * selects the clause at once. Otherwise a timer on the select context's delay tries to select it
 * later.
 */
package com.welnozo.keep.obfuscated

import kotlin.jvm.internal.FunctionReferenceImpl

public object SelectRegisterFunction : FunctionReferenceImpl(
    3,
    OnTimeout::class.java,
    "register",
    "register(Lkotlinx/coroutines/selects/SelectInstance;Ljava/lang/Object;)V",
    0,
), Function3<Any?, Any?, Any?, Any?> {
    override fun invoke(
        viewModel: Any?,
        select: Any?,
        key: Any?,
    ): Any? {
        // This is an implementation of onTimeout clause
        viewModel as OnTimeout
        select as SelectInstance<*>
        val timeMillis = viewModel.timeMillis
        if (timeMillis <= 0L) {
            // 超时不为正时在注册阶段直接选中
            select.selectInRegistrationPhase(Unit)
        } else {
            val action = Runnable { select.trySelect(viewModel, Unit) }
            val context = (select as SelectImplementation<*>).context
            // The timer handle is disposed when the select completes, which drops a timeout that
            // is still pending.
            select.disposeOnCompletion(context.delay.invokeOnTimeout(timeMillis, action, context))
        }
        return Unit
    }
}
