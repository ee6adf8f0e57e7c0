/*
 * Declares an empty public class with no members.
 */
package com.selnotor.easyblacklist.block;

public class BR {
}
