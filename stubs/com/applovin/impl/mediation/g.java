// Stand-in for an AppLovin SDK internal of its mediation.
package com.applovin.impl.mediation;

public class g {
    public static void r(g target, Runnable runnable) {
    }
}
