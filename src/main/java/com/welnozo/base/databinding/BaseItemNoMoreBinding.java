/*
 * Binds the end-of-list row layout. inflate builds the view from its layout and passes it to bind,
 * which confirms the no-more text child is present and then wraps the root LinearLayout.
 */
package com.welnozo.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vnverr.fjfjaassew.R;

/**
 * BaseItemNoMoreBinding - 无更多数据视图
 */
public final class BaseItemNoMoreBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    public BaseItemNoMoreBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static BaseItemNoMoreBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BaseItemNoMoreBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent lets its layout params apply, while false leaves attaching to the addView
        // call below; with attachToParent true, parent must not be null.
        View root = inflater.inflate(R.layout.base_item_no_more, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BaseItemNoMoreBinding bind(@NonNull View rootView) {
        int id;
        id = R.id.no_more_text;
        TextView noMoreText = ViewBindings.findChildViewById(rootView, id);
        // A missing text view fails at once with a NullPointerException naming the view's resource
        // entry, instead of returning a partly bound result.
        if (noMoreText == null) {
            String errorMessage = "Missing required view with ID: ";
            errorMessage = errorMessage.concat(rootView.getResources().getResourceName(id));
            throw new NullPointerException(errorMessage);
        }

        // The root must be a LinearLayout, or this cast throws ClassCastException.
        return new BaseItemNoMoreBinding((LinearLayout) rootView);
    }
}
