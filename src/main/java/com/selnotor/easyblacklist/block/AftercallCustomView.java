/*
 * Builds a custom view for the Calldorado library. getRootView inflates the layout and calls
 * initView, which shows or hides two buttons according to a remote config string and colours the
 * views for night mode. A tap on either button goes through onClick to doIntent, which opens the
 * app at SplashActivity with an ACTION extra. If the hosting context is a CallerIdActivity,
 * doIntent also closes it.
 */
package com.selnotor.easyblacklist.block;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.calldorado.ui.aftercall.CallerIdActivity;
import com.calldorado.ui.views.custom.CalldoradoCustomView;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.selnotor.easyblacklist.block.Activites.SplashActivity;

public class AftercallCustomView extends CalldoradoCustomView implements View.OnClickListener {
    private Context context;
    private RelativeLayout rootLayout;

    public AftercallCustomView(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * Reuses the app's own launch intent but points it at SplashActivity, so the screen that opens
     * reads the chosen action, "alarm" or "clock", from the ACTION extra.
     */
    private void doIntent(String actionn) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        intent.setClass(context, SplashActivity.class);
        intent.putExtra("ACTION", actionn);
        startActivity(intent);

        // The host is finished only when it is a CallerIdActivity; any other Calldorado context is
        // left open.
        if (getCalldoradoContext() instanceof CallerIdActivity) {

            ((CallerIdActivity) getCalldoradoContext()).finish();
        }
    }

    private void initView() {
        ImageView image_alarm = rootLayout.findViewById(R.id.image_alarm);
        ImageView image_clock = rootLayout.findViewById(R.id.image_clock);
        RelativeLayout mainLayout = rootLayout.findViewById(R.id.mainL);
        TextView label = rootLayout.findViewById(R.id.label);
        TextView label2 = rootLayout.findViewById(R.id.label2);
        LinearLayout alarmButton = rootLayout.findViewById(R.id.alarmButton);
        LinearLayout clockButton = rootLayout.findViewById(R.id.clockButton);

        // When the remote config is not yet available, both buttons keep the visibility set in the
        // layout.
        FirebaseRemoteConfig remoteConfig = MyApplication.remoteConfig;
        if (remoteConfig != null) {
            // The value is matched by substring, so "12" shows both buttons, "2" shows only the
            // clock button, and a value with neither digit hides both.
            String AFTERCALL_ICONS = remoteConfig.getString("icon_shown_after_call");
            if (AFTERCALL_ICONS.contains("1")) {
                alarmButton.setVisibility(View.VISIBLE);
            } else {
                alarmButton.setVisibility(View.GONE);
            }
            if (AFTERCALL_ICONS.contains("2")) {
                clockButton.setVisibility(View.VISIBLE);

            } else {
                clockButton.setVisibility(View.GONE);
            }

        }
        // Both buttons report to this view's onClick, which tells them apart by id.
        rootLayout.findViewById(R.id.alarmButton).setOnClickListener(this);
        rootLayout.findViewById(R.id.clockButton).setOnClickListener(this);

        // Night mode gets a black background with white labels and icon tints; otherwise the two
        // colours are swapped.
        if (isDarkModeEnabled(context)) {
            mainLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.black));
            image_alarm.setColorFilter(ContextCompat.getColor(context, R.color.white));
            image_clock.setColorFilter(ContextCompat.getColor(context, R.color.white));
            label.setTextColor(ContextCompat.getColor(context, R.color.white));
            label2.setTextColor(ContextCompat.getColor(context, R.color.white));

        } else {
            mainLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
            label.setTextColor(ContextCompat.getColor(context, R.color.black));
            image_alarm.setColorFilter(ContextCompat.getColor(context, R.color.black));
            image_clock.setColorFilter(ContextCompat.getColor(context, R.color.black));
            label2.setTextColor(ContextCompat.getColor(context, R.color.black));
        }

    }

    /**
     * Masks uiMode down to its night bits, so other flags packed into uiMode do not affect the
     * comparison.
     */
    private boolean isDarkModeEnabled(Context context) {
        int nightModeFlags = context.getResources().getConfiguration().uiMode &
                Configuration.UI_MODE_NIGHT_MASK;
        return nightModeFlags == Configuration.UI_MODE_NIGHT_YES;
    }

    /**
     * Inflates a new layout on every call. initView must run after the inflate because it looks up
     * its children in rootLayout.
     */
    @Override
    public View getRootView() {
        rootLayout = (RelativeLayout) View.inflate(context, R.layout.aftercall_layout, null);
        initView();
        return rootLayout;

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.alarmButton) {
            doIntent("alarm");
        } else if (v.getId() == R.id.clockButton) {
            doIntent("clock");
        }

    }
}
