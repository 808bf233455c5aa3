/*
 * Empty marker interface with no members to implement.
 */
package com.welnozo.keep.obfuscated;

public interface StateHolderMarker {}
