/*
 * A JSON scalar holding the string form of any Serializable value, plus a flag that decides
 * whether the content counts as a quoted string. The flag drives isPrimitive, equality, hashing
 * and toString. The optional descriptor is only validated: when supplied, it must report isInline,
 * otherwise construction throws IllegalArgumentException.
 */
package com.welnozo.keep.obfuscated;

import java.io.Serializable;

public final class TextContent extends JsonScalar {
    public final boolean inline;
    public final ValueDescriptor contentType;
    public final String text;

    public TextContent(Serializable serializable, boolean z, ValueDescriptor serialDescriptor) {
        this.inline = z;
        this.contentType = serialDescriptor;
        this.text = serializable.toString();
        // A null value fails earlier with a NullPointerException from toString, before this check
        // runs.
        if (serialDescriptor != null && !serialDescriptor.isInline()) {
            throw new IllegalArgumentException("Failed requirement.");
        }
    }

    @Override
    public final String contentString() {
        return this.text;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || TextContent.class != obj.getClass()) {
            return false;
        }
        TextContent textContent = (TextContent) obj;
        // The descriptor is left out of equality, so two contents with the same text and flag are
        // equal even with different descriptors.
        return this.inline == textContent.inline && NullChecks.areEqual(this.text,
                textContent.text);
    }

    @Override
    public final boolean isPrimitive() {
        return this.inline;
    }

    public final int hashCode() {
        return this.text.hashCode() + (Boolean.hashCode(this.inline) * 31);
    }

    public final String toString() {
        // Unflagged content prints raw; flagged content goes through StringQuoter.printQuoted.
        if (!this.inline) {
            return this.text;
        }
        StringBuilder sb = new StringBuilder();
        StringQuoter.printQuoted(this.text, sb);
        String sb2 = sb.toString();
        NullChecks.checkNotNullExpressionValue(sb2, "toString(...)");
        return sb2;
    }
}
