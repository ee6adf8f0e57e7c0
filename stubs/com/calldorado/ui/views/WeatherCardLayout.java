// Stand-in for the Calldorado SDK's weather card.
package com.calldorado.ui.views;

public class WeatherCardLayout {
    public interface WeatherCardListener {
        void a();
    }
}
