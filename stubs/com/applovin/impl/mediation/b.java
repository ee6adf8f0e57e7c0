// Stand-in for an AppLovin SDK internal of its mediation.
package com.applovin.impl.mediation;

import com.applovin.impl.ie;

public class b {
    public static void a(b target, ie value) {
    }
}
