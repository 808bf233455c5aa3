/*
 * Saves or publishes the current work, holding isSaving true only while the save call runs. It
 * then reports the outcome through saveStatus. A host publishing in a collaboration ends the
 * cooperation instead of saving through the editor.
 */
package com.welnozo.keep.obfuscated

import androidx.compose.runtime.MutableState
import com.welnozo.keep.bead.viewmodel.AppViewModel

/**
 * 保存或发布作品，保存期间置 isSaving，并通过 saveStatus 反馈结果。
 */
suspend fun saveWork(
    isPublish: Boolean,
    collaborationState: CollaborationHudState?,
    stopCooperation: (suspend () -> Boolean)?,
    editor: AppViewModel,
    isSaving: MutableState<Boolean>,
    saveStatus: MutableState<Pair<ResultStatus, String>?>
) {
    isSaving.value = true
    val success = if (isPublish && collaborationState?.role == CollabRole.Host) {
        // 房主发布：交由 stopCooperation 处理，未提供时视为失败。
        stopCooperation?.invoke() ?: false
    } else {
        // 其余情况交由 editor 保存，参数为「非发布」。
        editor.saveEditorState(!isPublish)
    }
    isSaving.value = false
    // Outcomes: a successful publish sets SUCCESS with the "我的作品" message, and any failure sets
    // the same error text whether or not it was a publish. A successful plain save leaves
    // saveStatus unchanged.
    if (success && isPublish) {
        saveStatus.value = Pair(
            ResultStatus.SUCCESS,
            "作品已收入「我的作品」"
        )
    } else if (!success && isPublish) {
        saveStatus.value = Pair(ResultStatus.ERROR, "保存失败，请重试")
    } else if (!success) {
        saveStatus.value = Pair(ResultStatus.ERROR, "保存失败，请重试")
    }
}
