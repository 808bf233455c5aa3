/*
 * Resume frame for a suspending EditorSessionManager.process call: on resume it stores the result,
 * sets the top bit of labelBits, and re-enters process with all four flags false and itself as the
 * frame.
 */
package com.welnozo.keep.obfuscated;

public final class SuspendContinuation extends Continuation2 {
    public PixelArtProject state;
    public final EditorSessionManager machine;
    public Object result;
    public boolean flagC;
    public boolean flagD;
    public boolean flagE;
    public int labelBits;
    public EditorSessionManager owner;

    public SuspendContinuation(EditorSessionManager machine, Continuation2 completion) {
        super(completion);
        this.machine = machine;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        labelBits |= 0x80000000;
        return machine.process(false, false, false, false, this);
    }
}
