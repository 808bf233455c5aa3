/*
 * Marker interface with no members, parameterized by a result type and annotated with HostMarker.
 */
package com.welnozo.keep.obfuscated;

@HostMarker
public interface TaskResult<ResultT> {}
