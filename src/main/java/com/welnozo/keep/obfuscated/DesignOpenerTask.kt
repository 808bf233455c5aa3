/*
 * Opens a design for drawing by loading its project through one of two view models and handing it
 * to AppViewModel.applyProject. Keys under the configured root prefix plus "home/" go to the home
 * view model's loadObject, and every other key goes to loadBeadPack on the materials view model. A
 * null load logs a warning and applies nothing. Logs carry only the part of the key after the last
 * slash.
 */
package com.welnozo.keep.obfuscated

import android.util.Log
import com.welnozo.keep.bead.viewmodel.AppViewModel
import com.welnozo.keep.bead.viewmodel.HomeFeaturedPatternsViewModel
import com.welnozo.keep.bead.viewmodel.ReadyMadeMaterialsViewModel

/**
 * 「开画」入口：拿 VM → applyProject。
 *
 * - 首页精选（key 以根前缀 + home/ 开头）：走 [homeViewModel]
 * - 其余：走 [materialsViewModel]
 */
class DesignOpenerTask(
    private val objectKey: String,
    private val homeViewModel: HomeFeaturedPatternsViewModel,
    private val materialsViewModel: ReadyMadeMaterialsViewModel,
    private val appViewModel: AppViewModel
) {
    suspend fun run() {
        Log.i("OSSPlaza", "开画 importMaterial key=" + objectKey.substringAfterLast('/'))
        // For example, ConfigUtils.ossRootPrefix() + "home/x/y.json" takes the home branch, while
        // a key lacking that exact prefix takes the materials branch.
        val project = if (objectKey.startsWith(ConfigUtils.ossRootPrefix() + "home/")) {
            homeViewModel.loadObject(objectKey)?.also {
                Log.i("OSSPlaza", "开画走首页 VM key=" + objectKey.substringAfterLast('/'))
            }
        } else {
            materialsViewModel.loadBeadPack(objectKey)?.also {
                Log.i("OSSPlaza", "开画走免拼 VM key=" + objectKey.substringAfterLast('/'))
            }
        }
        if (project == null) {
            Log.w("OSSPlaza", "开画失败 key=" + objectKey.substringAfterLast('/'))
            return
        }
        appViewModel.applyProject(project)
    }
}
