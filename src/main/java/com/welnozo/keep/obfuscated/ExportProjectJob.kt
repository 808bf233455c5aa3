/*
 * Saves an editor session to disk while holding the manager's mutex, so that two saves cannot
 * interleave writes to the same directory. It writes project.json, an optional original.jpg cover
 * at JPEG quality 85, and a fresh manifest.json, then records the project's bead revision as the
 * last loaded version.
 */
package com.welnozo.keep.obfuscated

import android.graphics.Bitmap
import java.io.File
import kotlinx.coroutines.sync.withLock

suspend fun EditorSessionManager.exportProjectJob(
	request: ActiveSession,
	project: PixelArtProject,
	originalBitmap: Bitmap?,
) = mutex.withLock(action = {

	val key = request.sessionKey
	val sessionDir = this.sessionDir(sessionKey = key)
	sessionDir.mkdirs()

	val projectFile = File(sessionDir, "project.json")
	this.writeProject(project = project, file = projectFile)

	originalBitmap?.let { bitmap ->

		val coverFile = File(sessionDir, "original.jpg")

		coverFile.outputStream().use(block = { outputStream ->
			bitmap.compress(Bitmap.CompressFormat.JPEG, 85, outputStream)
		})
	}

	val manifestFile = File(sessionDir, "manifest.json")
	val existing = this.readManifest(sessionKey = key)
	val lastFormalRevision = existing?.lastFormalRevision
	val previousOriginalImageFileName = this.readManifest(sessionKey = key)?.originalImageFileName

	val coverFileName = if (originalBitmap != null) "original.jpg" else previousOriginalImageFileName

	val source = request.source

	val collabSessionId = request.sessionId
	// Only persisted sessions end up as a saved (formal) artwork.
	val writeFormalArtwork = request.persist

	val manifest = EditorSessionManifest.Companion.create(
		project,
		key,
		source,
		collabSessionId,
		writeFormalArtwork,
		coverFileName,
	)

	manifest.lastFormalRevision = lastFormalRevision
	this.writeManifest(manifest = manifest, file = manifestFile)
	this.lastLoadedVersion = project.beadsRevision

})
