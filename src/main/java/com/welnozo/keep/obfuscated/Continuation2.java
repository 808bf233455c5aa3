/*
 * Coroutine continuation base that carries its context and caches an interceptor-wrapped form of
 * itself. intercepted() builds the wrapper lazily from the context's interceptor and falls back to
 * this; releaseIntercepted() hands the wrapper back to that interceptor and then stores a
 * completed marker.
 */
package com.welnozo.keep.obfuscated;

public abstract class Continuation2 extends BaseContinuation {
    @Nullable2
    private transient Continuation<Object> intercepted;
    @Nullable2
    private final Context2 _context;

    public Continuation2(Context2 context2, Continuation continuation) {
        super(continuation);
        this._context = context2;
    }

    @Override
    @NonNull2
    public Context2 getContext() {
        Context2 context = this._context;
        // Throws when this continuation was built without a context, such as through the
        // one-argument constructor with a null parent.
        Intrinsics.checkNotNull(context);
        return context;
    }

    @NonNull2
    public final Continuation<Object> intercepted() {
        Continuation continuation = this.intercepted;
        if (continuation == null) {
            ContinuationInterceptorApi continuationInterceptorApi = (ContinuationInterceptorApi) getContext().get(InterceptorKey.INSTANCE);
            if (continuationInterceptorApi == null || (continuation = continuationInterceptorApi.interceptContinuation(this)) == null) {
                continuation = this;
            }
            this.intercepted = continuation;
        }
        return continuation;
    }

    @Override
    public void releaseIntercepted() {
        Continuation<Object> continuation = this.intercepted;
        // Nothing is released when no wrapper was made or when the interceptor returned this
        // itself.
        if (continuation != null && continuation != this) {
            Context2.Element element = getContext().get(InterceptorKey.INSTANCE);
            Intrinsics.checkNotNull(element);
            ((ContinuationInterceptorApi) element).releaseInterceptedContinuation(continuation);
        }
        // Set whether or not anything was released.
        this.intercepted = CompletedContinuation.INSTANCE;
    }

    public Continuation2(Continuation continuation) {
        this(continuation != null ? continuation.getContext() : null, continuation);
    }
}
