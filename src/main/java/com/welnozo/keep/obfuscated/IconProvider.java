package com.welnozo.keep.obfuscated;

import android.graphics.drawable.Drawable;
import coil.request.ImageRequest;

/**
 * Abstract source of an icon Drawable and of an ImageRequest from getBadge.
 */
public abstract class IconProvider {
    public abstract Drawable getIcon();

    public abstract ImageRequest getBadge();
}
