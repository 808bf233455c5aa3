/*
 * One-argument callback that takes a Boolean and hands a RunOnUiThreadTask built from it to a
 * FragmentActivity's runOnUiThread. That call runs the task at once when already on the UI thread
 * and otherwise queues it. The constructor only stores seventeen captured values. invoke passes
 * sixteen of them, all but the activity used for posting, to the task in a fixed order together
 * with the Boolean.
 */
package com.welnozo.keep.obfuscated;

import android.content.Context;

import androidx.compose.foundation.layout.BoxScopeInstance;
import androidx.compose.runtime.MutableState;
import androidx.fragment.app.FragmentActivity;

public final class RunOnUiThreadAction extends LambdaBase implements Callback2 {
    public final ArtworkSaveCallback activity;
    /**
     * assetManager and dataChunkClient are both FragmentActivity. Only dataChunkClient posts the
     * task, while assetManager is passed into it.
     */
    public final FragmentActivity assetManager;
    public final MutableState cellCountPeelView;
    public final Context context;
    public final FragmentActivity dataChunkClient;
    public final MutableState dataSource;
    public final BoxScopeInstance galleryItem;
    public final MutableState guideLineStyleOption;
    public final MutableState isStageWindowEnabled;
    public final MutableState movePreviewProgress;
    public final MutableState previewCells;
    public final CoroutineScope2 scope;
    public final MutableState selectedStroke;
    public final MutableState strokes;
    public final MutableState value;
    public final MutableState vertexColorStrokeWidth;
    public final MutableState zoomPanelOffset;

    public RunOnUiThreadAction(FragmentActivity dataChunkClient, ArtworkSaveCallback activity, MutableState zoomPanelOffset, MutableState selectedStroke, Context context, FragmentActivity assetManager, MutableState value, MutableState dataSource, CoroutineScope2 scope, MutableState cellCountPeelView, MutableState previewCells, MutableState movePreviewProgress, MutableState isStageWindowEnabled, BoxScopeInstance galleryItem, MutableState guideLineStyleOption, MutableState strokes, MutableState vertexColorStrokeWidth) {
        // The 1 passed up matches invoke's single parameter.
        super(1);
        this.dataChunkClient = dataChunkClient;
        this.activity = activity;
        this.zoomPanelOffset = zoomPanelOffset;
        this.selectedStroke = selectedStroke;
        this.context = context;
        this.assetManager = assetManager;
        this.value = value;
        this.dataSource = dataSource;
        this.scope = scope;
        this.cellCountPeelView = cellCountPeelView;
        this.previewCells = previewCells;
        this.movePreviewProgress = movePreviewProgress;
        this.isStageWindowEnabled = isStageWindowEnabled;
        this.galleryItem = galleryItem;
        this.guideLineStyleOption = guideLineStyleOption;
        this.strokes = strokes;
        this.vertexColorStrokeWidth = vertexColorStrokeWidth;
    }

    @Override
    public final Object invoke(Object obj) {
        // The argument must be a non-null Boolean. Anything else fails the cast with
        // ClassCastException or the unboxing with NullPointerException.
        boolean booleanValue = ((Boolean) obj).booleanValue();
        // Order must match RunOnUiThreadTask's constructor exactly. Many neighbouring arguments
        // share the MutableState type, so a swap still compiles.
        RunOnUiThreadTask task = new RunOnUiThreadTask(booleanValue, this.activity, this.zoomPanelOffset, this.selectedStroke, this.context, this.assetManager, this.value, this.dataSource, this.scope, this.cellCountPeelView, this.previewCells, this.movePreviewProgress, this.isStageWindowEnabled, this.galleryItem, this.guideLineStyleOption, this.strokes, this.vertexColorStrokeWidth);
        this.dataChunkClient.runOnUiThread(task);
        // Returns UnitValue.INSTANCE whatever the task does later, so callers cannot see its
        // outcome.
        return UnitValue.INSTANCE;
    }
}
