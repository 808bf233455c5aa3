/*
 * A Compose function that shows one emoji in a centred Box sized size by size. A non-blank
 * fallbackChar is drawn as centred Text. Otherwise an image named by the lower-cased codepoint is
 * loaded through AsyncImage, with a placeholder drawable for loading and for errors. The flags int
 * carries per-parameter change bits. When the tracked parameters are unchanged and the composer
 * may skip, the whole body is skipped. endRestartGroup then registers TwemojiImageRestartLambda
 * with the resolved arguments, so this function can recompose on its own.
 */
package com.welnozo.keep.obfuscated;

import android.content.Context;

import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.BoxScopeInstance;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material3.TextKt;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.Updater;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.ContentScale;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import androidx.compose.ui.text.style.TextAlign;
import androidx.compose.ui.unit.TextUnitKt;

import com.vnverr.fjfjaassew.R;

import java.util.Locale;

public abstract class TwemojiImageKt {
    public static final void TwemojiImage(String codepoint, Modifier modifier, float size, String fallbackChar, long fontSize, String contentDescription, Composer composer, final int flags) {
        String fallback = fallbackChar;
        Composer restartComposer = composer.startRestartGroup(402562652);
        // When the caller left the codepoint bits (mask 0xe) empty, the composer is asked and
        // records 4 for changed or 2 for unchanged. 0x30 is set unconditionally, so modifier is
        // never compared.
        int changedBits = ((flags & 0xe) == 0 ? (restartComposer.changed(codepoint) ? 4 : 2) | flags : flags) | 0x30;
        if ((flags & 0x380) == 0) {
            // The size slot records 256 when changed and 128 when unchanged, but only if the
            // caller gave no information.
            changedBits |= restartComposer.changed(size) ? 256 : 128;
        }
        if ((flags & 0x1c00) == 0) {
            // The same check for fallbackChar, recording 2048 or 1024.
            changedBits |= restartComposer.changed(fallbackChar) ? 2048 : 1024;
        }
        // 0x2000 is added only when the caller left the fontSize bits empty. 0x30000 is always set
        // for contentDescription.
        int dirty = ((0xe000 & flags) == 0 ? changedBits | 0x2000 : changedBits) | 0x30000;
        Modifier resolvedModifier;
        String resolvedDescription;
        // Skipping requires the masked dirty bits to equal the expected unchanged pattern and the
        // composer to permit skipping. The caller's modifier and description are then reused
        // as-is.
        if ((0x5b6db & dirty) == 74898 && restartComposer.getSkipping()) {
            restartComposer.skipToGroupEnd();
            resolvedModifier = modifier;
            resolvedDescription = contentDescription;
        } else {
            restartComposer.startDefaults();
            String fallbackText = null;
            int defaultsDirty;
            // Bit 1 of flags with valid defaults keeps the caller's font size; otherwise it is
            // reset. The caller's modifier and description are kept either way.
            if ((flags & 1) != 0 && !restartComposer.getDefaultsInvalid()) {
                restartComposer.skipToGroupEnd();
                resolvedModifier = modifier;
                // Both default branches clear the fontSize slot, so later uses of defaultsDirty do
                // not depend on it.
                defaultsDirty = dirty & ~0xe000;
                resolvedDescription = contentDescription;
            } else {
                resolvedModifier = modifier;
                // Default text size follows the image size.
                fontSize = TextUnitKt.getSp(0.72F * size);
                defaultsDirty = dirty & ~0xe000;
                resolvedDescription = contentDescription;
            }
            restartComposer.endDefaults();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(402562652, defaultsDirty, -1, "com.welnozo.keep.bead.ui.emoji.TwemojiImage (TwemojiImage.kt:28)");
            }
            // A null or whitespace-only fallbackChar counts as absent and selects the image
            // branch.
            if (fallbackChar != null && !StringsKt.isBlank(fallbackChar)) {
                fallbackText = fallback;
            }
            // The Box takes the requested size on both axes, and the image below is given the same
            // size.
            Modifier boxModifier = SizeKt.size_3ABfNKs(resolvedModifier, size);
            // The Box centres its child and does not pass its minimum constraints on to it.
            MeasurePolicy measurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.getCenter(), false);
            int compositeKeyHash = ComposablesKt.getCurrentCompositeKeyHash(restartComposer, 0);
            CompositionLocalMap localMap = restartComposer.getCurrentCompositionLocalMap();
            Modifier materializedModifier = ComposedModifierKt.materializeModifier(restartComposer, boxModifier);
            ComposeUiNode.Companion nodeCompanion = ComposeUiNode.Companion;
            ComposeNodeFactory<ComposeUiNode> nodeConstructor = nodeCompanion.getConstructor();
            if (restartComposer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }

            restartComposer.startReusableNode();
            // The layout node is created on first composition and reused on recomposition.
            if (restartComposer.getInserting()) {
                restartComposer.createNode(nodeConstructor);
            } else {
                restartComposer.useNode();
            }

            Composer nodeComposer = Updater.constructor_impl(restartComposer);
            SuspendFunction2 setKeyHash = ComposeHelpers.setNodeBlock(nodeCompanion, nodeComposer, measurePolicy, nodeComposer, localMap);
            // The composite key hash is re-applied only when the node is new or the remembered
            // hash differs.
            if (nodeComposer.getInserting() || !Intrinsics.areEqual(nodeComposer.rememberedValue(), compositeKeyHash)) {
                ComposeRecomposeHelper.initNodeKey(compositeKeyHash, nodeComposer, compositeKeyHash, setKeyHash);
            }

            Updater.set_impl_2(nodeComposer, materializedModifier, nodeCompanion.getSetModifier());
            BoxScopeInstance boxScope = BoxScopeInstance.INSTANCE;
            // A non-blank text fallback is drawn as text; otherwise the Twemoji PNG is loaded.
            if (fallbackText != null) {
                // The two branches use different group keys, so switching between text and image
                // replaces the content instead of reusing slots.
                restartComposer.startReplaceGroup(-1512015437);
                TextKt.Text__4IGK_g(fallbackText, null, 0L, fontSize, null, null, null, 0L, null, TextAlign.box_impl(TextAlign.Companion.getCenter_e0LSkKk()), 0L, 0, false, 0, 0, null, null, restartComposer, 0, 0, 130550);
                restartComposer.endReplaceGroup();
            } else {
                restartComposer.startReplaceGroup(-1511831204);
                Context context = restartComposer.consume(AndroidCompositionLocals_androidKt.getLocalContext());
                // Locale.ROOT makes the lower-casing independent of the device language. For
                // example "1F600" becomes "1f600" and the file name becomes "1f600.png".
                String lowerCodepoint = codepoint.toLowerCase(Locale.ROOT);
                Intrinsics.checkNotNullExpressionValue(lowerCodepoint, "toLowerCase(...)");
                String imageUrl = "https://cdn.jsdmirror.com/gh/jdecked/twemoji@14.0.2/assets/72x72/" + lowerCodepoint + ".png";
                ImageRequestBuilder request = new ImageRequestBuilder(context);
                request.data = imageUrl;
                request.reset();
                // The same drawable is shown while loading and when the request fails.
                request.placeholderRes = R.drawable.ui_ic_placeholder;
                request.errorRes = R.drawable.ui_ic_placeholder;
                AsyncImageKt.AsyncImage(request.build(), resolvedDescription, SizeKt.size_3ABfNKs(Modifier.Companion, size), ContentScale.Companion.getFit(), restartComposer, defaultsDirty >> 12 & 0x70 | 0x180008);
                restartComposer.endReplaceGroup();
            }

            restartComposer.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }

        ScopeUpdateScope updateScope = restartComposer.endRestartGroup();
        if (updateScope != null) {
            // The lambda receives fontSize after defaults were applied, together with the original
            // flags, so a restart re-enters with the same inputs.
            updateScope.updateScope(new TwemojiImageRestartLambda(codepoint, resolvedModifier, size, fallbackChar, fontSize, resolvedDescription, flags));
        }
    }
}
