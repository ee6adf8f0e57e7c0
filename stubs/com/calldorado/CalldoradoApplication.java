// Stand-in for the Calldorado SDK's per-process state: configs, third-party cleaner, after-call view.
package com.calldorado;

import android.content.Context;

import com.calldorado.configs.Configs;
import com.calldorado.network.db.CustomReportingDatabase;
import com.calldorado.ui.views.custom.CalldoradoCustomView;
import com.calldorado.util.third_party.CalldoradoThirdPartyCleaner;

public class CalldoradoApplication {
    private static CalldoradoApplication instance;

    public final Configs a;
    public CalldoradoThirdPartyCleaner i;
    /** The view the host shows after a call. */
    public CalldoradoCustomView j;
    /** Do-not-sell flag. */
    public boolean v;
    /** Ad provider taking the do-not-sell flag; none is present here. */
    public DoNotSell x;
    private final CustomReportingDatabase reportings = new CustomReportingDatabase();

    public interface DoNotSell {
        void setDoNotSellMyData(boolean doNotSell);
    }

    private CalldoradoApplication(Context context) {
        a = new Configs(context.getApplicationContext());
    }

    /** The custom reporting store. */
    public CustomReportingDatabase d() {
        return reportings;
    }

    public static synchronized CalldoradoApplication q(Context context) {
        if (instance == null || instance.a.a != context.getApplicationContext()) instance = new CalldoradoApplication(context);
        return instance;
    }
}
