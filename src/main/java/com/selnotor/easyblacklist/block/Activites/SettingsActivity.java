/*
 * Links the settings screen to its data. A switch reads and writes the call_drop flag through
 * BlackerPreference's prefs, and a link stacks a policy fragment over policyContainer. A back
 * handler closes that fragment first and closes the activity only when no fragment is showing.
 */
package com.selnotor.easyblacklist.block.Activites;

import android.os.Bundle;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;

import com.selnotor.easyblacklist.block.BlockerPreference;
import com.selnotor.easyblacklist.block.PolicyInfoActivity;
import com.selnotor.easyblacklist.block.R;

/**
 * The "call_drop" setting that ScreeningService reads, and the privacy policy page.
 */
public class SettingsActivity extends AppCompatActivity {

    public OnBackPressedCallback backPressedCallback;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);

        BlockerPreference preference = new BlockerPreference(this);
        SwitchCompat callDrop = findViewById(R.id.callDropSwitch);
        // Unset reads as true, the same default ScreeningService uses.
        callDrop.setChecked(preference.prefs.getBoolean("call_drop", true));
        // Each toggle is saved as soon as it happens, so leaving the screen needs no separate save
        // step.
        callDrop.setOnCheckedChangeListener((v, checked) -> preference.saveBoolean("call_drop", checked));

        // The policy page is added rather than replaced and put on the back stack so back can pop
        // it; each click adds a fresh instance.
        findViewById(R.id.privacyPolicyLink).setOnClickListener(v -> {
            PolicyInfoActivity fragment = new PolicyInfoActivity();
            fragment.url = "https://privacy-policy.example/home";
            fragment.title = getString(R.string.privacy_policy);
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.policyContainer, fragment)
                    .addToBackStack(null)
                    .commit();
        });

        // The callback is enabled from the start, so it takes every back press: while a fragment
        // sits in policyContainer it pops the back stack at once, otherwise it finishes the
        // activity.
        backPressedCallback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                if (getSupportFragmentManager().findFragmentById(R.id.policyContainer) != null) {
                    getSupportFragmentManager().popBackStackImmediate();
                } else {
                    finish();
                }
            }
        };
        // Passing the activity as the lifecycle owner lets the dispatcher remove the callback when
        // the activity is destroyed.
        getOnBackPressedDispatcher().addCallback(this, backPressedCallback);
    }
}
