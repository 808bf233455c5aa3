package com.welnozo.keep.obfuscated;

public interface Converter2<I, O> {

}
