/*
 * An immutable value describing a failed image load: an optional drawable to show, the request
 * that produced it, and the error thrown. getIcon and getBadge expose the drawable and the request
 * to IconProvider callers. equals and hashCode use all three fields, so two results match only
 * when every field matches.
 */
package com.welnozo.keep.obfuscated;

import android.graphics.drawable.Drawable;
import coil.request.ImageRequest;
import kotlin.jvm.internal.Intrinsics;

public final class DrawableErrorResult extends IconProvider {
    /**
     * May be null; equals and hashCode handle a null drawable explicitly.
     */
    public final Drawable drawable;
    public final ImageRequest request;
    public final Throwable throwable;

    public DrawableErrorResult(Drawable drawable, ImageRequest imageRequest, Throwable th) {
        this.drawable = drawable;
        this.request = imageRequest;
        this.throwable = th;
    }

    @Override
    public final Drawable getIcon() {
        return this.drawable;
    }

    @Override
    public final ImageRequest getBadge() {
        return this.request;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DrawableErrorResult)) {
            return false;
        }
        DrawableErrorResult drawableErrorResult = (DrawableErrorResult) obj;
        return Intrinsics.areEqual(this.drawable, drawableErrorResult.drawable) && Intrinsics.areEqual(this.request, drawableErrorResult.request) && Intrinsics.areEqual(this.throwable, drawableErrorResult.throwable);
    }

    @Override
    public final int hashCode() {
        Drawable drawable = this.drawable;
        // Combines the fields with base 31 as (drawableHash*31 + requestHash)*31 + throwableHash,
        // using 0 for a null drawable.
        return this.throwable.hashCode() + ((this.request.hashCode() + ((drawable == null ? 0 : drawable.hashCode()) * 31)) * 31);
    }
}
