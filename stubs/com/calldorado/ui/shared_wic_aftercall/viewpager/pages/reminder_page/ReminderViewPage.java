// Stand-in for the Calldorado SDK's reminder page.
package com.calldorado.ui.shared_wic_aftercall.viewpager.pages.reminder_page;

public class ReminderViewPage {
    public static void a(ReminderViewPage page, long time) {
    }
}
