package com.welnozo.keep.obfuscated;

/**
 * Package-private, so only code in this package can implement or call it.
 */
interface ActionCallback
{

    // Simple callback for parameterless actions
    void perform();
}
