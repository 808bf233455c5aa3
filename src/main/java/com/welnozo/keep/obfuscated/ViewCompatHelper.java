/*
 * Static one-line wrappers around framework calls on RenderNode, CoordinatorLayout, TextPaint,
 * Window and a DialogX layout, each forwarding its arguments with some of them fixed.
 */
package com.welnozo.keep.obfuscated;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.RenderNode;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.Window;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.kongzue.dialogx.util.views.DialogXBaseRelativeLayout;

/** Helpers that isolate newer (API 29+) Android APIs. */
public abstract class ViewCompatHelper {
	public static void setRenderClipToOutline(RenderNode node, boolean clip) {
		node.setClipToOutline(clip);
	}
	
	/**
	 * defStyleRes is fixed at 0 here, while the sibling further down fixes defStyleAttr at 0
	 * instead.
	 */
	public static void saveStyleableAttributeData(CoordinatorLayout layout, Context context, int[] attrs, AttributeSet attributeSet, TypedArray a, int defStyleAttr) {
		layout.saveAttributeDataForStyleable(context, attrs, attributeSet, a, defStyleAttr, 0);
	}
	
	/**
	 * The text run always starts at 0, ends at contextEnd and is treated as left-to-right;
	 * CURSOR_BEFORE asks for the cursor position before offset.
	 */
	public static int textRunCursorBefore(TextPaint paint, CharSequence text, int contextEnd, int offset) {
		return paint.getTextRunCursor(
				text,
				0,
				contextEnd,
				false,
				offset,
				TextPaint.CURSOR_BEFORE
		);
	}
	
	public static RenderNode createOverscrollRenderNode() {
		// Each call creates a new node that carries this fixed debug name.
		return new RenderNode("AndroidEdgeEffectOverscrollEffect");
	}
	
	public static void setRenderAlpha(RenderNode node, float alpha) {
		node.setAlpha(alpha);
	}
	
	public static void setRenderPosition(RenderNode node, int width, int height) {
		// The node is anchored at the origin, so width 200 and height 100 give bounds (0, 0, 200,
		// 100).
		node.setPosition(0, 0, width, height);
	}
	
	public static void setRenderClipToBounds(RenderNode node, boolean clip) {
		node.setClipToBounds(clip);
	}
	
	public static void disableStatusBarContrast(Window window) {
		window.setStatusBarContrastEnforced(false);
	}
	
	public static void saveStyleableAttributeDataWithDefStyleRes(CoordinatorLayout layout, Context context, int[] attrs, AttributeSet attributeSet, TypedArray a, int defStyleRes) {
		layout.saveAttributeDataForStyleable(context, attrs, attributeSet, a, 0, defStyleRes);
	}
	
	public static void disableForceDark(DialogXBaseRelativeLayout view) {
		view.setForceDarkAllowed(false);
	}
	
	/**
	 * Same as textRunCursorBefore but with CURSOR_AFTER, giving the cursor position after offset.
	 */
	public static int textRunCursorAfter(TextPaint paint, CharSequence text, int contextEnd, int offset) {
		return paint.getTextRunCursor(
				text,
				0,
				contextEnd,
				false,
				offset,
				TextPaint.CURSOR_AFTER
		);
	}
}
