package com.welnozo.keep.obfuscated;

import androidx.compose.runtime.internal.StabilityInferred;

/**
 * 对端鼠标位置
 */
@ProviderAnnotation
@StabilityInferred(parameters = 1)
public final class RemoteCursor {

    @NonNull
    public static final PayloadSerializers Companion = new PayloadSerializers();

    public final String peerId;

    public final int x;

    public final int y;

    public final String nickname;

    public final long updatedAt;

    public RemoteCursor(final String peerId, final int x, final int y, final String nickname) {
        this.peerId = peerId;
        this.x = x;
        this.y = y;
        this.nickname = nickname;
        // updatedAt is taken at construction, so two cursors built from identical arguments are
        // usually unequal.
        this.updatedAt = System.currentTimeMillis();
    }

    @Override
    public final boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (o instanceof RemoteCursor) {
            final RemoteCursor remoteCursor = (RemoteCursor)o;
            // updatedAt takes part in equality, so the same peer at the same spot but a different
            // time counts as a different value.
            return Intrinsics.areEqual((Object)this.peerId, (Object)remoteCursor.peerId) && this.x == remoteCursor.x && this.y == remoteCursor.y && Intrinsics.areEqual((Object)this.nickname, (Object)remoteCursor.nickname) && this.updatedAt == remoteCursor.updatedAt;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // All five fields feed the hash, matching the fields compared in equals.
        return Long.hashCode(this.updatedAt) + BooleanHashUtils.combineString(StringFormatter.combine(this.y, StringFormatter.combine(this.x, this.peerId.hashCode() * 31, 31), 31), 31, this.nickname);
    }

    @Override
    public final String toString() {
        final StringBuilder sb = new StringBuilder("RemoteCursor(peerId=");
        sb.append(this.peerId);
        sb.append(", x=");
        sb.append(this.x);
        sb.append(", y=");
        sb.append(this.y);
        sb.append(", nickname=");
        sb.append(this.nickname);
        sb.append(", updatedAt=");
        return StringFormatter.appendWithSuffix(this.updatedAt, ")", sb);
    }


    // Deserialization constructor; bits of seen mark which properties were present
    public RemoteCursor(int seen, int x, int y, long updatedAt, String peerId, String nickname) {
        // The four required properties are flagged by the low bits in mask 15. For example, seen
        // 15 or 31 passes, while seen 7 throws.
        if (15 != (seen & 15)) {
            ColorIdUtils.throwMissingFields(RemoteCursorSerializer.descriptor, seen, 15);
            // throw null keeps this branch from completing normally even if the call above
            // returns.
            throw null;
        } else {
            this.peerId = peerId;
            this.x = x;
            this.y = y;
            this.nickname = nickname;
            // Bit 16 clear means updatedAt was absent, so the current time replaces the passed
            // value. For example, seen 15 uses now, while seen 31 keeps the given updatedAt.
            if ((seen & 16) == 0) {
                this.updatedAt = System.currentTimeMillis();
            } else {
                this.updatedAt = updatedAt;
            }
        }
    }
}
