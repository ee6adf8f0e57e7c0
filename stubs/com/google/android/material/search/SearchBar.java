// Stand-in for material's SearchBar (newer than the served 1.4.0).
package com.google.android.material.search;

public class SearchBar {
    public static void p(SearchBar bar, boolean enabled) {
    }
}
