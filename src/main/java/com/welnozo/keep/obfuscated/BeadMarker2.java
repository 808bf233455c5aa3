/*
 * A marker interface that adds no members to ParamMap.
 */
package com.welnozo.keep.obfuscated;

public interface BeadMarker2 extends ParamMap {
}
