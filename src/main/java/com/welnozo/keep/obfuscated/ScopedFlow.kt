package com.welnozo.keep.obfuscated

/**
 * Runs at most one child job per scope: each emitted value cancels the previous child and starts a
 * new one for that value, and holder keeps the job of the latest one.
 */
class ScopedFlow(
    private val holder: StateHolder,
    private val scope: CoroutineScope2,
    private val action: FlowHost,
    private val collector: FlowCollector2,
) : FlowCollector2 {
    override suspend fun emit(value: Any?) {
        // Cancel the previous child and wait for it before starting the next one
        holder.value?.apply {
            cancel(ChildFlowCancelledException("Child of the scoped flow was cancelled"))
            // Joining before the launch keeps two children from ever calling action at the same
            // time.
            join()
        }
        val job =
            CoroutineHelper.launchJob(scope, start = 4) {
                action(collector, value)
            }
        holder.value = job
    }
}
