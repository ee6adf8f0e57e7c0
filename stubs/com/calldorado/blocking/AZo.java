// Stand-in for the Calldorado SDK's country picker holder.
package com.calldorado.blocking;

public class AZo {
    public CountryPickerListener c;
}
