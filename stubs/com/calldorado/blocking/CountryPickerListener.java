// Stand-in for the Calldorado SDK's country picker listener.
package com.calldorado.blocking;

import com.calldorado.data.Country;

public interface CountryPickerListener {
    void e(Country country);
}
