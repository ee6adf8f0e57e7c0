// Stand-in for the Calldorado SDK's settings screen (named as a broadcast target).
package com.calldorado.ui.settings;

import android.app.Activity;

public class SettingsActivity extends Activity {
}
