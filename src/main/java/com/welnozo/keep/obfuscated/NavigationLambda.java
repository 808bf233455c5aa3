/*
 * Navigation callback that starts one of three activities from the captured Context, selected by
 * kind. Kind 0 takes a column id and opens ColumnPageActivity. Kind 1 takes an image Uri and opens
 * ImportPreviewActivity. Any other kind takes an artwork id and opens ArtworkDetailActivity. Each
 * branch passes its argument as a single string extra and returns Unit.
 */
package com.welnozo.keep.obfuscated;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.welnozo.keep.activity.ArtworkDetailActivity;
import com.welnozo.keep.activity.ColumnPageActivity;
import com.welnozo.keep.activity.ImportPreviewActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class NavigationLambda extends Lambda<Object> implements Function1<Object, Object> {
    public final int kind;
    public final Context context;

    /**
     * kind fixes the argument type that invoke expects: a Uri for 1 and a String for every other
     * value.
     */
    public NavigationLambda(Context context, int i) {
        super(1);
        this.kind = i;
        this.context = context;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.kind;
        Unit unitValue = Unit.INSTANCE;
        switch (i) {
            case 0:
                String columnId = (String) obj;
                // A null argument or context fails in checkNotNullParameter before any intent is
                // built.
                Intrinsics.checkNotNullParameter(columnId, "columnId");
                Context context = this.context;
                Intrinsics.checkNotNullParameter(context, "context");
                Intent intent = new Intent(context, ColumnPageActivity.class);
                intent.putExtra("extra_column_id", columnId);
                context.startActivity(intent);
                return unitValue;
            case 1:
                Uri uri = (Uri) obj;
                Intrinsics.checkNotNullParameter(uri, "uri");
                Context context2 = this.context;
                Intrinsics.checkNotNullParameter(context2, "context");
                Intent intent2 = new Intent(context2, ImportPreviewActivity.class);
                // The Uri is sent in its toString form, not as a Parcelable.
                intent2.putExtra("extra_image_uri", uri.toString());
                context2.startActivity(intent2);
                return unitValue;
            default:
                String artworkId = (String) obj;
                Intrinsics.checkNotNullParameter(artworkId, "artworkId");
                Context context3 = this.context;
                Intrinsics.checkNotNullParameter(context3, "context");
                Intent intent3 = new Intent(context3, ArtworkDetailActivity.class);
                intent3.putExtra("extra_artwork_id", artworkId);
                context3.startActivity(intent3);
                return unitValue;
        }
    }
}
