// Stand-in for the Calldorado SDK's cards page.
package com.calldorado.ui.shared_wic_aftercall.viewpager.pages.cards_page;

public class CardsViewPage {
    public static void d(CardsViewPage page, String text) {
    }
}
