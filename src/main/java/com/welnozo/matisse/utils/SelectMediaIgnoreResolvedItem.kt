/*
 * A singleton ResolvedMedia callback; invoking it ignores the media value.
 */
package com.welnozo.matisse.utils

import com.welnozo.base.utils.ResolvedMedia

internal data object SelectMediaIgnoreResolvedItem : (ResolvedMedia) -> Unit {
    override fun invoke(it: ResolvedMedia) {}
}
