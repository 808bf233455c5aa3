/*
 * Resume state for ImageLoadPipeline.runPipeline. This class writes only suspendResult and
 * resultFlags, and leaves its other public fields to runPipeline.
 */
package com.welnozo.keep.obfuscated;

public final class SuspendContinuation2 extends Continuation2 {
    public Object result;
    public int index;
    public Registry target;
    public ImageRequest cache;
    public ImageLoadPipeline owner;
    public DecodeRequest sourceState;
    public ImageOptions request;
    public LoadCallback callback;
    public SourceReader reader;
    public int resultFlags;
    public final ImageLoadPipeline outer;
    public Object suspendResult;
    
    public SuspendContinuation2(ImageLoadPipeline resultHolder, Continuation2 callback) {
      super(callback);
      this.outer = resultHolder;
    }
    
    @Override
    public final Object invokeSuspend(Object suspendResult) {
      this.suspendResult = suspendResult;
      this.resultFlags |= Integer.MIN_VALUE;
      // Resuming sets the top bit of resultFlags, then re-enters runPipeline with the outer
      // pipeline, six nulls and this continuation.
      return ImageLoadPipeline.runPipeline(this.outer, null, null, null, null, null, null, this);
    }
}
