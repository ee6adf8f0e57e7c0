// Stand-in for the Calldorado SDK's after-call ad card.
package com.calldorado.ui.aftercall.ad_card;

import com.calldorado.ad.AdResultSet;

public class CardAdView {
    public static void refreshAd(CardAdView view) {
    }

    public void setAd(AdResultSet resultSet) {
    }
}
