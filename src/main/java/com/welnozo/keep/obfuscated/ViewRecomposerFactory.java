/*
 * Implements WindowRecomposerFactory by passing each view to WindowRecomposerFactory.Companion.a
 * and returning that Recomposer.
 */
package com.welnozo.keep.obfuscated;

import android.view.View;

import androidx.compose.runtime.Recomposer;
import androidx.compose.ui.platform.WindowRecomposerFactory;

public final class ViewRecomposerFactory implements WindowRecomposerFactory {

    @Override
    public final Recomposer createRecomposer(View view) {
        return WindowRecomposerFactory.Companion.a(view);
    }
}
