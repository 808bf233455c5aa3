/*
 * A two-argument composable body that draws the artwork detail bottom bar only while a project is
 * loaded. Each recomposition reads five MutableState holders that the enclosing screen owns, so a
 * change to any of them re-runs this body. It turns those states into the bar's two flags, a
 * remembered dismiss handler and an edit callback. The edit callback captures the coroutine host,
 * dispatcher, artwork, label and store.
 */
package com.welnozo.keep.obfuscated;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableState;

public final class ArtworkDetailContent extends LambdaBase implements SuspendFunction2 {
    public final MutableState actions;
    public final MutableState callbacks;
    public final MutableState isLiked;
    public final MutableState isLoading;
    public final MutableState likeState;
    public final CoroutineHost coroutineHost;
    public final CallbackDispatcher callbackDispatcher;
    public final Artwork artwork;
    public final String label;
    public final ArtworkStore viewModel;

    public ArtworkDetailContent(MutableState mutableState, MutableState mutableState2, MutableState mutableState3, MutableState mutableState4, MutableState mutableState5, CoroutineHost coroutineHost, CallbackDispatcher callbackDispatcher, Artwork artwork, String str, ArtworkStore artworkStore) {
        super(2);
        this.actions = mutableState;
        this.callbacks = mutableState2;
        this.isLiked = mutableState3;
        this.isLoading = mutableState4;
        this.likeState = mutableState5;
        this.coroutineHost = coroutineHost;
        this.callbackDispatcher = callbackDispatcher;
        this.artwork = artwork;
        this.label = str;
        this.viewModel = artworkStore;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        int changed = ((Number) p2).intValue();
        // When the caller's changed flags report no relevant change and the composer allows
        // skipping, the whole group is skipped and the previous output is reused.
        if ((changed & 11) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1417020641, changed, -1, "com.welnozo.keep.bead.ui.artwork.ArtworkDetailScreen.<anonymous>.<anonymous> (ArtworkDetailScreen.kt:187)");
            }
            // A null project in actions renders nothing, but the trace is still closed and the
            // method still returns normally.
            if (((PixelArtProject) this.actions.getValue()) != null) {
                boolean booleanValue = ((Boolean) this.callbacks.getValue()).booleanValue();
                // The second bar flag is true when either isLiked or isLoading is true. For
                // example, isLiked false and isLoading true gives true.
                boolean combined = ((Boolean) this.isLiked.getValue()).booleanValue() || ((Boolean) this.isLoading.getValue()).booleanValue();
                composer.startReplaceGroup(-1150540830);
                // The DismissClick is built only on the first composition, when the slot is empty.
                // Later recompositions reuse it, so it stays bound to the likeState captured at
                // that time.
                Object next = composer.rememberedValue();
                if (next == Composer.Companion_2.getEmpty()) {
                    next = new DismissClick(this.likeState, 0);
                    composer.updateRememberedValue(next);
                }
                ComposeNodeFactory composeNodeFactory = (ComposeNodeFactory) next;
                composer.endReplaceGroup();
                CallbackDispatcher callbackDispatcher = this.callbackDispatcher;
                ArtworkStore artworkStore = this.viewModel;
                // A new ArtworkEditCallback is created on every recomposition that reaches this
                // line, so it always carries the current field values.
                ArtworkDetailScreenKt.DetailBottomBar(booleanValue, combined, composeNodeFactory, new ArtworkEditCallback(this.coroutineHost, callbackDispatcher, this.actions, this.artwork, this.label, artworkStore, 0), composer, 384);
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return W50.a;
    }
}
