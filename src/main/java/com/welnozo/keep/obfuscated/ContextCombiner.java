/*
 * Fold step for combining context elements: each element is added to the accumulated context,
 * except that a StateNode contributes its parent instead of itself. INSTANCE is the shared
 * two-argument instance.
 */
package com.welnozo.keep.obfuscated;

public final class ContextCombiner extends LambdaBase implements BinaryCallback {
    public static final ContextCombiner INSTANCE = new ContextCombiner(2);

    public ContextCombiner(int i) {
        super(i);
    }

    @Override
    public final Object invoke(Object acc, Object element) {
        ElementContext context = (ElementContext) acc;
        ElementContext.Element contextElement = (ElementContext.Element) element;
        // For example, folding a StateNode whose parent is P adds P, not the node.
        if (contextElement instanceof StateNode) {
            return context.plus(((StateNode) contextElement).getParent());
        }
        return context.plus(contextElement);
    }
}
