/*
 * Holds a single raw HashMap, exposed as a public field.
 */
package com.selnotor.easyblacklist.block;

import java.util.HashMap;

public final class ContactsCache {
    public final HashMap contacts = new HashMap();
}
