package com.welnozo.keep.obfuscated

import com.welnozo.keep.bead.viewmodel.ColumnPageCatalogViewModel
import kotlin.text.Charsets
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 挂起函数 load — 从仓库读取清单文件 pindouHtml/manifest.json 并反序列化为 PindouManifest。
 *
 */
class PindouManifestLoader(private val viewModel: ColumnPageCatalogViewModel) {
    
    /**
     * 挂起函数 load — 从仓库读取清单文件并反序列化为 PindouManifest；内容为空时抛出 IllegalStateException。
     *
     */
    suspend fun load(): PindouManifest {
        val repository = viewModel.repository
        val repo: AssetStore = repository
        
        // The read runs on the IO dispatcher. The caller's context resumes once the bytes are
        // returned.
        val rawBytes = withContext(Dispatchers.IO) { ObjectFetchCoroutine(repo, "pindouHtml/manifest.json").run() }
        // 切换到 IO 调度器执行读取。
        
        // 将读取的字节解释为 UTF-8 文本（清单以 JSON 存储）。
        val jsonText = rawBytes.toString(Charsets.UTF_8)
        
        // Empty text, such as zero bytes read, fails here with this message instead of failing
        // later in decode. Whitespace-only text still reaches decode.
        if (jsonText.isEmpty()) {
            throw IllegalStateException("\u4e13\u680f\u914d\u7f6e\u4e3a\u7a7a")
        }
        // 文本为空时终止并抛出异常。
        
        return PindouManifest.json.decodeFromString(PindouManifest.serializer(), jsonText)
    }
}

/** The column catalog (pindouHtml/manifest.json) of the view model's store. */
suspend fun loadPindouManifest(viewModel: ColumnPageCatalogViewModel): PindouManifest =
    PindouManifestLoader(viewModel).load()
