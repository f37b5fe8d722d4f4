/*
 * Holds a comparator that orders interactive maps by priority.
 */
package com.brivivel.android.app.utils;

import com.brivivel.android.app.model.features.items.InteractiveMap;

import java.util.Comparator;

public class DataUtils {
    /** Lower priority numbers come first. */
    public static class PriorityComparator implements Comparator<InteractiveMap> {
        @Override
        public int compare(InteractiveMap a, InteractiveMap b) {
            // Integer.compare avoids the overflow of subtracting; for example, priorities 1 and 3
            // give a negative result, so 1 sorts first.
            return Integer.compare(a.priority, b.priority);
        }
    }
}
