package com.welnozo.keep.obfuscated;

public interface SharedMarker {

}
