// Stand-in for an AppLovin SDK internal.
package com.applovin.impl.sdk.e;

public class b {
}
