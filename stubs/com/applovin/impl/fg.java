// Stand-in for an AppLovin SDK internal.
package com.applovin.impl;

public class fg {
    public static class c {
    }

    public static void a(fg target, c value) {
    }
}
