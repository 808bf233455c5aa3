/*
 * Composite key in which the identity part is compared and hashed through an EmojiComparator,
 * while the tag is checked with DF.c and hashed itself. The helper itself is never compared, so
 * equals uses the left-hand key's helper.
 */
package com.welnozo.keep.obfuscated;

public final class TripleKey {
    public final AsyncRepository identity;
    public final EmojiComparator helper;
    public final DataSource2 tag;

    public TripleKey(AsyncRepository asyncRepository, EmojiComparator emojiComparator, DataSource2 dataSource2) {
        this.identity = asyncRepository;
        this.helper = emojiComparator;
        this.tag = dataSource2;
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof TripleKey) {
            TripleKey tripleKey = (TripleKey) obj;
            // Both the identity match reported by this key's helper and the DF.c check on the tags
            // must pass for two keys to be equal.
            if (this.helper.isSameEmoji(this.identity, tripleKey.identity) && DF.c(this.tag, tripleKey.tag)) {
                return true;
            }
        }
        return false;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // The value from helper.compare(identity) must agree with isSameEmoji, as equal keys need
        // equal hashes in hash-based collections.
        return this.tag.hashCode() + (this.helper.compare(this.identity) * 31);
    }
}
