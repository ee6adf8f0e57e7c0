// Stand-in for an address lookup: its result callback.
package unnamed;

import android.location.Address;

public class AddressLookup {
    public interface Callback {
        void onAddressFound(Address address);
    }
}
