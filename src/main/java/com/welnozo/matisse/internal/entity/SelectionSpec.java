/*
 * Keeps the picker's options in one mutable, process-wide instance, which the holder class creates
 * on the first getInstance. getCleanInstance writes the defaults back into that same object, so
 * every reference obtained earlier sees the reset values.
 */
package com.welnozo.matisse.internal.entity;

import com.welnozo.matisse.MimeType;
import com.welnozo.matisse.engine.ImageEngine;
import com.welnozo.matisse.engine.impl.GlideEngine;

import java.util.Set;

/**
 * 当前一次选择的配置。由 SelectionCreator 写入，MatisseActivity 与预览页读取；
 * 每次 Matisse.choose 都会先清空。
 */
public final class SelectionSpec {

    public Set<MimeType> mimeTypeSet;
    public boolean mediaTypeExclusive;
    public boolean showSingleMediaType;
    public int maxSelectable;
    public boolean countable;
    public boolean capture;
    /**
     * Opens the camera at once instead of the gallery grid.
     */
    public boolean cameraOnly;
    public CaptureStrategy captureStrategy;
    public ImageEngine imageEngine;

    private SelectionSpec() {
        reset();
    }

    public static SelectionSpec getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public static SelectionSpec getCleanInstance() {
        SelectionSpec selectionSpec = getInstance();
        selectionSpec.reset();
        return selectionSpec;
    }

    private void reset() {
        mimeTypeSet = MimeType.ofAll();
        mediaTypeExclusive = true;
        showSingleMediaType = false;
        // The default of one makes singleSelectionModeEnabled true.
        maxSelectable = 1;
        countable = false;
        capture = false;
        cameraOnly = false;
        captureStrategy = null;
        imageEngine = new GlideEngine();
    }

    public boolean singleSelectionModeEnabled() {
        // Only exactly 1 counts as single mode. Any other value, 0 included, goes through the
        // picker's count check instead.
        return maxSelectable == 1;
    }

    private static final class InstanceHolder {
        private static final SelectionSpec INSTANCE = new SelectionSpec();
    }
}
