// Stand-in for the Calldorado SDK's date and time picker.
package com.calldorado.ui.views.custom;

public class DateTimePicker {
    public interface OnDateChangeListener {
        void c(long time);
    }
}
