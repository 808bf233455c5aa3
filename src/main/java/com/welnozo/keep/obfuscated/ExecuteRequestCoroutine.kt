/*
 * Reads three state holders only when run is called, then casts their values and forwards them
 * with the other fields to executor.execute.
 */
package com.welnozo.keep.obfuscated

class ExecuteRequestCoroutine(
    private val executor: RequestExecutor,
    private val first: StateHolder,
    private val second: StateHolder,
    private val repository: AsyncRepository,
    private val payload: Any?,
    private val options: StateHolder,
    private val registry: Registry,
) {
    suspend fun run(): Any {
        // A null or wrongly typed holder value makes its cast throw before execute runs.
        val request = first.value as DecodeRequest
        val response = second.value as Response
        val imageOptions = options.value as ImageOptions
        return executor.execute(request, response, repository, payload, imageOptions, registry)
    }
}
