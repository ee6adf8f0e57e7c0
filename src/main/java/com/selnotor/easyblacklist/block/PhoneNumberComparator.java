/*
 * Declares an empty final class without any members.
 */
package com.selnotor.easyblacklist.block;

public final class PhoneNumberComparator {
}
