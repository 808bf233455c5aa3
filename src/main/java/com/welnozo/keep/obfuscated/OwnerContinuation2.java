/*
 * Holds the suspended state of ImportPreviewModel.renderPattern. Its fields keep the label and
 * saved values between suspensions. invokeSuspend stores the resumed value and re-enters
 * renderPattern with this object.
 */
package com.welnozo.keep.obfuscated;

public final class OwnerContinuation2 extends Continuation2 {
    public int label;
    public int callback;
    public Object data;
    public ImportPreviewModel owner;
    public GridAlignSnapshot result;
    public final ImportPreviewModel this$0;

    public OwnerContinuation2(ImportPreviewModel importPreviewModel, Continuation2 continuation2) {
        super(continuation2);
        this.this$0 = importPreviewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.data = obj;
        // OR-ing in the sign bit leaves the lower label bits intact while marking this call as a
        // resume.
        this.label |= Integer.MIN_VALUE;
        return ImportPreviewModel.renderPattern(this.this$0, 0, this);
    }
}
