/*
 * Two-way lookup between Priority constants and integer codes. The static block fills the EnumMap
 * and mirrors each pair into a SparseArray, so lookups work in both directions.
 */
package com.welnozo.keep.obfuscated;

import android.util.SparseArray;

import java.util.EnumMap;
import java.util.Set;

public abstract class PriorityMapping {

    public static final SparseArray valueToPriority = new SparseArray();

    public static final EnumMap priorityToValue = new EnumMap(Priority.class);

    static {
        priorityToValue.put(Priority.DEFAULT, Integer.valueOf(0));
        priorityToValue.put(Priority.VERY_LOW, Integer.valueOf(1));
        priorityToValue.put(Priority.HIGHEST, Integer.valueOf(2));
        for (Priority priority : (Set<Priority>) priorityToValue.keySet()) {
            // EnumMap iterates keys in enum declaration order, so each code is appended under its
            // constant with no key collisions, since the three codes differ.
            valueToPriority.append(((Integer) priorityToValue.get(priority)).intValue(), priority);
        }
    }

    public static int priorityValue(Priority priority) {
        Integer num = (Integer) priorityToValue.get(priority);
        if (num != null) {
            return num.intValue();
        }
        // Throws for any argument, null included, that has no entry in the EnumMap.
        throw new IllegalStateException("PriorityMapping is missing known Priority value " + priority);
    }

    public static Priority priorityFromValue(int value) {
        Priority priority = (Priority) valueToPriority.get(value);
        if (priority != null) {
            return priority;
        }
        // Only codes 0, 1 and 2 are filled in, so a value such as 3 or -1 ends here.
        throw new IllegalArgumentException(StringFormatter.join("Unknown Priority for value ", value));
    }
}
