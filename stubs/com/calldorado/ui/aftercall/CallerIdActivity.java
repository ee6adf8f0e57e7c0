// Stand-in for the Calldorado SDK's after-call screen: shows the app's custom view handed to it.
package com.calldorado.ui.aftercall;

import android.app.Activity;
import android.os.Bundle;

import com.calldorado.CalldoradoApplication;
import com.calldorado.ui.views.custom.CalldoradoCustomView;

public class CallerIdActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CalldoradoCustomView view = CalldoradoApplication.q(this).j;
        if (view != null) {
            view.setCalldoradoContext(this);
            setContentView(view.getRootView());
        }
    }
}
