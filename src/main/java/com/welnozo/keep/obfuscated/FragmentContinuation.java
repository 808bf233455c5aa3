/*
 * Continuation frame for a MyFragment suspend method. On resume it stores the result, sets the
 * high bit of state and re-enters resumeFragment with itself as the frame.
 */
package com.welnozo.keep.obfuscated;

import com.welnozo.keep.fragment.MyFragment;

public final class FragmentContinuation extends Continuation2 {
    public Object result;
    public int state;
    public MyFragment currentFragment;
    public final MyFragment fragment;

    public FragmentContinuation(MyFragment fragment, Continuation2 completion) {
        super(completion);
        this.fragment = fragment;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.state |= Integer.MIN_VALUE;
        return this.fragment.resumeFragment(this);
    }
}
