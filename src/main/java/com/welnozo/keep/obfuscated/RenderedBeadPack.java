package com.welnozo.keep.obfuscated;

/**
 * What BeadPackRenderer.decodeBeadPack gives: the preview entry (thumbnail and bead count) and the
 * decoded project.
 */
public final class RenderedBeadPack {
    public final PreviewEntry preview;
    public final PixelArtProject project;

    public RenderedBeadPack(PreviewEntry preview, PixelArtProject project) {
        this.preview = preview;
        this.project = project;
    }
}
