// Stand-in for the Calldorado SDK's ad loader callbacks.
package com.calldorado.ad;

public class AdLoader {
    public interface AdLoadCallback {
        void refreshAd();

        void applyAd(AdResultSet resultSet);
    }
}
