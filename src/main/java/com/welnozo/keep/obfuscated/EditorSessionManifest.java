/*
 * Serializable record of one editor session. It holds project and session identifiers, a beads
 * revision, the import source, an updatedAt string, optional image-file and collaboration
 * identifiers, and formal-artwork settings. kotlinx.serialization builds it through the mask
 * constructor, and other code uses the plain constructor; both fill the same nine fields. equals,
 * hashCode and toString each cover all nine fields in declaration order.
 */
package com.welnozo.keep.obfuscated;

import androidx.compose.runtime.internal.StabilityInferred;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;
import kotlinx.serialization.internal.PluginExceptionsKt;

@Serializable
@StabilityInferred(parameters = 0)
public final class EditorSessionManifest {

   public static final ManifestFactory Companion;
   public static final KSerializer[] childSerializers;
   public final String projectId;
   public final String sessionKey;
   public final long beadsRevision;
   public final ImportSource source;
   public final String updatedAt;
   public final String originalImageFileName;
   public final String collabSessionId;
   public final boolean writeFormalArtwork;
   /**
    * This is the only non-final field. Changing it changes equals and hashCode, so a manifest
    * already stored in a hash-based collection should not be changed.
    */
   public Long lastFormalRevision;

   // Deserialization constructor: seenMask flags which fields were present; bits 0-4 and 7 are required.
   public EditorSessionManifest(int seenMask, String projectId, String sessionKey, long beadsRevision, ImportSource source, String updatedAt, String originalImageFileName, String collabSessionId, boolean writeFormalArtwork, Long lastFormalRevision) {
      // Example: a mask of 159 passes and leaves all three optional fields null. A mask of 31
      // lacks bit 7 (writeFormalArtwork), so 31 & 159 = 31 differs from 159 and the missing-field
      // exception is thrown.
      if(159 != (seenMask & 159)) {
         PluginExceptionsKt.throwMissingFieldException(seenMask, 159, EditorSessionManifestSerializer.descriptor);
         // throwMissingFieldException returns Nothing and always throws; this throw only ends the
         // branch for the Java compiler.
         throw null;
      } else {
         this.projectId = projectId;
         this.sessionKey = sessionKey;
         this.beadsRevision = beadsRevision;
         this.source = source;
         this.updatedAt = updatedAt;
         // Optional fields missing from the input become null whatever value was passed in. For
         // example, a mask of 191 (159 + 32) keeps originalImageFileName, while collabSessionId
         // and lastFormalRevision become null.
         if((seenMask & 32) == 0) {
            this.originalImageFileName = null;
         } else {
            this.originalImageFileName = originalImageFileName;
         }

         if((seenMask & 64) == 0) {
            this.collabSessionId = null;
         } else {
            this.collabSessionId = collabSessionId;
         }

         this.writeFormalArtwork = writeFormalArtwork;
         if((seenMask & 256) == 0) {
            this.lastFormalRevision = null;
         } else {
            this.lastFormalRevision = lastFormalRevision;
         }

      }
   }

   /**
    * Only projectId, sessionKey and source are checked for null here; the nullable-typed fields
    * are stored as given.
    */
   public EditorSessionManifest(String projectId, String sessionKey, long beadsRevision, ImportSource source, String updatedAt, String originalImageFileName, String collabSessionId, boolean writeFormalArtwork, Long lastFormalRevision) {
      Intrinsics.checkNotNullParameter(projectId, "projectId");
      Intrinsics.checkNotNullParameter(sessionKey, "sessionKey");
      Intrinsics.checkNotNullParameter(source, "source");
      this.projectId = projectId;
      this.sessionKey = sessionKey;
      this.beadsRevision = beadsRevision;
      this.source = source;
      this.updatedAt = updatedAt;
      this.originalImageFileName = originalImageFileName;
      this.collabSessionId = collabSessionId;
      this.writeFormalArtwork = writeFormalArtwork;
      this.lastFormalRevision = lastFormalRevision;
   }

   /**
    * Fields are compared in declaration order, stopping at the first difference. source is
    * compared by reference. Intrinsics.areEqual treats two nulls as equal, so absent optional
    * fields match each other.
    */
   @Override
   public boolean equals(Object o) {
      if(this == o) {
         return true;
      } else if(!(o instanceof EditorSessionManifest)) {
         return false;
      } else {
         EditorSessionManifest other = (EditorSessionManifest)o;
         if(!Intrinsics.areEqual(this.projectId, other.projectId)) {
            return false;
         } else if(!Intrinsics.areEqual(this.sessionKey, other.sessionKey)) {
            return false;
         } else if(this.beadsRevision != other.beadsRevision) {
            return false;
         } else if(this.source != other.source) {
            return false;
         } else if(!Intrinsics.areEqual(this.updatedAt, other.updatedAt)) {
            return false;
         } else if(!Intrinsics.areEqual(this.originalImageFileName, other.originalImageFileName)) {
            return false;
         } else if(!Intrinsics.areEqual(this.collabSessionId, other.collabSessionId)) {
            return false;
         } else if(this.writeFormalArtwork != other.writeFormalArtwork) {
            return false;
         } else {
            return Intrinsics.areEqual(this.lastFormalRevision, other.lastFormalRevision);
         }
      }
   }

   @Override
   public int hashCode() {
      // The 31-multiplier fold uses the same nine fields as equals, so equal manifests hash alike.
      // A null optional field adds 0 before the next multiplication.
      int result = (this.projectId.hashCode() * 31 + this.sessionKey.hashCode()) * 31;
      result = (Long.hashCode(this.beadsRevision) + result) * 31;
      result = ((this.source.hashCode() + result) * 31 + this.updatedAt.hashCode()) * 31;
      String originalImageFileName = this.originalImageFileName;
      result = (result + (originalImageFileName == null ? 0 : originalImageFileName.hashCode())) * 31;
      String collabSessionId = this.collabSessionId;
      result = (result + (collabSessionId == null ? 0 : collabSessionId.hashCode())) * 31;
      result = (Boolean.hashCode(this.writeFormalArtwork) + result) * 31;
      Long lastFormalRevision = this.lastFormalRevision;
      return result + (lastFormalRevision != null ? lastFormalRevision.hashCode() : 0);
   }

   @Override
   public String toString() {
      String projectId = this.projectId;
      String sessionKey = this.sessionKey;
      long beadsRevision = this.beadsRevision;
      ImportSource source = this.source;
      String updatedAt = this.updatedAt;
      String originalImageFileName = this.originalImageFileName;
      String collabSessionId = this.collabSessionId;
      boolean writeFormalArtwork = this.writeFormalArtwork;
      Long lastFormalRevision = this.lastFormalRevision;
      StringBuilder builder = new StringBuilder("EditorSessionManifest(projectId=");
      builder.append(projectId);
      builder.append(", sessionKey=");
      builder.append(sessionKey);
      builder.append(", beadsRevision=");
      builder.append(beadsRevision);
      builder.append(", source=");
      builder.append(source);
      builder.append(", updatedAt=");
      builder.append(updatedAt);
      builder.append(", originalImageFileName=");
      builder.append(originalImageFileName);
      builder.append(", collabSessionId=");
      builder.append(collabSessionId);
      builder.append(", writeFormalArtwork=");
      builder.append(writeFormalArtwork);
      builder.append(", lastFormalRevision=");
      builder.append(lastFormalRevision);
      builder.append(")");
      return builder.toString();
   }

   static {
      Companion = new ManifestFactory();
      // There is one slot per field in declaration order. Only index 3, source, has a serializer
      // here, taken from ImportSource's companion; the other slots are null.
      childSerializers = new KSerializer[]{null, null, null, ImportSource.Companion.serializer(), null, null, null, null, null};
   }
}
