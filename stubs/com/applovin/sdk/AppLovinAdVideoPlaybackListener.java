// Stand-in for the AppLovin SDK's ad video playback listener.
package com.applovin.sdk;

public interface AppLovinAdVideoPlaybackListener {
}
