// Stand-in for the Vungle SDK's ad loader callback.
package com.vungle.ads.internal.load;

public interface AdLoaderCallback {
}
