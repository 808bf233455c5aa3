/*
 * Package-private generic interface over a resource type, with no methods declared.
 */
package com.welnozo.keep.obfuscated;

interface ResourceSource<ResourceType> {
}
