package com.welnozo.keep.obfuscated;

// Marker interface with no methods
public interface Tagged {
}
