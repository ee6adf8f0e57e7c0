/*
 * Adapts a CardAdView to ad-loading callbacks, forwarding refresh requests to CardAdView.refreshAd
 * and result sets to setAd.
 */
package unnamed

import com.calldorado.ad.AdLoader.AdLoadCallback
import com.calldorado.ad.AdResultSet
import com.calldorado.ui.aftercall.ad_card.CardAdView

class CardAdViewCallback(@JvmField val view: CardAdView) : AdLoadCallback, AdCallback {

    override fun refreshAd() {
        CardAdView.refreshAd(view)
    }

    override fun applyAd(resultSet: AdResultSet) {
        view.setAd(resultSet)
    }

}
