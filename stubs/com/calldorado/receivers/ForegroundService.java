// Stand-in for the Calldorado SDK's foreground service.
package com.calldorado.receivers;

import android.app.Service;

public abstract class ForegroundService extends Service {
}
