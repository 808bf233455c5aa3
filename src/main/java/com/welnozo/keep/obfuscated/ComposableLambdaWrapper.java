/*
 * Function2 that replays one of four composable calls from stored arguments when invoked with a
 * Composer. Each constructor fills switchId and the generic arg fields. invoke's switch then casts
 * the fields back for the chosen call: 0 is DetailScreenKt.ArtworkDetailScreen, 1 is
 * ColumnPageCatalogScreen, 2 is SearchHistorySection and any other value is myTabScreen. The Int
 * passed to invoke is unboxed but not used; the stored changedFlags go on instead.
 */
package com.welnozo.keep.obfuscated;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.welnozo.keep.bead.viewmodel.AppViewModel;
import com.welnozo.keep.bead.viewmodel.ColumnPageCatalogViewModel;

import java.util.List;

public final class ComposableLambdaWrapper
        extends ComposeLambda
        implements Function2 {
    /**
     * Selects the branch in invoke; the types actually held in arg0 to arg3 depend on it.
     */
    public final int switchId;
    public final Object arg0;
    public final Object arg1;
    public final ResultHolder2 arg2;
    public final Object arg3;
    public final Modifier modifier;
    public final int changedFlags;

    /**
     * Sets switchId 3, which falls to invoke's default branch and calls myTabScreen.
     */
    public ComposableLambdaWrapper(ArtworkStore arg0, NavigationLambda arg1, ComposeNodeFactory arg2,
                            NavigationAction arg3, Modifier modifier, int changedFlags) {
        super(2);
        this.switchId = 3;
        this.arg0 = arg0;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.arg3 = arg3;
        this.modifier = modifier;
        this.changedFlags = changedFlags;
    }
    /**
     * Sets switchId 1 for ColumnPageCatalogScreen; here arg0 holds the view model and arg1 the
     * string.
     */
    public ComposableLambdaWrapper(String arg1, AppViewModel arg0, ColumnPageFinisher arg2,
                            Modifier modifier, ColumnPageCatalogViewModel arg3, int changedFlags) {
        super(2);
        this.switchId = 1;
        this.arg1 = arg1;
        this.arg0 = arg0;
        this.arg2 = arg2;
        this.modifier = modifier;
        this.arg3 = arg3;
        this.changedFlags = changedFlags;
    }
    /**
     * The caller supplies switchId. invoke handles 0 and 2 with casts that match this
     * constructor's slots. Any value other than 0, 1 or 2 reaches the default branch, which casts
     * arg0 to ArtworkStore and throws ClassCastException if it holds something else.
     */
    public ComposableLambdaWrapper(Object arg1, Object arg0, ComposeLambda arg2, ComposeLambda arg3,
                            Modifier modifier, int changedFlags, int switchId) {
        super(2);
        this.switchId = switchId;
        this.arg1 = arg1;
        this.arg0 = arg0;
        this.arg2 = arg2;
        this.arg3 = arg3;
        this.modifier = modifier;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object arg0, Object arg1) {
        switch(switchId){
            case 0:{
                Composer composer = (Composer)arg0;
                ((Number)arg1).intValue();
                // The lowest changed-flag bit is set so the re-invoked composable does not skip on
                // its stored arguments.
                int updatedChanged = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                DetailScreenKt.ArtworkDetailScreen((String)this.arg1, (ArtworkStore)this.arg0,
                        (ArtworkFinishAction)this.arg2, (CallbackDispatcher)this.arg3, modifier, composer, updatedChanged);
                return UnitValue.INSTANCE;
            }
            case 2: {
                Composer composer = (Composer)arg0;
                ((Number)arg1).intValue();
                int updatedChanged = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                MaterialHubSearchChrome.SearchHistorySection((List)this.arg1, (Callback2)this.arg0,
                        (SearchActions)this.arg2, (ImagePickerAction)this.arg3, modifier, composer, updatedChanged);
                return UnitValue.INSTANCE;
            }
            case 1: {
                Composer composer = (Composer)arg0;
                ((Number)arg1).intValue();
                int updatedChanged = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                ColumnPageCatalogScreenKt.ColumnPageCatalogScreen((String)this.arg1, (AppViewModel)this.arg0,
                        (ColumnPageFinisher)this.arg2, modifier, (ColumnPageCatalogViewModel)this.arg3, composer, updatedChanged);
                return UnitValue.INSTANCE;
            }
            default: {
                Composer composer = (Composer)arg0;
                ((Number)arg1).intValue();
                int updatedChanged = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                MyTabScreenKt.myTabScreen((ArtworkStore)this.arg0, (NavigationLambda)this.arg1,
                        (ComposeNodeFactory)this.arg2, (NavigationAction)this.arg3,
                        modifier, composer, updatedChanged);
                return UnitValue.INSTANCE;
            }
        }
    }
}
