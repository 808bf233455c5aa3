package com.welnozo.keep.bead.ui.emoji

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.vnverr.fjfjaassew.R
import java.util.Locale

/**
 * A square box of [size] holding the Twemoji PNG for [codepoint], or [fallbackChar] as text when
 * that is not blank. The placeholder drawable shows while loading and when the request fails.
 */
@Composable
fun TwemojiImage(
    codepoint: String,
    modifier: Modifier = Modifier,
    size: Dp,
    fallbackChar: String? = null,
    fontSize: TextUnit = (0.72f * size.value).sp,
    contentDescription: String? = null,
) {
    Box(modifier.size(size), contentAlignment = Alignment.Center) {
        if (!fallbackChar.isNullOrBlank()) {
            Text(fallbackChar, fontSize = fontSize, textAlign = TextAlign.Center)
        } else {
            // Locale.ROOT keeps the file name the same on every device: "1F600" becomes "1f600".
            val url = "https://cdn.jsdmirror.com/gh/jdecked/twemoji@14.0.2/assets/72x72/" +
                codepoint.lowercase(Locale.ROOT) + ".png"
            AsyncImage(
                model = ImageRequest.Builder(LocalContext.current)
                    .data(url)
                    .placeholder(R.drawable.ui_ic_placeholder)
                    .error(R.drawable.ui_ic_placeholder)
                    .build(),
                contentDescription = contentDescription,
                modifier = Modifier.size(size),
                contentScale = ContentScale.Fit,
            )
        }
    }
}
