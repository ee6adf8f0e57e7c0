/*
 * Declares an empty final class that has no members.
 */
package com.selnotor.easyblacklist.block;

public final class UrlOpener {
}
