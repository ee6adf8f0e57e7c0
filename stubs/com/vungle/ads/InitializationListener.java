// Stand-in for the Vungle SDK's init listener.
package com.vungle.ads;

public interface InitializationListener {
}
