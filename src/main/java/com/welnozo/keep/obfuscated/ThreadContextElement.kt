/*
 * updateThreadContext returns a state value of type S, and restoreThreadContext takes an S back as
 * oldState.
 */
package com.welnozo.keep.obfuscated

/**
 * 协程上下文元素：在协程执行时写入线程上下文状态，之后再还原。
 */
public interface ThreadContextElement<S> : il.a {

    public fun updateThreadContext(context: il): S

    public fun restoreThreadContext(context: il, oldState: S)
}
