/*
 * A (ResolvedMedia) -> Unit singleton that ignores the media it receives.
 */
package com.welnozo.matisse.utils

import com.welnozo.base.utils.ResolvedMedia

internal object SelectVideoIgnoreMedia : (ResolvedMedia) -> Unit {
    override fun invoke(it: ResolvedMedia) = Unit
}
