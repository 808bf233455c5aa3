/*
 * Fold step: for each ThreadContextElement, it stores the value from updateThreadContext(context)
 * and the element at the current index, then advances the index. Other elements pass through, and
 * the same state is returned.
 */
package com.welnozo.keep.obfuscated;

public final class ThreadContextUpdater extends ComposeLambda implements Function2 {

    public static final ThreadContextUpdater INSTANCE = new ThreadContextUpdater(2);

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ThreadContextState countAll = (ThreadContextState) obj;
        FlowCollectOptions.Element element = (FlowCollectOptions.Element) obj2;
        if (element instanceof ThreadContextElement) {
            ThreadContextElement contextElement = (ThreadContextElement) element;
            Object updateThreadContext = contextElement.updateThreadContext(countAll.context);
            int i = countAll.index;
            // Both arrays need a slot for every ThreadContextElement folded in.
            countAll.values[i] = updateThreadContext;
            countAll.index = i + 1;
            countAll.elements[i] = contextElement;
        }
        return countAll;
    }

    public ThreadContextUpdater(int i) {
        super(i);
    }
}
