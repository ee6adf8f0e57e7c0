// Stand-in for the Calldorado SDK's search result.
package com.calldorado.search;

public class Search {
    public interface h78 {
    }
}
