// Stand-in for the Calldorado SDK's custom after-call view base class.
package com.calldorado.ui.views.custom;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

public abstract class CalldoradoCustomView {
    private final Context context;
    private Context host;

    public CalldoradoCustomView(Context context) {
        this.context = context;
    }

    public abstract View getRootView();

    /** Set by the screen that shows this view. */
    public void setCalldoradoContext(Context host) {
        this.host = host;
    }

    public Context getCalldoradoContext() {
        return host != null ? host : context;
    }

    public void startActivity(Intent intent) {
        Context c = getCalldoradoContext();
        if (!(c instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        c.startActivity(intent);
    }
}
