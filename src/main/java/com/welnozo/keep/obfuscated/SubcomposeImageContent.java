/*
 * Content lambda for a BoxWithConstraints that hosts an image. On each run that is not skipped, it
 * first writes the box's current constraints into the ConstraintsSizeResolver's state. It then
 * builds a SubcomposeImageScope from the captured painter and drawing options and runs the
 * captured content with it. When the changed flags show the scope as unchanged and the composer
 * allows skipping, the body is bypassed entirely.
 */
package com.welnozo.keep.obfuscated;

import androidx.compose.foundation.layout.BoxWithConstraintsScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.graphics.ColorFilter;
import androidx.compose.ui.layout.ContentScale;
import androidx.compose.ui.unit.Constraints;

import coil.compose.AsyncImagePainter;
import coil.compose.ConstraintsSizeResolver;

public final class SubcomposeImageContent extends LambdaBase implements Function3 {
    public final Alignment alignment;
    public final float alpha;
    public final ComposableLambda content;
    public final String contentDescription;
    public final ContentScale contentScale;
    public final boolean clipToBounds;
    public final ColorFilter colorFilter;
    public final AsyncImagePainter painter;
    public final ImageSizeSource sizeResolver;

    /**
     * sizeResolver must be a ConstraintsSizeResolver, because invoke casts it.
     */
    public SubcomposeImageContent(ImageSizeSource sizeResolver, ComposableLambda composableLambda, AsyncImagePainter asyncImagePainter, String str, Alignment alignment, ContentScale contentScale, float f, ColorFilter colorFilter, boolean z) {
        super(3);
        this.sizeResolver = sizeResolver;
        this.content = composableLambda;
        this.painter = asyncImagePainter;
        this.contentDescription = str;
        this.alignment = alignment;
        this.contentScale = contentScale;
        this.alpha = f;
        this.colorFilter = colorFilter;
        this.clipToBounds = z;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        BoxWithConstraintsScope boxWithConstraintsScope = (BoxWithConstraintsScope) obj;
        Composer composer = (Composer) obj2;
        int intValue = ((Number) obj3).intValue();
        // Bits 1 to 3 (mask 14) describe the scope argument. When they are all clear, the composer
        // is asked, and the code ORs in 4 if the scope changed or 2 if it did not.
        if ((intValue & 14) == 0) {
            intValue |= composer.changed(boxWithConstraintsScope) ? 4 : 2;
        }
        // Mask 91 is 0b1011011. For example, flags 2|16 = 18 give 18 and allow a skip, while a
        // changed scope gives 4|16 = 20, which masks to 16 and runs the body.
        if ((intValue & 91) == 18 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(748478484, intValue, -1, "coil.compose.SubcomposeAsyncImage.<anonymous> (SubcomposeAsyncImage.kt:274)");
            }
            ConstraintsSizeResolver constraintsSizeResolver = (ConstraintsSizeResolver) this.sizeResolver;
            long constraints_msEJaDk = boxWithConstraintsScope.getConstraints_msEJaDk();
            // Constraints.box_impl boxes the packed constraints long so it can be stored in the
            // resolver's state field a.
            constraintsSizeResolver.a.setValue(Constraints.box_impl(constraints_msEJaDk));
            SubcomposeImageScope scope = new SubcomposeImageScope(boxWithConstraintsScope, this.painter, this.contentDescription, this.alignment, this.contentScale, this.alpha, this.colorFilter, this.clipToBounds);
            Integer num = 0;
            // Passes 0 as the content's changed flags.
            this.content.invoke(scope, composer, num);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return UnitValue.INSTANCE;
    }
}
