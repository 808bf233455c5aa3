/*
 * A no-argument action with two behaviours, chosen by which public constructor built it. Kind 0
 * launches ResetPreferencesBlock in the given coroutine scope. Any other kind opens the
 * MatisseHelper image picker for a single image, with a SearchActions object as its cancel
 * callback. Both paths use the same context and the two MutableState holders.
 */
package com.welnozo.keep.obfuscated

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.fragment.app.FragmentActivity
import com.welnozo.matisse.utils.MatisseHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class ImagePickerAction private constructor(
    private val kind: Int,
    private val context: Context,
    private val scope: CoroutineScope,
    private val selectedUris: MutableState<Any?>,
    private val pickerActive: MutableState<Any?>,
) : Function0<Unit> {

    /**
     * Putting context first selects kind 1, the picker, while putting scope first (below) selects
     * kind 0. Only the parameter order tells the two constructors apart.
     */
    constructor(
        context: Context,
        scope: CoroutineScope,
        selectedUris: MutableState<Any?>,
        pickerActive: MutableState<Any?>,
    ) : this(1, context, scope, selectedUris, pickerActive)

    constructor(
        scope: CoroutineScope,
        context: Context,
        selectedUris: MutableState<Any?>,
        pickerActive: MutableState<Any?>,
    ) : this(0, context, scope, selectedUris, pickerActive)

    override fun invoke() {
        // If context is not a FragmentActivity, the picker branch does nothing.
        when (kind) {
            0 -> {
                scope.launch(block = ResetPreferencesBlock(context, selectedUris, pickerActive, null))
            }
            else -> {
                (context as? FragmentActivity)?.let { activity ->
                    MatisseHelper.selectImage(
                        fragment = activity,
                        maxSize = 1,
                        canceledCallback = SearchActions(scope, context, selectedUris, pickerActive, 2),
                        originalCheckedCallback = StringAssertion,
                    )
                }
            }
        }
    }
}
