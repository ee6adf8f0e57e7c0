// Stand-in for the Google Mobile Ads SDK's native media content.
package com.google.android.gms.ads;

public interface MediaContent {
}
