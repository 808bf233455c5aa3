package com.welnozo.keep.obfuscated

/**
 * One save of [project] in the editor session, run on the session manager's scope so it outlives
 * the view model that asked for it. The thumbnail is the session's current bitmap.
 */
class SaveProjectJob(
    private val manager: EditorSessionManager,
    private val force: Boolean,
    private val project: PixelArtProject,
) {
    suspend fun run() {
        manager.saveProjectWithPreviews(project, null, force)
    }
}
