// Stand-in for the Calldorado SDK's licenses screen.
package com.calldorado.ui.settings;

import android.app.Activity;

public class LicensesActivity extends Activity {
}
