// Stand-in for the Calldorado SDK's country.
package com.calldorado.data;

public class Country {
}
