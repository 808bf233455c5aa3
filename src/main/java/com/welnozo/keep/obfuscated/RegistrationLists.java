/*
 * Holds five lists taken from a RegistrationSource through ListUtils.copyOf. The two add methods
 * append ColorPair entries, each pairing a handler with a Class, to the fourth and second lists.
 */
package com.welnozo.keep.obfuscated;

import java.util.ArrayList;
import java.util.Collection;

public final class RegistrationLists {
    public final ArrayList firstItems;
    public final ArrayList secondItems;
    public final ArrayList thirdItems;
    public final ArrayList fourthItems;
    public final ArrayList fifthItems;

    public RegistrationLists(RegistrationSource source) {
        this.firstItems = ListUtils.copyOf((Collection)source.firstItems);
        this.secondItems = ListUtils.copyOf((Collection)source.secondItems);
        this.thirdItems = ListUtils.copyOf((Collection)source.thirdItems);
        this.fourthItems = ListUtils.copyOf((Collection)source.fourthItems);
        this.fifthItems = ListUtils.copyOf((Collection)source.fifthItems);
    }

    public final void addCallback(SourceProducer.Factory factory, Class clazz) {
        // Entries are appended, so registrations for the same class pile up as duplicates and keep
        // the order in which they were added.
        this.fourthItems.add(new ColorPair(factory, clazz));
    }

    public final void addListener(SuspendAction suspendAction, Class clazz) {
        this.secondItems.add(new ColorPair(suspendAction, clazz));
    }
}
