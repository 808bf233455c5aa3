package com.welnozo.keep.obfuscated;

import java.io.Serializable;

/**
 * Serializable marker carrying two type parameters. It declares no methods.
 */
public interface SerializableKeyValueFunction<K, V> extends Serializable {}
