/*
 * Pairs a dataSource property with a suspending fetchData that may return null.
 */
package com.welnozo.keep.obfuscated

internal interface DataSource2 {

    val dataSource: ImageRequestDefaults

    suspend fun fetchData(request: AsyncRepository): DrawResult?
}
