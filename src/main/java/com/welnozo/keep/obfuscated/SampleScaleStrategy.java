/*
 * Chooses how a decoded image is scaled toward a requested size. strategyId selects one of four
 * shared instances: getScaleFactor computes the ratio, and getSampleSize returns 1 or 2. DEFAULT
 * is an alias for fitCenter and also serves as the default of the DOWNSAMPLE_STRATEGY option.
 */
package com.welnozo.keep.obfuscated;

public final class SampleScaleStrategy {
    public static final SampleScaleStrategy atLeast;
    public static final SampleScaleStrategy atMost;
    public static final SampleScaleStrategy DEFAULT;
    public static final DecodeOption DOWNSAMPLE_STRATEGY;
    public static final SampleScaleStrategy fitCenter;
    public static final SampleScaleStrategy none;
    public static final boolean useModernScaling;
    public final int strategyId;

    static {
        atMost = new SampleScaleStrategy(0);
        fitCenter = new SampleScaleStrategy(1);
        atLeast = new SampleScaleStrategy(2);
        none = new SampleScaleStrategy(3);
        // DEFAULT must be assigned before DOWNSAMPLE_STRATEGY is built; otherwise the option would
        // capture null as its default.
        DEFAULT = fitCenter;
        DOWNSAMPLE_STRATEGY = DecodeOption.memory(SampleScaleStrategy.DEFAULT, "com.bumptech.glide.load.resource.bitmap.Downsampler.DownsampleStrategy");
        useModernScaling = true;
    }

    public SampleScaleStrategy(int strategy) {
        this.strategyId = strategy;
    }

    public final int getSampleSize(int scaledWidth, int scaledHeight, int requestedWidth, int requestedHeight) {
        switch (this.strategyId) {
            case 0:
                // A factor of exactly 1.0 gives 2; any other factor gives whatever atLeast returns
                // for the same sizes.
                return getScaleFactor(scaledWidth, scaledHeight, requestedWidth, requestedHeight) == 1.0f ? 2 : atLeast.getSampleSize(scaledWidth, scaledHeight, requestedWidth, requestedHeight);
            case 1:
                return 2;
            case 2:
                return useModernScaling ? 2 : 1;
            default:
                return 2;
        }
    }

    public final float getScaleFactor(int scaledWidth, int scaledHeight, int requestedWidth, int requestedHeight) {
        switch (this.strategyId) {
            case 0:
                // Caps atLeast's factor at 1, so this strategy only ever shrinks. For example,
                // 400x200 into 100x100 gives 0.25, and 50x50 into 100x100 gives 1.
                return Math.min(1.0f, atLeast.getScaleFactor(scaledWidth, scaledHeight, requestedWidth, requestedHeight));
            case 1:
                // Takes the larger ratio so the image covers the target; for example, 400x200 into
                // 100x100 gives max(0.25, 0.5) = 0.5.
                return Math.max(((float) requestedWidth) / ((float) scaledWidth), ((float) requestedHeight) / ((float) scaledHeight));
            case 2:
                float scale;
                if (useModernScaling) {
                    scale = Math.min(((float) requestedWidth) / ((float) scaledWidth), ((float) requestedHeight) / ((float) scaledHeight));
                } else {
                    // Rounds the integer ratio down to a power of two. For example, 300x100 into
                    // 100x100 gives factor 3, highestOneBit 2 and scale 0.5. A source smaller than
                    // the target gives factor 0 and scale 1.
                    int factor = Math.max(scaledHeight / requestedHeight, scaledWidth / requestedWidth);
                    scale = factor == 0 ? 1.0f : 1.0f / Integer.highestOneBit(factor);
                }
                return scale;
            default:
                return 1.0f;
        }
    }
}
