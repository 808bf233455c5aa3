/*
 * A singleton ResolvedMedia callback whose invocation discards its argument and returns.
 */
package com.welnozo.matisse.utils

import com.welnozo.base.utils.ResolvedMedia

internal data object SelectMediaIgnoreResolved : (ResolvedMedia) -> Unit {
    override fun invoke(it: ResolvedMedia) {}
}
