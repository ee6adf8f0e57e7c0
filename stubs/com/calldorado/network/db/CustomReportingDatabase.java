// Stand-in for the Calldorado SDK's custom reporting database: an in-memory store.
package com.calldorado.network.db;

import java.util.ArrayList;
import java.util.List;
import unnamed.CustomReportingItem;

public class CustomReportingDatabase {
    private final Dao dao = new Dao();

    public Dao a() {
        return dao;
    }

    public static class Dao {
        private final List<CustomReportingItem> items = new ArrayList<>();

        /** All stored items. */
        public synchronized List<CustomReportingItem> a() {
            return new ArrayList<>(items);
        }

        /** Deletes the given items after dispatch. */
        public synchronized void b(List<CustomReportingItem> list) {
            d(list);
        }

        /** Stores one item. */
        public synchronized void c(CustomReportingItem item) {
            items.add(item);
        }

        /** Deletes the items with the ids of the given ones. */
        public synchronized void d(List<CustomReportingItem> list) {
            for (CustomReportingItem gone : list) items.removeIf(item -> item.c() == gone.c());
        }
    }
}
