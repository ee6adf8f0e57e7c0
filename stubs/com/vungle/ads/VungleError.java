// Stand-in for the Vungle SDK's error.
package com.vungle.ads;

public class VungleError {
}
