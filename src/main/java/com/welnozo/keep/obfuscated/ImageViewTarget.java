/*
 * Abstract image-loading target that ties a request to an ImageView and reports the size to load
 * at. The current request is stored in the view's tag under glide_custom_view_target_tag. getSize
 * answers at once when the view's size can be resolved. Otherwise it queues the callback on the
 * SizeDeterminer and attaches a single pre-draw listener so the callback is answered later.
 * Concrete targets extend this class.
 */
package com.welnozo.keep.obfuscated;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import com.vnverr.fjfjaassew.R;

import java.util.ArrayList;

public abstract class ImageViewTarget implements ImageTarget {
    public final ImageView view;
    public final SizeDeterminer sizeDeterminer;

    public ImageViewTarget(ImageView imageView) {
        // A null view is rejected up front, because tag storage and size measurement both go
        // through it.
        ContinuationIntercepted.checkNotNull(imageView, "Argument must not be null");
        this.view = imageView;
        this.sizeDeterminer = new SizeDeterminer(imageView);
    }

    @Override // com.welnozo.keep.obfuscated.ImageTarget
    public final Request getRequest() {
        // An absent tag yields null. Any non-Request object under this key means other code wrote
        // to the tag, so an exception is thrown instead of returning a wrong request.
        Object tag = this.view.getTag(R.id.glide_custom_view_target_tag);
        if (tag != null) {
            if (tag instanceof Request) {
                return (Request) tag;
            }
            throw new IllegalArgumentException("You must not call setTag() on a view Glide is targeting");
        }
        return null;
    }

    @Override // com.welnozo.keep.obfuscated.ImageTarget
    public final void getSize(SizeReadyCallback sizeReadyCallback) {
        SizeDeterminer sizeDeterminer = this.sizeDeterminer;
        View view = sizeDeterminer.view;
        int horizontalPadding = view.getPaddingRight() + view.getPaddingLeft();
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        // resolveDimension combines the current width, the layout-params width (0 when the view
        // has no params) and the padding; its result decides below whether the size is ready.
        int width = sizeDeterminer.resolveDimension(view.getWidth(), layoutParams != null ? layoutParams.width : 0, horizontalPadding);
        View view2 = sizeDeterminer.view;
        int verticalPadding = view2.getPaddingBottom() + view2.getPaddingTop();
        ViewGroup.LayoutParams layoutParams2 = view2.getLayoutParams();
        int height = sizeDeterminer.resolveDimension(view2.getHeight(), layoutParams2 != null ? layoutParams2.height : 0, verticalPadding);
        // A dimension counts as ready when it is positive or Integer.MIN_VALUE. For example, width
        // 300 with height MIN_VALUE calls back immediately, while a width of 0 waits for a later
        // pass.
        if ((width > 0 || width == Integer.MIN_VALUE) && (height > 0 || height == Integer.MIN_VALUE)) {
            sizeReadyCallback.onSizeReady(width, height);
            return;
        }
        ArrayList arrayList = sizeDeterminer.callbacks;
        // Duplicate registrations are ignored, so a callback waits in the list only once.
        if (!arrayList.contains(sizeReadyCallback)) {
            arrayList.add(sizeReadyCallback);
        }
        // At most one pre-draw listener is attached per SizeDeterminer, however many callbacks are
        // waiting.
        if (sizeDeterminer.preDrawListener == null) {
            ViewTreeObserver viewTreeObserver = view2.getViewTreeObserver();
            PreDrawListener preDrawListener = new PreDrawListener(sizeDeterminer);
            sizeDeterminer.preDrawListener = preDrawListener;
            viewTreeObserver.addOnPreDrawListener(preDrawListener);
        }
    }

    @Override // com.welnozo.keep.obfuscated.ImageTarget
    public final void onDestroy() {
    }

    @Override // com.welnozo.keep.obfuscated.ImageTarget
    public final void removeCallback(SizeReadyCallback sizeReadyCallback) {
        // Only the pending callback entry is removed; an attached pre-draw listener stays
        // registered.
        this.sizeDeterminer.callbacks.remove(sizeReadyCallback);
    }

    @Override // com.welnozo.keep.obfuscated.ImageTarget
    public final void setRequest(Request request) {
        this.view.setTag(R.id.glide_custom_view_target_tag, request);
    }

    public final String toString() {
        return "Target for: " + this.view;
    }
}
