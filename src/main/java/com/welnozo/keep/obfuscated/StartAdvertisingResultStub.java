/*
 * Binder stub registered under the Nearby connections start-advertising result listener
 * descriptor, keeping the ListCallback it was given.
 */
package com.welnozo.keep.obfuscated;

public final class StartAdvertisingResultStub extends StatusCallbackStub
{
    public final ListCallback listener;

    public StartAdvertisingResultStub(final ListCallback listenerHolder)
    {
        super("com.google.android.gms.nearby.internal.connection.IStartAdvertisingResultListener", 2);
        this.listener = listenerHolder;
    }
}
