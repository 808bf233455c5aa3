package com.welnozo.keep.obfuscated

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json

/**
 * pindouHtml/manifest.json: the creative columns (专栏) shown on the inspiration tab. Read as
 * `val (version, columns) = manifest`.
 */
@Serializable
data class PindouManifest(
    val version: Int = 1,
    val columns: List<CreativeColumn> = emptyList(),
) {
    companion object {
        // The manifest is edited by hand on the store: unknown keys are skipped, absent ones default.
        val json: Json = Json {
            ignoreUnknownKeys = true
            isLenient = true
        }
    }
}

/**
 * One column: its page (htmlPath, default pindouHtml/<id>.html), its cover (coverPath, default
 * pindouHtml/covers/<id>.jpg, resolved by ColumnPageCatalogViewModel.resolveCoverUrl) and its
 * place in the list.
 */
@Serializable
data class CreativeColumn(
    val id: String,
    val title: String = "",
    val subtitle: String? = null,
    val coverPath: String? = null,
    val htmlPath: String? = null,
    val width: Int? = null,
    val height: Int? = null,
    val colorMode: String? = null,
    val sortOrder: Int = 0,
    val enabled: Boolean? = null,
) {
    /** The page's object key, without leading or trailing slashes. */
    fun objectKey(): String =
        htmlPath?.trim()?.trim('/')?.takeIf { it.isNotEmpty() } ?: "pindouHtml/$id.html"
}
