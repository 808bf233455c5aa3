/*
 * Creates a ColorIterator for each decode request from the request source, the options, a
 * GridPlanner built once from gridSize, and the shared imageSource.
 */
package com.welnozo.keep.obfuscated;

public final class BeadLayerFactory implements ImageLoader.Factory {
    public final ImageSource imageSource;
    public final GridPlanner gridSpec;

    public BeadLayerFactory(int gridSize, ImageSource imageSource) {
        this.imageSource = imageSource;
        int baseValue = IntegerUtils.baseValue;
        this.gridSpec = new GridPlanner(gridSize, 0);
    }

    @Override
    public final int hashCode() {
        return BeadLayerFactory.class.hashCode();
    }

    /**
     * Every BeadLayerFactory equals every other, whatever its gridSize or imageSource, matching
     * the class-based hashCode.
     */
    @Override
    public final boolean equals(Object other) {
        return other instanceof BeadLayerFactory;
    }

    @Override
    public final ColorIterator create(DecodeRequest request, ImageOptions options) {
        return new ColorIterator(request.source, options, this.gridSpec, this.imageSource);
    }
}
