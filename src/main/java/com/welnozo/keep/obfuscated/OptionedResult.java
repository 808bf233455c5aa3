package com.welnozo.keep.obfuscated;

/**
 * Generic marker interface with no members. OptionsT must extend TaskResult<ResultT>.
 */
@HostMarker
public interface OptionedResult<ResultT, OptionsT extends TaskResult<ResultT>> {
}
