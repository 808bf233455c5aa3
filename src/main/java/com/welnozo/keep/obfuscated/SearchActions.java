package com.welnozo.keep.obfuscated;

import android.content.Context;

import androidx.compose.runtime.MutableState;

import com.welnozo.base.utils.ResolvedMedia;

/**
 * One-argument callback used for three kinds of user action. Each kind builds a different job from
 * context, query and brand, and hands it with scope to BuildersKt.k. Kind 0 takes a search string
 * and builds RoomListLoader. Kind 1 takes a BeadBrand and builds PreferenceSaveLambda. Any other
 * kind takes a ResolvedMedia and builds MediaShareSetup. In every case the method returns Unit
 * after that hand-off.
 */
public final class SearchActions extends LambdaBase implements ValueCallback {
    public final int kind;
    public final CoroutineHost scope;
    public final Context context;
    public final MutableState query;
    public final MutableState brand;

    public SearchActions(CoroutineHost coroutineHost, Context context, MutableState mutableState, MutableState mutableState2, int i) {
        super(1);
        this.kind = i;
        this.scope = coroutineHost;
        this.context = context;
        this.query = mutableState;
        this.brand = mutableState2;
    }

    @Override
    public final Object invoke(Object obj) {
        // The kind is fixed at construction and determines the expected argument type. An argument
        // of the wrong type throws ClassCastException at the cast.
        switch (this.kind) {
            case 0:
                String str = (String) obj;
                Intrinsics.i(str, "query");
                MutableState mutableState = this.brand;
                Context context = this.context;
                MutableState mutableState2 = this.query;
                BuildersKt.k(this.scope, null, 0, new RoomListLoader(context, str, mutableState2, mutableState, null), 3);
                break;
            case 1:
                BeadBrand beadBrand = (BeadBrand) obj;
                Intrinsics.i(beadBrand, "brand");
                MutableState mutableState3 = this.query;
                MutableState mutableState4 = this.brand;
                Context context2 = this.context;
                BuildersKt.k(this.scope, null, 0, new PreferenceSaveLambda(context2, beadBrand, mutableState3, mutableState4, null), 3);
                break;
            default:
                ResolvedMedia resolvedMedia = (ResolvedMedia) obj;
                Intrinsics.i(resolvedMedia, "media");
                MutableState mutableState5 = this.query;
                MutableState mutableState6 = this.brand;
                Context context3 = this.context;
                CoroutineHost coroutineHost = this.scope;
                // This is the only branch that also passes scope into the job itself.
                BuildersKt.k(coroutineHost, null, 0, new MediaShareSetup(context3, resolvedMedia, coroutineHost, mutableState5, mutableState6, null), 3);
                break;
        }
        return UnitValue.INSTANCE;
    }
}
