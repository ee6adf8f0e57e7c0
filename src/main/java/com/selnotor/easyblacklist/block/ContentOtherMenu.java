/*
 * Value class with no fields. toString prints constant zeros, every instance equals every other
 * instance, and hashCode is built only from constant inputs.
 */
package com.selnotor.easyblacklist.block;

import unnamed.HashHelper;

public final class ContentOtherMenu {

    @Override
    public final String toString() {
        return "ContentOtherMenu(name=0, imageId=0, description=0)";
    }

    @Override
    public final int hashCode() {
        int result = HashHelper.combine(0, Integer.hashCode(0) * 31, 31);
        return Integer.hashCode(0) + result;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof ContentOtherMenu)) return false;

        return true;
    }

    public static final class Companion {
    }
}
