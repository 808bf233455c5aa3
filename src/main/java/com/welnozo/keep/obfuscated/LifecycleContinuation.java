/*
 * Resume state for LifecycleExtensions.awaitStarted. invokeSuspend stores the result, sets the top
 * bit of resultFlags and calls awaitStarted again with a null first argument and this object.
 */
package com.welnozo.keep.obfuscated;

import androidx.lifecycle.Lifecycle;

public final class LifecycleContinuation extends Continuation2 {
		public FlowScope flowScope;
		public Lifecycle lifecycle;
		public Object suspendResult;
		public int resultFlags;
		
		@Override
		public final Object invokeSuspend(Object suspendResult) {
			this.suspendResult = suspendResult;
			this.resultFlags |= Integer.MIN_VALUE;
			return LifecycleExtensions.awaitStarted(null, this);
		}
		
		public LifecycleContinuation(Continuation continuation) {
			super(continuation);
		}
}
