/*
 * A three-argument lambda in which kind picks one of four behaviours, and the three captured
 * fields are cast differently for each. Kind 0 handles a transform gesture by updating scale and
 * pan states. Kind 1 renders the featured section as a staggered-grid item. Kind 2 lays out
 * search-history chips in a FlowRow. Any other kind chooses image content by the current painter
 * state. Every branch returns the same unit value.
 */
package com.welnozo.keep.obfuscated;

import androidx.compose.foundation.layout.FlowRowScope;
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridItemScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableFloatState;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.geometry.Offset;

import coil.compose.SubcomposeAsyncImageScope;

import com.welnozo.keep.bead.viewmodel.HomeFeaturedPatternsViewModel;

import java.util.Iterator;
import java.util.List;

public final class MultiSectionContent extends LambdaBase implements qy {
    public final Object first;
    public final Object second;
    public final Object third;
    public final int kind;

    public MultiSectionContent(Object obj, Object obj2, int kind, Object obj3) {
        super(3);
        this.kind = kind;
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
    }

    @Override
    public final Object invoke(Object p1, Object p2, Object p3) {
        Composer composer;
        int changed;
        switch (this.kind) {
            case 0:
                // Zoom multiplies the current scale, and pan is unpacked from the packed Offset
                // value.
                float zoom = ((Number) p1).floatValue();
                long pan = ((Offset) p2).unbox_impl();
                ((Number) p3).floatValue();
                MutableFloatState scaleState = (MutableFloatState) this.first;
                // The scale is clamped to the range 1 to 6. For example, a scale of 4 with a zoom
                // of 2 gives 8, which is clamped to 6.
                float clamped = CoroutineUtils.clamp(scaleState.getFloatValue() * zoom, 1.0f, 6.0f);
                scaleState.setFloatValue(clamped);
                MutableFloatState offsetYState = (MutableFloatState) this.third;
                MutableFloatState offsetXState = (MutableFloatState) this.second;
                // At or near the unzoomed scale, both offsets are reset to 0 so the content
                // re-centres. Above that, the pan is added to the stored offsets. For example, a
                // scale of 1.005 zeroes them.
                if (clamped <= 1.01f) {
                    offsetXState.setFloatValue(0.0f);
                    offsetYState.setFloatValue(0.0f);
                } else {
                    offsetXState.setFloatValue(Offset.getX_impl(pan) + offsetXState.getFloatValue());
                    offsetYState.setFloatValue(Offset.getY_impl(pan) + offsetYState.getFloatValue());
                }
                break;
            case 1:
                LazyStaggeredGridItemScope lazyStaggeredGridItemScope = (LazyStaggeredGridItemScope) p1;
                composer = (Composer) p2;
                changed = ((Number) p3).intValue();
                DF.i(lazyStaggeredGridItemScope, "$this$item");
                // If Compose reports no input changes and skipping is allowed, the item body is
                // skipped.
                if ((changed & 81) == 16 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-926243417, changed, -1, "com.welnozo.keep.bead.ui.home.homeFeedTopSection.<anonymous> (HomeLazyStaggeredFeed.kt:201)");
                    }
                    // The featured section gets the captured artworks, modifier and view model,
                    // with defaults for its optional parameters.
                    HomeFeaturedSectionKt.homeFeaturedSection((Artworks) this.first, (Modifier) this.second, (HomeFeaturedPatternsViewModel) this.third, 0.0f, null, null, composer, 512, 56);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                break;
            case 2:
                FlowRowScope flowRowScope = (FlowRowScope) p1;
                composer = (Composer) p2;
                changed = ((Number) p3).intValue();
                DF.i(flowRowScope, "$this$FlowRow");
                if ((changed & 81) == 16 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1736416961, changed, -1, "com.welnozo.keep.bead.ui.hub.MaterialSearchHistorySection.<anonymous>.<anonymous> (MaterialHubSearchChrome.kt:205)");
                    }
                    // One chip is emitted per history string, in list order. An empty list emits
                    // no chips.
                    Iterator it = ((List) this.first).iterator();
                    while (it.hasNext()) {
                        String str = (String) it.next();
                        composer.startReplaceGroup(1383217430);
                        Callback2 callback2 = (Callback2) this.second;
                        // The non-short-circuit OR makes both changed() checks run on every pass.
                        // Each check reads its own slot, so the slot layout stays the same across
                        // recompositions.
                        boolean callbackChanged = composer.changed(callback2) | composer.changed(str);
                        Object next = composer.rememberedValue();
                        // The click action is rebuilt only when the callback or the string
                        // changes, or on the first pass. Otherwise the remembered action is
                        // reused.
                        if (callbackChanged || next == Composer.Companion_2.getEmpty()) {
                            next = new UnitStringAction(1, str, callback2);
                            composer.updateRememberedValue(next);
                        }
                        ComposeNodeFactory composeNodeFactory = (ComposeNodeFactory) next;
                        composer.endReplaceGroup();
                        composer.startReplaceGroup(1383219094);
                        SearchActions searchActions = (SearchActions) this.third;
                        // The second action is remembered the same way in its own replace group,
                        // keyed on the search actions and the string.
                        boolean actionsChanged = composer.changed(searchActions) | composer.changed(str);
                        Object next2 = composer.rememberedValue();
                        if (actionsChanged || next2 == Composer.Companion_2.getEmpty()) {
                            next2 = new CategoryClickAction(21, searchActions, str);
                            composer.updateRememberedValue(next2);
                        }
                        ComposeNodeFactory composeNodeFactory2 = (ComposeNodeFactory) next2;
                        composer.endReplaceGroup();
                        MaterialHubSearchChrome.SearchHistoryChip(str, composeNodeFactory, composeNodeFactory2, composer, 0);
                    }
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                break;
            default:
                SubcomposeAsyncImageScope subcomposeAsyncImageScope = (SubcomposeAsyncImageScope) p1;
                Composer contentComposer = (Composer) p2;
                int contentChanged = ((Number) p3).intValue();
                int drawContent = 1;
                // If the caller gave no change state for the scope, the body computes it itself: 4
                // when the scope changed, 2 when it did not.
                if ((contentChanged & 14) == 0) {
                    contentChanged |= contentComposer.changed(subcomposeAsyncImageScope) ? 4 : 2;
                }
                // If the scope is reported unchanged and the composer can skip, the content is
                // skipped.
                if ((contentChanged & 91) == 18 && contentComposer.getSkipping()) {
                    contentComposer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1302781228, contentChanged, -1, "coil.compose.contentOf.<anonymous> (SubcomposeAsyncImage.kt:381)");
                    }
                    // The scope's current painter state decides which optional content lambda, if
                    // any, is used.
                    PainterProvider painterProvider = (PainterProvider) subcomposeAsyncImageScope.c().m.getValue();
                    // For the loading, error and success states, a supplied lambda replaces the
                    // default drawing by clearing drawContent. A null lambda leaves the default in
                    // place.
                    if (painterProvider instanceof LoadingState) {
                        contentComposer.startReplaceableGroup(-418317557);
                        ComposableLambda4 firstContent = (ComposableLambda4) this.first;
                        if (firstContent != null) {
                            firstContent.invoke(subcomposeAsyncImageScope, painterProvider, contentComposer, (contentChanged & 14) | 64);
                            drawContent = 0;
                        }
                        contentComposer.endReplaceableGroup();
                    } else if (painterProvider instanceof ErrorState) {
                        contentComposer.startReplaceableGroup(-418317557);
                        ComposableLambda4 secondContent = (ComposableLambda4) this.second;
                        if (secondContent != null) {
                            secondContent.invoke(subcomposeAsyncImageScope, painterProvider, contentComposer, (contentChanged & 14) | 64);
                            drawContent = 0;
                        }
                        contentComposer.endReplaceableGroup();
                    } else if (painterProvider instanceof SuccessState) {
                        contentComposer.startReplaceableGroup(-418317557);
                        ComposableLambda4 thirdContent = (ComposableLambda4) this.third;
                        if (thirdContent != null) {
                            thirdContent.invoke(subcomposeAsyncImageScope, painterProvider, contentComposer, (contentChanged & 14) | 64);
                            drawContent = 0;
                        }
                        contentComposer.endReplaceableGroup();
                    } else if (painterProvider instanceof EmptyState) {
                        contentComposer.startReplaceableGroup(-418301399);
                        contentComposer.endReplaceableGroup();
                    } else {
                        contentComposer.startReplaceableGroup(-418301339);
                        contentComposer.endReplaceableGroup();
                    }
                    // The default drawing runs for every state whose matching lambda was not
                    // supplied.
                    if (drawContent != 0) {
                        u20.b(subcomposeAsyncImageScope, null, null, null, null, null, 0.0f, null, false, contentComposer, contentChanged & 14);
                    }
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                break;
        }
        return W50.a;
    }
}
