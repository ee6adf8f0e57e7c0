// Stand-in for the Calldorado SDK's location lookup: its address callback.
package com.calldorado.ui.aftercall.card_list;

import android.location.Address;

public class LocationApi {
    public interface fpf {
        void f(Address address, Object error);
    }
}
