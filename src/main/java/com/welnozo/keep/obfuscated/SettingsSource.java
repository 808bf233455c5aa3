/*
 * Extends ParamMap without adding any members of its own.
 */
package com.welnozo.keep.obfuscated;

public interface SettingsSource extends ParamMap {
}
