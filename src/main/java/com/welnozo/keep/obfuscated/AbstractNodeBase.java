/*
 * Abstract subclass of Node that adds no members of its own.
 */
package com.welnozo.keep.obfuscated;

public abstract class AbstractNodeBase extends Node {
}
