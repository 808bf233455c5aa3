/*
 * One lambda type whose variant picks one of three bodies, and whose four Object slots hold
 * different things per variant. Variants 0 and 1 receive a LazyGridScope and register one grid
 * item per list element. Keys and content types come from ListIndexLambda and item content from
 * GridItemContent. The default variant receives a Boolean and posts a UiResultTask to the
 * activity's UI thread.
 */
package com.welnozo.keep.obfuscated;

import android.graphics.Bitmap;

import androidx.compose.foundation.lazy.grid.LazyGridScope;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.fragment.app.FragmentActivity;

import com.welnozo.keep.bead.viewmodel.AppViewModel;

import java.util.List;

public final class LazyGridBuilder extends LambdaBase implements Callback2 {
    public final int variant;
    public final Object primary;
    public final Object secondary;
    public final Object tertiary;
    public final Object quaternary;

    public LazyGridBuilder(Object primary, Object secondary, Object tertiary, Object quaternary, int variant) {
        super(1);
        this.variant = variant;
        this.primary = primary;
        this.secondary = secondary;
        this.tertiary = tertiary;
        this.quaternary = quaternary;
    }

    @Override
    public final Object invoke(Object o) {
        // Slot use in variant 0: primary is a State of the list, secondary a CoroutineHost,
        // tertiary a GridStateHolder, quaternary a GridActionHandler. In variant 1: primary is the
        // list, secondary a label, tertiary a GridItemStyle, quaternary a click factory.
        // Otherwise: primary is the activity, secondary a MutableState, tertiary the AppViewModel,
        // quaternary a Bitmap.
        switch (variant) {
            case 0:
                {
                    LazyGridScope scope = (LazyGridScope) o;
                    Intrinsics.checkNotNullParameter(scope, "$this$LazyVerticalGrid");
                    // The State is read when the grid content runs, so the item count and lambdas
                    // follow the list held at that moment; an empty list registers no items.
                    List items = (List) ((State) this.primary).getValue();
                    int size = items.size();
                    ListIndexLambda key = new ListIndexLambda(items, 0);
                    ListIndexLambda contentType = new ListIndexLambda(items, 1);
                    GridActionHandler handler = (GridActionHandler) this.quaternary;
                    CoroutineHost host = (CoroutineHost) this.secondary;
                    GridStateHolder holder = (GridStateHolder) this.tertiary;
                    // Span is passed as null. Both list variants share the same composable key and
                    // differ only in their ListIndexLambda selectors, 0 and 1 here and 3 and 4 in
                    // variant 1.
                    scope.items(size, key, null, contentType,
                            (ComposableItemLambda) ComposableLambdaKt.composableLambdaInstance(699646206, true, new GridItemContent(items, host, holder, handler, 0)));
                    return UnitValue.INSTANCE;
                }
            case 1:
                {
                    LazyGridScope scope = (LazyGridScope) o;
                    Intrinsics.checkNotNullParameter(scope, "$this$LazyVerticalGrid");
                    List items = (List) this.primary;
                    int size = items.size();
                    ListIndexLambda key = new ListIndexLambda(items, 3);
                    ListIndexLambda contentType = new ListIndexLambda(items, 4);
                    GridItemStyle style = (GridItemStyle) this.tertiary;
                    ComposeNodeFactory onClick = (ComposeNodeFactory) this.quaternary;
                    String label = (String) this.secondary;
                    scope.items(size, key, null, contentType,
                            (ComposableItemLambda) ComposableLambdaKt.composableLambdaInstance(699646206, true, new GridItemContent(items, label, style, onClick, 1)));
                    return UnitValue.INSTANCE;
                }
            default:
                {
                    boolean booleanValue = (Boolean) o;
                    MutableState state = (MutableState) this.secondary;
                    FragmentActivity activity = (FragmentActivity) this.primary;
                    AppViewModel viewModel = (AppViewModel) this.tertiary;
                    Bitmap bitmap = (Bitmap) this.quaternary;
                    // The Boolean is unboxed before posting, so a null argument throws on the
                    // calling thread; the task itself runs later on the UI thread.
                    activity.runOnUiThread(new UiResultTask(booleanValue, activity, state, viewModel, bitmap));
                    return UnitValue.INSTANCE;
                }
        }
    }
}
