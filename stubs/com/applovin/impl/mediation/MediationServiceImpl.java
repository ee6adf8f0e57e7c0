// Stand-in for an AppLovin SDK internal: its mediation service.
package com.applovin.impl.mediation;

import com.applovin.mediation.MaxAd;

public class MediationServiceImpl {
    public static class d {
        public static void a(d target, MaxAd ad) {
        }
    }
}
