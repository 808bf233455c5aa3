/*
 * The contract for turning a FactoryRequest into a LoaderHandle. The type parameters T and Y do
 * not appear in map.
 */
package com.welnozo.keep.obfuscated;

public interface Mapper<T, Y> {
    LoaderHandle map(FactoryRequest factoryRequest);
}
