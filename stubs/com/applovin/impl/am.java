// Stand-in for an AppLovin SDK internal.
package com.applovin.impl;

public class am {
    public static void e(am target, pe value) {
    }
}
