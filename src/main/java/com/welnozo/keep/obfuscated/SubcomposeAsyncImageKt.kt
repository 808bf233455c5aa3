/*
 * Loads an image and composes caller-supplied content around its painter, and also draws a painter
 * with optional accessibility text and clipping. SubcomposeAsyncImage builds a request and painter
 * from the model. It then chooses between a plain Box and a BoxWithConstraints, based on whether
 * the request's size resolver needs layout constraints. Either way, the content lambda runs in a
 * scope that bundles the painter with the display settings. SubcomposeAsyncImageContent takes
 * every default from a SubcomposeAsyncImageScope, so callers can override single values and keep
 * the rest.
 */
package com.welnozo.keep.obfuscated

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import coil.compose.AsyncImagePainter
import coil.compose.ConstraintsSizeResolver
import coil.compose.ContentPainterElement
import coil.compose.SubcomposeAsyncImageScope

@Composable
fun SubcomposeAsyncImage(
    model: TripleKey,
    contentDescription: String?,
    modifier: Modifier,
    loading: ((AsyncImagePainter.State) -> AsyncImagePainter.State)?,
    error: NoArgFunctionBase?,
    alignment: Alignment,
    contentScale: ContentScale,
    alpha: Float,
    colorFilter: ColorFilter?,
    filterQuality: Int,
    clipToBounds: Boolean,
    content: @Composable SubcomposeScopeImpl.() -> Unit
) {
    val request = rememberImageRequest(model.data, contentScale)
    val painter = rememberImagePainter(request, model.imageLoader, loading, error, contentScale, filterQuality)
    val sizeResolver = request.sizeResolver
    // Only a ConstraintsSizeResolver needs the measured constraints, so every other resolver uses
    // a plain Box and skips the subcomposition that BoxWithConstraints adds.
    if (sizeResolver !is ConstraintsSizeResolver) {
        // propagateMinConstraints passes the box's minimum size down to its content.
        Box(modifier, contentAlignment = alignment, propagateMinConstraints = true) {
            val scope = SubcomposeScopeImpl(
                this, painter, contentDescription, alignment, contentScale, alpha, colorFilter, clipToBounds
            )
            scope.content()
        }
    } else {
        // Sizing depends on the layout constraints, so the content is composed inside BoxWithConstraints.
        BoxWithConstraints(modifier, contentAlignment = alignment, propagateMinConstraints = true) {
            // The resolver gets the incoming constraints before the content composes, so the
            // request can size the image to them.
            sizeResolver.setConstraints(constraints)
            val scope = SubcomposeScopeImpl(
                this, painter, contentDescription, alignment, contentScale, alpha, colorFilter, clipToBounds
            )
            scope.content()
        }
    }
}

@Composable
fun SubcomposeAsyncImageContent(
    scope: SubcomposeAsyncImageScope,
    modifier: Modifier = Modifier,
    painter: Painter = scope.painter,
    contentDescription: String? = scope.contentDescription,
    alignment: Alignment = scope.alignment,
    contentScale: ContentScale = scope.contentScale,
    alpha: Float = scope.alpha,
    colorFilter: ColorFilter? = scope.colorFilter,
    clipToBounds: Boolean = scope.clipToBounds
) {
    // Semantics are added only when a description is given. A null description leaves the modifier
    // unchanged.
    val semanticText = contentDescription?.let {
        modifier.semantics { this.contentDescription = it }
    } ?: modifier
    // The Layout has no children, and the painter element does the drawing. When clipping is on,
    // clipToBounds comes before that element in the chain, so the drawing is cut to the layout's
    // bounds.
    Layout(
        modifier = (if (clipToBounds) semanticText.clipToBounds() else semanticText)
            .then(ContentPainterElement(painter, alignment, contentScale, alpha, colorFilter)),
        measurePolicy = MinConstraintsMeasurePolicy
    )
}
