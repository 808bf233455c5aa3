package com.welnozo.keep.obfuscated

/**
 * What the emoji lab's host gives it: where "back" goes. Invoking the params is the back action,
 * so the nav bar's button can take them as its click handler.
 */
class EmojiLabParams(val onBack: () -> Unit) : () -> Unit {
    override fun invoke() = onBack()
}
