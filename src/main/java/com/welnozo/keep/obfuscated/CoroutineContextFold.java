/*
 * Single fold step that combines two coroutine contexts. The element replaces any entry with its
 * key in the accumulator, and a continuation interceptor found there is moved to the outermost
 * JoinedContext.
 */
package com.welnozo.keep.obfuscated;

public final class CoroutineContextFold extends ComposeLambda implements Function2 {
    public static final CoroutineContextFold instance = new CoroutineContextFold(2);

    public CoroutineContextFold(int i) {
        super(i);
    }

    @Override // com.welnozo.keep.obfuscated.Function2
    public final Object invoke(Object obj, Object obj2) {
        FlowCollectOptions flowCollectOptions = (FlowCollectOptions) obj;
        FlowCollectOptions.Element element = (FlowCollectOptions.Element) obj2;
        FlowCollectOptions result = element;
        Intrinsics.checkNotNullParameter(flowCollectOptions, "acc");
        Intrinsics.checkNotNullParameter(result, "element");
        // When removing the element's key leaves DispatcherHolder.INSTANCE, the element alone is
        // returned.
        FlowCollectOptions flowCollectOptionsMinusKey = flowCollectOptions.minusKey(element.getKey());
        DispatcherHolder dispatcherHolder = DispatcherHolder.INSTANCE;
        if (flowCollectOptionsMinusKey != dispatcherHolder) {
            InterceptorKey interceptorKey = InterceptorKey.INSTANCE;
            ContinuationInterceptorApi continuationInterceptorApi = (ContinuationInterceptorApi) flowCollectOptionsMinusKey.get(interceptorKey);
            if (continuationInterceptorApi == null) {
                result = new JoinedContext(element, flowCollectOptionsMinusKey);
            } else {
                FlowCollectOptions flowCollectOptionsMinusKey2 = flowCollectOptionsMinusKey.minusKey(interceptorKey);
                if (flowCollectOptionsMinusKey2 == dispatcherHolder) {
                    result = new JoinedContext(continuationInterceptorApi, result);
                } else {
                    result = new JoinedContext(continuationInterceptorApi, new JoinedContext(element, flowCollectOptionsMinusKey2));
                }
            }
        }
        return result;
    }
}
