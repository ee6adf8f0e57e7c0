// Stand-in for the Vungle SDK's full-screen ad.
package com.vungle.ads;

public class BaseFullscreenAd {
}
