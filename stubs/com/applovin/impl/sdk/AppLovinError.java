// Stand-in for the AppLovin SDK's error.
package com.applovin.impl.sdk;

public class AppLovinError {
}
