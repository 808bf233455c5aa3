/*
 * A composable helper that makes sure an image request carries a size resolver before loading. A
 * request that already has one is returned unchanged. Otherwise the content scale picks a
 * resolver: the shared one for ContentScale.None, or a remembered constraints-based one for any
 * other scale. A copy of the request is then built with that resolver and remembered until the
 * request or the resolver changes. The start and end replaceable-group calls must stay paired on
 * every return path.
 */
package com.welnozo.keep.obfuscated;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.layout.ContentScale;
import androidx.compose.ui.unit.Constraints;

import coil.compose.ConstraintsSizeResolver;

public abstract class ImageRequestUtilsKt {
    public static final EmptyResult noneSizeResolver;
    /**
     * Fixed constraints of zero width and zero height.
     */
    public static final long ZeroFixedConstraints = Constraints.Companion.fixed_JhjzzOo(0, 0);

    static {
        CoilDefaults coilDefaults = CoilDefaults.DEFAULT;
        CoilDefaults coilDefaults2 = CoilDefaults.DEFAULT;
        noneSizeResolver = new EmptyResult();
    }

    public static final ImageRequest requestWithSizeResolver(ImageRequest imageRequest, ContentScale contentScale, Composer composer, int i) {
        SizeResolver sizeResolver;
        composer.startReplaceableGroup(1677680258);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1677680258, i, -1, "coil.compose.requestOfWithSizeResolver (utils.kt:50)");
        }
        // The early return ends the group it opened, keeping the group stack balanced.
        if (imageRequest.tags.sizeResolver != null) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
            composer.endReplaceableGroup();
            return imageRequest;
        }
        composer.startReplaceableGroup(-679565543);
        if (Intrinsics.areEqual(contentScale, ContentScale.Companion_2.getNone())) {
            // With ContentScale.None, the single resolver created in the static block is reused
            // rather than one being remembered per call site.
            sizeResolver = ImageRequestUtilsKt.noneSizeResolver;
        } else {
            composer.startReplaceableGroup(-679565452);
            Object rememberedValue = composer.rememberedValue();
            // The constraints resolver is created only on first composition; later recompositions
            // get the same instance back from the slot table.
            if (rememberedValue == Composer.Companion_2.getEmpty()) {
                rememberedValue = new ConstraintsSizeResolver();
                composer.updateRememberedValue(rememberedValue);
            }
            sizeResolver = (ConstraintsSizeResolver) rememberedValue;
            composer.endReplaceableGroup();
        }
        composer.endReplaceableGroup();
        composer.startReplaceableGroup(-679565365);
        composer.startReplaceableGroup(-679565358);
        // Uses | rather than || so both changed checks run and each records its slot, which keeps
        // the slot layout stable between compositions.
        boolean changed = composer.changed(imageRequest) | composer.changed(sizeResolver);
        Object rememberedValue2 = composer.rememberedValue();
        if (changed || rememberedValue2 == Composer.Companion_2.getEmpty()) {
            RequestBuilder builder = ImageRequest.newBuilder(imageRequest);
            builder.sizeResolver = sizeResolver;
            // Resets the resolved lifecycle, size resolver and scale so resolved values copied
            // from the original request are not carried into the rebuilt one.
            builder.resolvedLifecycle = null;
            builder.resolvedSizeResolver = null;
            builder.resolvedScale = null;
            rememberedValue2 = builder.build();
            composer.updateRememberedValue(rememberedValue2);
        }
        ImageRequest imageRequest2 = (ImageRequest) rememberedValue2;
        composer.endReplaceableGroup();
        composer.endReplaceableGroup();
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        composer.endReplaceableGroup();
        return imageRequest2;
    }
}
