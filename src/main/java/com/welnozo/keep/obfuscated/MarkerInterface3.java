package com.welnozo.keep.obfuscated;

public interface MarkerInterface3 {
}
