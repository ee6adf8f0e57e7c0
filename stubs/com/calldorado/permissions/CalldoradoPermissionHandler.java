// Stand-in for the Calldorado SDK's permission handler; it asks for nothing here.
package com.calldorado.permissions;

import android.content.Context;

public class CalldoradoPermissionHandler {
    public static void a(Context context) {
    }
}
