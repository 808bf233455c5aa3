/*
 * When the class is initialised, chooses one MainDispatcherFactory found by ServiceLoader through
 * this class's loader and stores what that factory's b() returns in the static field a. The full
 * list of discovered factories is passed to b(). If no factory is found, or b() returns null,
 * initialisation fails with IllegalStateException. The first access to a then raises
 * ExceptionInInitializerError, and later accesses raise NoClassDefFoundError.
 */
package com.welnozo.keep.obfuscated;

import java.util.Iterator;
import java.util.List;
import java.util.ServiceLoader;

public abstract class MainDispatcherLoader {
    public static final GK a;

    static {
        // Reading the field makes sure its class is initialised first.
        int value = CoroutineSystemProps.value;
        String property = null;
        try {
            property = System.getProperty("kotlinx.coroutines.fast.service.loader");
        } catch (SecurityException unused) {
        }
        if (property != null) {
            Boolean.parseBoolean(property);
        }
        List factories = SequenceUtils.toList(SequenceUtils.fromIterator(
                ServiceLoader.load(MainDispatcherFactory.class, MainDispatcherFactory.class.getClassLoader()).iterator()));
        Object selected = null;
        Iterator iterator = factories.iterator();
        if (iterator.hasNext()) {
            selected = iterator.next();
            if (iterator.hasNext()) {
                // Pick the factory with the highest priority.
                int bestPriority = ((MainDispatcherFactory) selected).c();
                do {
                    Object candidate = iterator.next();
                    int priority = ((MainDispatcherFactory) candidate).c();
                    // The strict comparison keeps the earliest factory found when c() values tie.
                    if (bestPriority < priority) {
                        selected = candidate;
                        bestPriority = priority;
                    }
                } while (iterator.hasNext());
            }
        }
        MainDispatcherFactory mainDispatcherFactory = (MainDispatcherFactory) selected;
        GK dispatcher = null;
        if (mainDispatcherFactory != null) {
            try {
                dispatcher = mainDispatcherFactory.b(factories);
            } catch (Throwable e) {
                // a() is called on the chosen factory before the failure from b() is rethrown
                // unchanged.
                mainDispatcherFactory.a();
                throw e;
            }
        }
        if (dispatcher == null) {
            throw new IllegalStateException("Module with the Main dispatcher is missing. Add dependency providing the Main dispatcher, e.g. 'kotlinx-coroutines-android' and ensure it has the same version as 'kotlinx-coroutines-core'");
        }
        a = dispatcher;
    }
}
