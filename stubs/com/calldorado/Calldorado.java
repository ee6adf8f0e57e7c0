// Stand-in for the Calldorado caller-id SDK entry point: its log tag and the conditions call.
package com.calldorado;

import android.content.Context;

import java.util.HashMap;

public class Calldorado {
    public static final String a = "Calldorado";

    public enum Condition { EULA, PRIVACY_POLICY }

    /** The SDK records the accepted conditions; nothing in this stand-in reads them. */
    public static void a(Context context, HashMap<Condition, Boolean> conditions) {
    }

    /** Reports a stat event; this stand-in sends none. */
    public static void d(Context context, String event) {
    }
}
