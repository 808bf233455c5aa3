/*
 * Suspension state for an ImageRepository call. invokeSuspend stores the value it is resumed with
 * in result and re-enters ImageRepository.resumeSuspend, passing this object as the continuation.
 */
package com.welnozo.keep.obfuscated;

public final class ImageRepositoryContinuation extends Continuation2 {
    public Object containerPlacement;
    public Object groupOrderByMode;
    public final ImageRepository owner;
    public ValueHolder6 pendingReasonWithMargin;
    public int position;
    public ImageRepository repository;
    public Object result;
    public ImageRequest scheduleGenerate;
    public ValueHolder6 spacerSmall;
    public ValueHolder6 spacerLarge;
    public ValueHolder6 widthSmall;

    public ImageRepositoryContinuation(ImageRepository imageRepository, Continuation2 continuation) {
        super(continuation);
        this.owner = imageRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit of position, leaving the lower bits unchanged, before this object is
        // handed back to resumeSuspend.
        this.position |= Integer.MIN_VALUE;
        return ImageRepository.resumeSuspend(this.owner, null, null, null, null, this);
    }
}
