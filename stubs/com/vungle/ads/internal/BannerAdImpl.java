// Stand-in for the Vungle SDK's banner ad.
package com.vungle.ads.internal;

public class BannerAdImpl {
}
