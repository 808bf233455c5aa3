/*
 * Serializable work list entry with required id, title, thumbnail, gridWidth and gridHeight, and
 * optional tags, nickname and avatar. The constructor takes a bitmask of the fields actually read.
 * It throws through SerializationErrors when any of the five required bits is missing. Each
 * optional field whose bit is clear is set to null. equals, hashCode and toString cover all eight
 * fields.
 */
package com.welnozo.keep.obfuscated;

@SerializableClass
public final class WorkListItem {
    @CompanionMarker
    public static final GridAlignCompanion Companion = new GridAlignCompanion();
    public final int id;
    public final String title;
    public final String thumbnail;
    public final int gridWidth;
    public final int gridHeight;
    public final String tags;
    public final String nickname;
    public final String avatar;

    // seenMask flags the fields present in the input; the first five are required.
    public WorkListItem(int seenMask, int id, String title, String thumbnail, int gridWidth, int gridHeight, String tags, String nickname, String avatar) {
        // 31 covers bits 0 to 4, one per required field. Example: mask 15 lacks bit 16 for
        // gridHeight and throws, while mask 159 passes.
        if (31 != (seenMask & 31)) {
            SerializationErrors.throwMissingFields(WorkListItemSerializer.descriptor, seenMask, 31);
            throw null;
        }
        this.id = id;
        this.title = title;
        this.thumbnail = thumbnail;
        this.gridWidth = gridWidth;
        this.gridHeight = gridHeight;
        // A clear bit forces null even when a tags argument is passed; bits 64 and 128 work the
        // same way for nickname and avatar.
        if ((seenMask & 32) == 0) {
            this.tags = null;
        } else {
            this.tags = tags;
        }
        if ((seenMask & 64) == 0) {
            this.nickname = null;
        } else {
            this.nickname = nickname;
        }
        if ((seenMask & 128) == 0) {
            this.avatar = null;
        } else {
            this.avatar = avatar;
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof WorkListItem)) {
            return false;
        }
        WorkListItem workListItem = (WorkListItem) obj;
        return this.id == workListItem.id && Intrinsics.areEqual(this.title, workListItem.title) && Intrinsics.areEqual(this.thumbnail, workListItem.thumbnail) && this.gridWidth == workListItem.gridWidth && this.gridHeight == workListItem.gridHeight && Intrinsics.areEqual(this.tags, workListItem.tags) && Intrinsics.areEqual(this.nickname, workListItem.nickname) && Intrinsics.areEqual(this.avatar, workListItem.avatar);
    }

    @Override
    public final int hashCode() {
        // Folds id, title, thumbnail, gridWidth and gridHeight into one running hash, multiplying
        // by 31 at each step.
        int c = StringFormatter.addIntHash(this.gridHeight, StringFormatter.addIntHash(this.gridWidth, StringHashHelper.addStringHash(StringHashHelper.addStringHash(Integer.hashCode(this.id) * 31, 31, this.title), 31, this.thumbnail), 31), 31);
        String tags = this.tags;
        // Each null optional field adds 0 before the next multiply by 31, so null and absent
        // fields hash alike.
        int hashCode = (c + (tags == null ? 0 : tags.hashCode())) * 31;
        String nickname = this.nickname;
        int hashCodeWithNickname = (hashCode + (nickname == null ? 0 : nickname.hashCode())) * 31;
        String avatar = this.avatar;
        return hashCodeWithNickname + (avatar != null ? avatar.hashCode() : 0);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("WorkListItem(id=");
        sb.append(this.id);
        sb.append(", title=");
        sb.append(this.title);
        sb.append(", thumbnail=");
        sb.append(this.thumbnail);
        sb.append(", gridWidth=");
        sb.append(this.gridWidth);
        sb.append(", gridHeight=");
        sb.append(this.gridHeight);
        sb.append(", tags=");
        sb.append(this.tags);
        sb.append(", nickname=");
        sb.append(this.nickname);
        sb.append(", avatar=");
        return StringFormatter.appendToString(sb, this.avatar, ")");
    }
}
