/*
 * Immutable value for one recoverable editor draft, holding its session key, project id and name,
 * import source, last update time, bead revision and an optional formal-save revision. equals
 * compares all seven fields, while hashCode and toString also include a constant needsRecovery of
 * true.
 */
package com.welnozo.keep.obfuscated;

import kotlin.jvm.internal.Intrinsics;

/** 编辑器工程恢复候选。 */
public final class EditorRecoveryCandidate {
	
	/** 草稿的会话键。 */
	public final String sessionKey;
	
	/** 工程 ID。 */
	public final String projectId;
	
	/** 工程名称。 */
	public final String projectName;
	
	/** 工程来源。 */
	public final ImportSource source;
	
	/** 草稿最后更新时间。 */
	public final String updatedAt;
	
	/** 草稿 beads revision。 */
	public final long beadsRevision;
	
	/** 对应正式存档 revision；可为空。 */
	public final Long formalRevision;
	
	public EditorRecoveryCandidate(String sessionKey,
	                               String projectId,
	                               String projectName,
	                               ImportSource source,
	                               String updatedAt,
	                               long beadsRevision,
	                               Long formalRevision) {
		// Only projectId, source and updatedAt are checked here. equals and hashCode also
		// dereference sessionKey and projectName, so those must be non-null too.
		Intrinsics.checkNotNullParameter(projectId, "projectId");
		Intrinsics.checkNotNullParameter(source, "source");
		Intrinsics.checkNotNullParameter(updatedAt, "updatedAt");
		this.sessionKey = sessionKey;
		this.projectId = projectId;
		this.projectName = projectName;
		this.source = source;
		this.updatedAt = updatedAt;
		this.beadsRevision = beadsRevision;
		this.formalRevision = formalRevision;
	}
	
	
	@Override
	public final boolean equals(Object o) {
		if (this == o) return true;
		if (!(o instanceof EditorRecoveryCandidate)) return false;
		EditorRecoveryCandidate that = (EditorRecoveryCandidate) o;
		if (!sessionKey.equals(that.sessionKey)) return false;
		if (!Intrinsics.areEqual(projectId, that.projectId)) return false;
		if (!projectName.equals(that.projectName)) return false;
		// source is compared by reference, not with equals.
		if (source != that.source) return false;
		if (!Intrinsics.areEqual(updatedAt, that.updatedAt)) return false;
		if (beadsRevision != that.beadsRevision) return false;
		// areEqual treats two nulls as equal and compares the boxed Longs by value.
		if (!Intrinsics.areEqual(formalRevision, that.formalRevision))
			return false;
		return true;
	}
	
	@Override
	public final int hashCode() {
		int result = ((sessionKey.hashCode() * 31 + projectId.hashCode()) * 31 + projectName.hashCode()) * 31;
		result = ((source.hashCode() + result) * 31 + updatedAt.hashCode()) * 31;
		result = (Long.hashCode(beadsRevision) + result) * 31;
		// A null formalRevision contributes 0 before the final multiply by 31.
		result = (result + (formalRevision == null ? 0 : formalRevision.hashCode())) * 31;
		// needsRecovery is always true
		return Boolean.hashCode(true) + result;
	}
	
	@Override
	public final String toString() {
		// needsRecovery is written as the literal true, matching the constant folded into
		// hashCode.
		return "EditorRecoveryCandidate(" +
		       "sessionKey=" + sessionKey + ", " +
		       "projectId=" + projectId + ", " +
		       "projectName=" + projectName + ", " +
		       "source=" + source + ", " +
		       "updatedAt=" + updatedAt + ", " +
		       "beadsRevision=" + beadsRevision + ", " +
		       "formalRevision=" + formalRevision + ", " +
		       "needsRecovery=true)";
	}
}
