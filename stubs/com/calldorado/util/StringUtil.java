// Stand-in for the Calldorado SDK's string helpers.
package com.calldorado.util;

public class StringUtil {
    public interface CalculateSunTimeFinished {
        void h(String text);
    }
}
