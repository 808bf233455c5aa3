/*
 * Chains several ClassResolvers. A message type is supported when any delegate supports it, and
 * getAdapter returns the adapter of the first delegate, in array order, that supports it.
 */
package com.welnozo.keep.obfuscated;

public final class CompositeMessageInfoFactory implements ClassResolver {
    /**
     * Must be set before either method runs; array order decides which delegate wins when several
     * support a type.
     */
    public ClassResolver[] factories;

    @Override // com.welnozo.keep.obfuscated.ClassResolver
    public final boolean isSupported(Class messageType) {
        for (ClassResolver classResolver : this.factories) {
            if (classResolver.isSupported(messageType)) {
                return true;
            }
        }
        return false;
    }

    @Override // com.welnozo.keep.obfuscated.ClassResolver
    public final TypeAdapter getAdapter(Class messageType) {
        for (ClassResolver classResolver : this.factories) {
            if (classResolver.isSupported(messageType)) {
                return classResolver.getAdapter(messageType);
            }
        }
        // Reached when no delegate supports the type, including an empty array; it throws instead
        // of returning null.
        StringBuilder sb = new StringBuilder("No factory is available for message type: ");
        sb.append(messageType.getName());
        throw new UnsupportedOperationException(sb.toString());
    }
}
