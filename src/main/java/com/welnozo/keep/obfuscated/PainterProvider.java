package com.welnozo.keep.obfuscated;

import androidx.compose.ui.graphics.painter.Painter;

/**
 * Abstract source of a Compose Painter; subclasses decide how to produce it.
 */
public abstract class PainterProvider {

    public abstract Painter getPainter();
}
