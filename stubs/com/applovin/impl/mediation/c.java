// Stand-in for an AppLovin SDK internal of its mediation.
package com.applovin.impl.mediation;

import com.applovin.impl.ie;

public class c {
    public static void a(c target, ie value) {
    }
}
