/*
 * Gesture callbacks for a crop image view: a double tap posts an animated zoom toward the tap
 * point, and a scroll pans the image by the drag distance.
 */
package com.welnozo.keep.obfuscated;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.yalantis.ucrop.view.GestureCropImageView;

public final class CropGestureListener extends GestureDetector.SimpleOnGestureListener {
    public final GestureCropImageView view;

    public CropGestureListener(GestureCropImageView gestureCropImageView) {
        this.view = gestureCropImageView;
    }

    @Override
    public final boolean onDoubleTap(MotionEvent e) {
        GestureCropImageView gestureCropImageView = view;
        float doubleTapTargetScale = gestureCropImageView.getDoubleTapTargetScale();
        float x = e.getX();
        float y = e.getY();
        // The zoom target never exceeds the view's maximum scale.
        float targetScale = doubleTapTargetScale > gestureCropImageView.getMaxScale() ? gestureCropImageView.getMaxScale() : doubleTapTargetScale;
        float currentScale = gestureCropImageView.getCurrentScale();
        // The task gets the current scale and the change to the target; from scale 1.0 to a 3.0
        // target the change is 2.0. It is also stored in the view's field x before posting.
        gestureCropImageView.post(gestureCropImageView.x = new ZoomToPositionTask(gestureCropImageView, currentScale, targetScale - currentScale, x, y));
        return super.onDoubleTap(e);
    }

    @Override
    public final boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        // GestureDetector reports distances as the previous position minus the current one, so
        // they are negated to move the image along with the finger.
        view.c(-distanceX, -distanceY);
        return true;
    }
}
