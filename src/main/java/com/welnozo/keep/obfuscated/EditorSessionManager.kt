/*
 * Keeps one editor session at a time and mirrors it to disk as a manifest.json and project.json
 * under editor_sessions. Starting a session resets the revision counters and asynchronously seeds
 * savedVersion from the stored artwork count. Load and save jobs run on a shared IO scope, where
 * each new job cancels the previous one. Saves are serialized by a mutex and stamp the manifest
 * with the saved revision. refreshRecentSession scans the session folders and publishes the newest
 * one whose revision is ahead of storage as a recovery candidate.
 */
package com.welnozo.keep.obfuscated

import android.content.Context
import android.graphics.Bitmap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.serialization.json.Json
import java.io.File
import java.time.Instant
import kotlin.jvm.Volatile

/**
 * 编辑器会话管理器：在 editor_sessions 目录下维护每个会话的 manifest.json / project.json，并协调加载与保存。
 *
 * 通过修订号判断是否需要重新加载或保存。
 */
class EditorSessionManager(context: Context) {

    val appContext: Context = context.applicationContext
    val json = Json { ignoreUnknownKeys = true }
    /**
     * Both stores are resolved on first use, so constructing the manager touches neither.
     */
    val sessionDaoLazy = lazy { ArtworkStorage.getInstance(appContext) }
    val collabDaoLazy = lazy { CollabRepo.getInstance(appContext) }
    var activeSession: ActiveSession? = null
    /**
     * The revision the session started with, which isNewerThanSaved compares against until
     * savedVersion is known.
     */
    var projectVersion: Long? = null
    var lastLoadedVersion: Long? = null
    /**
     * The last revision handed to scheduleSave, so repeated calls for the same revision queue only
     * one save.
     */
    var lastSyncVersion: Long? = null
    @Volatile
    var savedVersion: Long? = null
    var loadJob: Job? = null
    var saveJob: Job? = null
    /**
     * Directory names that refreshRecentSession never offers for recovery.
     */
    val ignoredSessions = mutableSetOf<String>()

    init {
        // A main-thread scope is built here but never kept.
        CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)
    }

    val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    val mutex = Mutex()

    /**
     * Both providers return null until they are assigned, and a null project makes
     * flushActiveProject return early.
     */
    var projectProvider: () -> PixelArtProject? = { null }
    var defaultBitmapProvider: () -> Bitmap? = { null }

    /**
     * Holds the most recently updated recovery candidate, or null when no session folder
     * qualifies.
     */
    val sessionState = MutableStateFlow<EditorRecoveryCandidate?>(null)

    /**
     * Cancels pending work, then reloads the current project and optionally saves it.
     */
    suspend fun flushActiveProject(
        save: Boolean,
        withPreview: Boolean = true,
        onlyIfNewer: Boolean = true,
        force: Boolean = false,
    ) {
        // Pending jobs are cancelled before the check, so a flush that then returns early still
        // drops queued work.
        loadJob?.cancel()
        saveJob?.cancel()
        if (activeSession == null) return
        val project = projectProvider() ?: return
        if (!force && onlyIfNewer && !isNewerThanSaved(project.beadsRevision)) return
        launchLoad(project, currentBitmap(), await = true)
        if (save) {
            maybeSave(project, currentBitmap(), withPreview, force)
        }
    }

    /**
     * The comparison is "different", not "greater". With savedVersion 5, revision 7 or 3 counts as
     * newer and 5 does not. With both values null, nothing is newer.
     */
    fun isNewerThanSaved(revision: Long): Boolean {
        val saved = savedVersion
        return when {
            saved != null -> revision != saved
            projectVersion != null -> revision != projectVersion
            else -> false
        }
    }

    fun readManifest(sessionKey: String): EditorSessionManifest? {
        val file = sessionDir(sessionKey).resolve("manifest.json")
        if (!file.exists()) return null
        // A missing file gives null, and so does malformed or unreadable JSON, because runCatching
        // swallows the error.
        return runCatching { json.decodeFromString(EditorSessionManifest.Companion.serializer(), file.readText()) }.getOrNull()
    }

    fun readProject(sessionKey: String): PixelArtProject? {
        val file = sessionDir(sessionKey).resolve("project.json")
        if (!file.exists()) return null
        return runCatching {
            json.decodeFromString(PixelArtProject.serializer(), file.readText())
                .also { it.refreshPalette() }
        }.getOrNull()
    }

    suspend fun activateProject(
        project: PixelArtProject,
        source: ImportSource,
        bitmap: Bitmap?,
        sessionId: String?,
        force: Boolean,
    ) {
        val projectId = project.projectId
        // For example, a collabGuest with session "s1" and project "p9" gets key "s1_p9", while
        // any other source gets "p9".
        val key = if (source == ImportSource.collabGuest && !sessionId.isNullOrEmpty()) "${sessionId}_${projectId}" else projectId
        val isNewSession = activeSession?.sessionKey != key
        if (isNewSession) {
            // Guest sessions are started with persist false, so scheduleSave ignores them.
            startSession(project, source, bitmap, sessionId, source != ImportSource.collabGuest)
        }
        // Right after a new session starts, savedVersion is usually still null, so projectVersion
        // equals beadsRevision and this is false unless force is set.
        if (force || isNewerThanSaved(project.beadsRevision)) {
            val loadBitmap = bitmap ?: currentBitmap()
            launchLoad(project, loadBitmap, await = true)
            scheduleSave(project, bitmap ?: currentBitmap(), force = force)
            // A forced save skips the delay, and joining here makes the caller wait until the
            // write finishes.
            if (force) saveJob?.join()
        }
    }

    fun refreshRecentSession() {
        val root = File(appContext.filesDir, "editor_sessions")
        root.mkdirs()
        val dirs = root.listFiles()?.filter { it.isDirectory }?.mapNotNull { dir ->
            if (dir.name in ignoredSessions) return@mapNotNull null
            val manifest = readManifest(dir.name) ?: return@mapNotNull null
            val storedCount = sessionDaoLazy.value.readCount(manifest.projectId)
            // Offered only if the manifest is ahead of storage. For example, manifest 8 with
            // stored 5 qualifies, but stored 8 does not.
            if (storedCount != null && manifest.beadsRevision <= storedCount) return@mapNotNull null
            // With no stored record, a manifest at revision 0 or below holds nothing worth
            // recovering.
            if (storedCount == null && manifest.beadsRevision <= 0L) return@mapNotNull null
            EditorRecoveryCandidate(
                dir.name,
                manifest.projectId,
                readProject(dir.name)?.name ?: "未命名拼豆",
                manifest.source,
                manifest.updatedAt,
                manifest.beadsRevision,
                storedCount,
            )
        }.orEmpty()
        // An empty scan or a missing root listing sets the state to null.
        sessionState.value = dirs.maxByOrNull { it.updatedAt }
    }

    fun startSession(
        project: PixelArtProject,
        source: ImportSource,
        bitmap: Bitmap?,
        sessionKey: String?,
        persist: Boolean?,
    ) {
        val resolvedPersist = persist ?: (source != ImportSource.collabGuest)
        val key = if (source == ImportSource.collabGuest && !sessionKey.isNullOrEmpty()) {
            "${sessionKey}_${project.projectId}"
        } else {
            project.projectId
        }
        activeSession = ActiveSession(
            sessionKey = key,
            source = source,
            sessionId = sessionKey,
            persist = resolvedPersist,
            initialBitmap = bitmap,
        )
        projectVersion = project.beadsRevision
        // Clearing these counters makes the first load and save of the new session run, whatever
        // the previous session reached.
        lastLoadedVersion = null
        lastSyncVersion = null
        savedVersion = null
        // Runs asynchronously, so savedVersion stays null until the stored count has been read.
        scope.launch { startSessionJob(this@EditorSessionManager, project, key) }
    }

    /**
     * A bitmap attached to the session takes priority over the provider.
     */
    fun currentBitmap(): Bitmap? = activeSession?.initialBitmap ?: defaultBitmapProvider()

    fun scheduleSave(project: PixelArtProject, bitmap: Bitmap?, force: Boolean) {
        val session = activeSession ?: return
        if (!session.persist) return
        if (!force && !isNewerThanSaved(project.beadsRevision)) return
        // Returns early once this revision has been saved.
        if (!force && savedVersion == project.beadsRevision) return
        // Returns early once a save for this revision has already been scheduled.
        if (!force && lastSyncVersion == project.beadsRevision) return
        lastSyncVersion = project.beadsRevision
        // Cancelling the previous job inside its 2-second delay means rapid edits collapse into
        // one write of the latest project.
        saveJob?.cancel()
        saveJob = scope.launch { delayedBitmapApply(force, this@EditorSessionManager, project, bitmap) }
    }

    /**
     * Only the editor_sessions root is created here. The session folder itself is created when a
     * file is written into it.
     */
    fun sessionDir(sessionKey: String): File = File(File(appContext.filesDir, "editor_sessions").also { it.mkdirs() }, sessionKey)

    fun stampManifest(stamp: Long, sessionKey: String) {
        val file = sessionDir(sessionKey).resolve("manifest.json")
        // Without an existing manifest, nothing is written.
        val manifest = readManifest(sessionKey) ?: return
        writeManifest(
            EditorSessionManifest(
                manifest.projectId,
                manifest.sessionKey,
                manifest.beadsRevision,
                manifest.source,
                Instant.now().toString(),
                manifest.originalImageFileName,
                manifest.collabSessionId,
                manifest.writeFormalArtwork,
                stamp,
            ),
            file,
        )
    }

    suspend fun launchLoad(project: PixelArtProject, bitmap: Bitmap?, await: Boolean) {
        val session = activeSession ?: return
        val revision = project.beadsRevision
        // Skips the export only when lastLoadedVersion already matches this revision.
        if (lastLoadedVersion == null || lastLoadedVersion != revision) {
            loadJob?.cancel()
            val job = scope.launch { exportProjectJob(session, project, bitmap) }
            loadJob = job
            if (await) job.join()
        }
    }

    suspend fun saveProjectWithPreviews(project: PixelArtProject, bitmap: Bitmap?, force: Boolean) {
        val session = activeSession ?: return
        if (!session.persist) return
        // The lock keeps saves from overlapping, so savedVersion and the manifest stamp match the
        // data last written.
        mutex.withLock {
            val thumbnail = bitmap ?: currentBitmap()
            // The full render is produced only on forced saves. Otherwise the preview argument is
            // null and only the thumbnail is passed.
            val preview = if (force) renderProjectBitmap(project) else null
            saveProjectWithPreviews(project, null, sessionDaoLazy.value, preview, thumbnail)
            if (session.source == ImportSource.collabHost) {
                // A host session also pushes the same preview and thumbnail to the collaboration
                // repository.
                collabDaoLazy.value.syncHostProject(project, preview, thumbnail)
            }
            // Set only after the writes above return, so a save that throws leaves savedVersion
            // unchanged.
            savedVersion = project.beadsRevision
            stampManifest(project.beadsRevision, session.sessionKey)
        }
    }

    suspend fun maybeSave(project: PixelArtProject, bitmap: Bitmap?, force: Boolean, auto: Boolean) {
        if (!auto) {
            val session = activeSession ?: return
            // A non-automatic save of an empty canvas with no beads is skipped, so blank sessions
            // never reach storage.
            if (session.source == ImportSource.emptyCanvas && project.countBeads() <= 0) return
        }
        saveProjectWithPreviews(project, bitmap, force)
    }

    fun writeManifest(manifest: EditorSessionManifest, file: File) {
        file.parentFile?.mkdirs()
        file.writeText(json.encodeToString(EditorSessionManifest.Companion.serializer(), manifest))
    }

    fun writeProject(project: PixelArtProject, file: File) {
        file.parentFile?.mkdirs()
        // Encodes the result of copy() with its palette refreshed, rather than the object passed
        // in.
        val copy = project.copy().also { it.refreshPalette() }
        file.writeText(json.encodeToString(PixelArtProject.serializer(), copy))
    }

    companion object {
        @JvmField
        @Volatile
        var instance: EditorSessionManager? = null

        fun getInstance(context: Context): EditorSessionManager =
            instance ?: synchronized(this) {
                instance ?: EditorSessionManager(context.applicationContext).also { instance = it }
            }
    }
}

/**
 * A scheduled save. Unless forced it waits 2 seconds first, so a newer schedule that cancels this
 * job within that time is the only one that writes.
 */
private suspend fun delayedBitmapApply(force: Boolean, manager: EditorSessionManager, project: PixelArtProject, bitmap: Bitmap?) {
    // For example, a non-forced save scheduled at t=0 and replaced at t=1s never writes, and only
    // the second one does, at t=3s.
    if (!force) delay(2000)
    // The force flag doubles as auto, so non-forced saves go through the empty-canvas check in
    // maybeSave.
    manager.maybeSave(project, bitmap, force, force)
}

/**
 * Runs when a session starts: the stored artwork's revision becomes the saved version, so an
 * unchanged project is not saved again, and the recovery offer is refreshed.
 */
private fun startSessionJob(manager: EditorSessionManager, project: PixelArtProject, key: String) {
    // When storage has no record for the project, this stays null and isNewerThanSaved falls back
    // to projectVersion.
    manager.savedVersion = manager.sessionDaoLazy.value.readCount(project.projectId)
    manager.refreshRecentSession()
}
