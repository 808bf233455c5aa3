/*
 * Result of a load check: proceed now, wait delaySeconds, or abandon the load.
 */
package com.welnozo.ad

sealed class AdEmbeddedLoadAdmission {
    data object Proceed : AdEmbeddedLoadAdmission()

    data class Wait(val delaySeconds: Double) : AdEmbeddedLoadAdmission()

    data object Abandon : AdEmbeddedLoadAdmission()
}
