/*
 * Shows an image loaded with Coil: AsyncImage builds a request from the model's identity and the
 * content scale, makes a painter that uses the model's tag as its image loader, and passes that
 * painter to AsyncImageContent for drawing. The request's size resolver decides whether the
 * layout's constraints feed into the load size.
 */
package com.welnozo.keep.obfuscated

import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.FilterQuality
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import coil.compose.AsyncImagePainter
import coil.compose.ConstraintsSizeResolver
import coil.compose.ContentPainterElement

@Composable
fun AsyncImage(
    model: TripleKey,
    contentDescription: String?,
    modifier: Modifier,
    transform: (AsyncImagePainter.State) -> AsyncImagePainter.State,
    onState: ((AsyncImagePainter.State) -> Unit)?,
    alignment: Alignment,
    contentScale: ContentScale,
    alpha: Float,
    colorFilter: ColorFilter?,
    filterQuality: FilterQuality,
    clipToBounds: Boolean
) : Unit{
    // Create and execute the image request.
    val request = requestWithSizeResolver(model.identity,contentScale)
    val painter = AsyncImagePainterFactory.create(
        request = request,
        imageLoader = model.tag,
        transform = transform,
        onState = onState,
        contentScale = contentScale,
        filterQuality = filterQuality,
    )
    val resolver = request.sizeResolver
    // Only a ConstraintsSizeResolver is chained onto the modifier, because it takes its size from
    // the incoming layout constraints and can only report a size once it sits in the layout chain;
    // any other resolver leaves the modifier as given.
    AsyncImageContent(
        modifier = if (resolver is ConstraintsSizeResolver) modifier.then(resolver) else  modifier,
        painter = painter,
        contentDescription = contentDescription,
        alignment = alignment,
        contentScale = contentScale,
        alpha = alpha,
        colorFilter = colorFilter,
        clipToBounds = clipToBounds,
    )
}
@Composable
fun AsyncImageContent(
    modifier: Modifier,
    painter: AsyncImagePainter,
    contentDescription: String?,
    alignment: Alignment,
    contentScale: ContentScale,
    alpha: Float,
    colorFilter: ColorFilter?,
    clipToBounds: Boolean,
) {
    // Modifiers apply in order: the content description when it is not null, then clipping when
    // clipToBounds is true, then the painter element. Because the painter comes last, it draws
    // inside the clip. The Layout has no children and is measured by ContentMeasurePolicy.
    Layout(
        modifier = modifier
            .then(if (contentDescription != null) Modifier.semantics { this.contentDescription = contentDescription } else Modifier)
            .then(if (clipToBounds) Modifier.clipToBounds() else Modifier)
            .then(ContentPainterElement(painter, alignment, contentScale, alpha, colorFilter)),
        measurePolicy = ContentMeasurePolicy,
    )
}
