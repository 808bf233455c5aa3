/*
 * Combines List with the RandomAccess marker, so implementations advertise fast indexed access.
 */
package com.welnozo.keep.obfuscated;

import java.util.List;
import java.util.RandomAccess;

public interface RandomAccessList<E> extends List<E>, RandomAccess {}
