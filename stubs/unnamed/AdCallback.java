// Stand-in for an ad SDK's callback that can show a bidding test view.
package unnamed;

import com.calldorado.ad.AdResultSet;

public interface AdCallback {
    default void addBiddingTestView(AdResultSet result) {
    }
}
