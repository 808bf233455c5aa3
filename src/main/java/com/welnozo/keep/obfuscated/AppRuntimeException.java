/*
 * Unchecked exception that carries only a message, with no cause and no extra state.
 */
package com.welnozo.keep.obfuscated;

public final class AppRuntimeException extends RuntimeException
{

public AppRuntimeException(String message)
{
	super(message);
}
}
