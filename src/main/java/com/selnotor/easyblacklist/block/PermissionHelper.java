/*
 * Declares an empty final class with no members.
 */
package com.selnotor.easyblacklist.block;

public final class PermissionHelper {
}
