package com.welnozo.matisse;

import com.welnozo.matisse.engine.ImageEngine;
import com.welnozo.matisse.internal.entity.CaptureStrategy;
import com.welnozo.matisse.internal.entity.SelectionSpec;

import java.util.Set;

/**
 * 选择配置的链式构建器，写入 SelectionSpec
 */
public final class SelectionCreator {
    private final SelectionSpec mSelectionSpec;

    SelectionCreator(Set<MimeType> mimeTypes, boolean mediaTypeExclusive) {
        mSelectionSpec = SelectionSpec.getCleanInstance();
        mSelectionSpec.mimeTypeSet = mimeTypes;
        mSelectionSpec.mediaTypeExclusive = mediaTypeExclusive;
    }

    public SelectionCreator showSingleMediaType(boolean showSingleMediaType) {
        mSelectionSpec.showSingleMediaType = showSingleMediaType;
        return this;
    }

    public SelectionCreator imageEngine(ImageEngine imageEngine) {
        mSelectionSpec.imageEngine = imageEngine;
        return this;
    }

    public SelectionCreator maxSelectable(int maxSelectable) {
        // A limit below 1 would make the picker unusable.
        if (maxSelectable < 1) {
            throw new IllegalArgumentException("maxSelectable must be greater than or equal to one");
        }
        mSelectionSpec.maxSelectable = maxSelectable;
        return this;
    }

    public SelectionCreator countable(boolean countable) {
        mSelectionSpec.countable = countable;
        return this;
    }

    public SelectionCreator capture(boolean enable) {
        mSelectionSpec.capture = enable;
        return this;
    }

    public SelectionCreator cameraOnly(boolean cameraOnly) {
        mSelectionSpec.cameraOnly = cameraOnly;
        return this;
    }

    public SelectionCreator captureStrategy(CaptureStrategy captureStrategy) {
        mSelectionSpec.captureStrategy = captureStrategy;
        return this;
    }
}
