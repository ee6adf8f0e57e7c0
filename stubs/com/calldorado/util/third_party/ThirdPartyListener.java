// Stand-in for the Calldorado SDK's third-party cleaning listener.
package com.calldorado.util.third_party;

public interface ThirdPartyListener {
}
