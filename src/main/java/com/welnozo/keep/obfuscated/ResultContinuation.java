/*
 * Holds the suspended state of CacheLoader.load. The cache, scope, flow and key fields keep its
 * locals between suspensions. invokeSuspend records the resumed value, marks the label and
 * re-enters load with this object and a null first argument.
 */
package com.welnozo.keep.obfuscated;

import java.util.LinkedHashMap;

public final class ResultContinuation extends Continuation2 {
    public LinkedHashMap cache;
    public ScopeHandle scope;
    public CacheLoader flow;
    public String key;
    public Object value;
    public final CacheLoader this$0;
    public int label;

    public ResultContinuation(CacheLoader cacheLoader, ParentContinuation parentContinuation) {
        super(parentContinuation);
        this.this$0 = cacheLoader;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.value = obj;
        this.label |= Integer.MIN_VALUE;
        return CacheLoader.load(this.this$0, null, this);
    }
}
