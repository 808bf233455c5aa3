package com.welnozo.keep.obfuscated;

import java.time.Instant;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.KSerializer;

/**
 * Companion of EditorSessionManifest: its serializer, and a manifest stamped now for a project.
 */
public final class ManifestFactory {

   public final KSerializer<EditorSessionManifest> serializer() {
      return EditorSessionManifestSerializer.INSTANCE;
   }

   /**
    * lastFormalRevision starts out null; callers that keep an older manifest copy it over.
    */
   public final EditorSessionManifest create(PixelArtProject project, String key, ImportSource source, String collabSessionId, boolean writeFormalArtwork, String originalImageFileName) {
      Intrinsics.checkNotNullParameter(project, "project");
      Intrinsics.checkNotNullParameter(key, "key");
      Intrinsics.checkNotNullParameter(source, "source");
      return new EditorSessionManifest(project.projectId, key, project.beadsRevision, source, Instant.now().toString(), originalImageFileName, collabSessionId, writeFormalArtwork, null);
   }
}
