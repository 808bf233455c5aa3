/*
 * Holds an icon drawable together with its request, source, optional tint key, optional label and
 * two flags. It exposes the drawable and request as the icon and badge of an IconProvider.
 * Equality and hashing both cover all seven fields.
 */
package com.welnozo.keep.obfuscated;

import android.graphics.drawable.Drawable;

public final class DrawableItem extends IconProvider {
    public final Drawable drawable;
    public final ImageRequest descriptor;
    public final DrawableSource source;
    public final ImageCacheKey tint;
    public final String label;
    public final boolean visible;
    public final boolean enabled;

    public DrawableItem(Drawable drawable, ImageRequest descriptor, DrawableSource source, ImageCacheKey tint, String label, boolean visible, boolean enabled) {
        this.drawable = drawable;
        this.descriptor = descriptor;
        this.source = source;
        this.tint = tint;
        this.label = label;
        this.visible = visible;
        this.enabled = enabled;
    }

    @Override
    public Drawable getIcon() {
        return this.drawable;
    }

    @Override
    public ImageRequest getBadge() {
        return this.descriptor;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof DrawableItem)) {
            return false;
        }
        DrawableItem item = (DrawableItem) other;
        // source is compared with == by identity, while the other object fields go through
        // RuntimeChecks.areEqual.
        return RuntimeChecks.areEqual(this.drawable, item.drawable) && RuntimeChecks.areEqual(this.descriptor, item.descriptor) && this.source == item.source && RuntimeChecks.areEqual(this.tint, item.tint) && RuntimeChecks.areEqual(this.label, item.label) && this.visible == item.visible && this.enabled == item.enabled;
    }

    @Override
    public int hashCode() {
        // drawable, descriptor and source are hashed directly, so they must be non-null here; tint
        // and label may be null and then add 0.
        int result = (this.drawable.hashCode() * 31) + this.descriptor.hashCode();
        int result2 = (result * 31) + this.source.hashCode();
        ImageCacheKey tint = this.tint;
        int result3 = result2 * 31;
        int result4 = tint == null ? 0 : tint.hashCode();
        int result5 = (result3 + result4) * 31;
        String label = this.label;
        // Each step multiplies the running total by 31 before adding the next field. hashBoolean
        // folds in visible using that total and 31, and the hash of enabled is added last.
        return BooleanHashUtils.hashBoolean(this.visible, (result5 + (label != null ? label.hashCode() : 0)) * 31, 31) + Boolean.hashCode(this.enabled);
    }
}
