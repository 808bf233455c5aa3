/*
 * Exposes one read-only design value of type DataSource2.
 */
package com.welnozo.keep.obfuscated

interface DesignProvider {
    val design: DataSource2
}
