/*
 * Runs the app's startup screen. If the phone-state, contacts and call-log permissions are already
 * granted, it goes straight to setup; otherwise it shows a permission page, then a consent page
 * that either continues or asks for the draw-over-apps permission. setupAdsAndConsent is the point
 * where these paths meet: it accepts the Calldorado conditions, optionally starts AppLovin, and
 * requests the UMP consent state, whose failure path calls initAds directly. initAds races a
 * three-second fallback against Google Mobile Ads initialization, and the first to fire loads ads
 * and calls goToNextScreen, which defers itself while the activity is paused.
 */
package com.selnotor.easyblacklist.block.Activites;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentTransaction;

import com.applovin.sdk.AppLovinPrivacySettings;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;
import com.applovin.sdk.AppLovinSdkInitializationConfiguration;
import com.calldorado.Calldorado;
import com.calldorado.CalldoradoApplication;
import com.google.android.gms.ads.MobileAds;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.UserMessagingPlatform;
import com.selnotor.easyblacklist.block.CallerSdk.PermissionToolTipActivity;
import com.selnotor.easyblacklist.block.MyApplication;
import com.selnotor.easyblacklist.block.PolicyInfoActivity;
import com.selnotor.easyblacklist.block.R;
import com.selnotor.easyblacklist.block.ads.AppOpenManagerSplash;
import com.selnotor.easyblacklist.block.ads.InterstitialUtils;
import com.selnotor.easyblacklist.block.ads.NativeUtils;
import com.selnotor.easyblacklist.block.ads.SecurePreferences;

import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.atomic.AtomicBoolean;

public class SplashActivity extends AppCompatActivity {

    public static final int DEFAULT_FLAG = 0;
    /**
     * Created in setupAdsAndConsent and used by initAds to post delayedTask, so setupAdsAndConsent
     * must run before initAds.
     */
    public Handler handler;
    /**
     * The three-second fallback posted by initAds; kept so the Mobile Ads init callback can remove
     * it.
     */
    public Runnable delayedTask;
    /**
     * Shared guard between the fallback and the init callback: whichever runs first sets it, and
     * the other then does nothing.
     */
    public boolean adHandled = false;
    /**
     * Set when goToNextScreen is called while paused; onResume clears it and replays the
     * navigation.
     */
    public boolean pendingNavigation = false;
    public boolean paused = false;
    /**
     * Incremented each time requestOverlayPermission opens the overlay settings screen.
     */
    public int overlayRequestCount = 0;
    public ActivityResultLauncher<Intent> overlayLauncher;
    public TextView loadingText;
    public ConsentInformation consentInfo;
    public RelativeLayout permissionLayout, consentLayout, mainLayout;
    public CheckBox consentCheckBox;
    /**
     * Cleared in onCreate when the permission pages are shown, which turns off the app-open ad in
     * goToNextScreen.
     */
    public boolean adsAllowed = true;
    /**
     * getAndSet(true) returns the previous value, so the first initAds call sees false and any
     * later call sees true.
     */
    public final AtomicBoolean adRequested = new AtomicBoolean(false);
    public ImageView logoImage;
    /**
     * Mirrors the consent checkbox; the Continue button resets it to false once it has been used.
     */
    public boolean consentAccepted = false;
    public OnBackPressedCallback backPressedCallback;
    public ActivityResultLauncher<Intent> settingsLauncher;

    /**
     * Loads the native and interstitial ads and navigates, either at once or after a race between
     * a timer and SDK initialization. A null ConsentInformation, or one that cannot request ads,
     * takes the outer else branch. Any exception is caught and printed.
     */
    public static void initAds(SplashActivity activity, ConsentInformation information) {
        try {
            if (information != null && information.canRequestAds()) {
                // Example: on the first call with ads allowed, getAndSet returns false, so the
                // else branch starts the race. On a second call it returns true, so ads load and
                // navigation happens at once, with no waiting for Mobile Ads.
                if (activity.adRequested.getAndSet(true)) {
                    NativeUtils.getInstance().loadAd(activity);
                    InterstitialUtils interstitial = InterstitialUtils.getInstance();
                    // The interstitial loads only when its canLoad flag allows it; the native ad
                    // is always requested.
                    if (interstitial.canLoad) {
                        interstitial.loadAd(activity);
                    }

                    activity.goToNextScreen();

                } else {
                    // Fallback that navigates anyway if Mobile Ads has not finished initializing
                    // within 3000 ms; the adHandled check stops it from running the work a second
                    // time.
                    activity.delayedTask = () -> {
                        if (!activity.adHandled) {
                            activity.adHandled = true;
                            NativeUtils.getInstance().loadAd(activity);

                            InterstitialUtils interstitial = InterstitialUtils.getInstance();
                            if (interstitial.canLoad) {
                                interstitial.loadAd(activity);
                            }

                            activity.goToNextScreen();
                        }
                    };
                    activity.handler.postDelayed(activity.delayedTask, 3000);

                    // If initialization completes first, the pending fallback is removed and
                    // adHandled is set, so the ads load and navigation happens exactly once.
                    MobileAds.initialize(activity.getApplicationContext(), initializationStatus -> {
                        if (!activity.adHandled) {
                            if (activity.handler != null && activity.delayedTask != null) {
                                activity.handler.removeCallbacks(activity.delayedTask);
                            }

                            activity.adHandled = true;
                            NativeUtils.getInstance().loadAd(activity);

                            InterstitialUtils interstitial = InterstitialUtils.getInstance();
                            if (interstitial.canLoad) {
                                interstitial.loadAd(activity);
                            }

                            activity.goToNextScreen();
                        }
                    });
                }
            } else {
                // Same race as above, used when consent information is missing or does not permit
                // ad requests; Mobile Ads is still initialized in this branch.
                activity.delayedTask = () -> {
                    if (!activity.adHandled) {
                        activity.adHandled = true;
                        NativeUtils.getInstance().loadAd(activity);

                        InterstitialUtils interstitial = InterstitialUtils.getInstance();
                        if (interstitial.canLoad) {
                            interstitial.loadAd(activity);
                        }

                        activity.goToNextScreen();
                    }
                };
                activity.handler.postDelayed(activity.delayedTask, 3000);

                MobileAds.initialize(activity.getApplicationContext(), initializationStatus -> {
                    if (!activity.adHandled) {
                        if (activity.handler != null && activity.delayedTask != null) {
                            activity.handler.removeCallbacks(activity.delayedTask);
                        }

                        activity.adHandled = true;
                        NativeUtils.getInstance().loadAd(activity);

                        InterstitialUtils interstitial = InterstitialUtils.getInstance();
                        if (interstitial.canLoad) {
                            interstitial.loadAd(activity);
                        }

                        activity.goToNextScreen();
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens MainActivity and finishes the splash, with an app-open ad first when the StartAppOpen
     * preference is true and adsAllowed is still set.
     */
    public final void goToNextScreen() {
        // Starting an activity or showing an ad while paused is deferred; onResume calls this
        // method again once the activity returns.
        if (paused) {
            pendingNavigation = true;
            return;
        }
        SecurePreferences preferences = MyApplication.securePreferences;

        if (preferences.getBoolean("com_selnotor_easyblacklist_block_StartAppOpen") && adsAllowed) {
            // The ad unit id is read from preferences on every call and set on the static field
            // before showAd uses it.
            AppOpenManagerSplash.adUnitId = preferences.getString("com_selnotor_easyblacklist_block_openAds");
            // The app-open manager is a lazily created static instance shared across calls.
            if (AppOpenManagerSplash.instance == null) {
                AppOpenManagerSplash.instance = new AppOpenManagerSplash();
            }
            // Navigation in this branch happens in onAdClosed; onAdLoading and onAdFailed only
            // toggle the loading text.
            AppOpenManagerSplash.instance.showAd(SplashActivity.this, new AppOpenManagerSplash.OpenAdsAdListener() {
                @Override
                public void onAdLoading() {
                    loadingText.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAdFailed() {
                    loadingText.setVisibility(View.INVISIBLE);
                }

                @Override
                public void onAdClosed() {
                    loadingText.setVisibility(View.INVISIBLE);
                    startActivity(new Intent(SplashActivity.this, MainActivity.class));
                    finish();
                }

            });
        } else {
            startActivity(new Intent(SplashActivity.this, MainActivity.class));
            finish();
        }
    }

    /**
     * Slides a policy fragment into policyContainer and records it on the back stack, so the back
     * handlers can find it there and pop it.
     */
    public final void showPolicyFragment(PolicyInfoActivity policyFragment) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Enter and exit use slide_up; the pop enter and pop exit animations use slide_down, so
        // going back slides the page away downward.
        transaction.setCustomAnimations(R.anim.slide_up, R.anim.slide_up, R.anim.slide_down, R.anim.slide_down);
        transaction.add(R.id.policyContainer, policyFragment);
        transaction.addToBackStack(policyFragment.getClass().getName());
        transaction.commit();
    }

    /**
     * Second onboarding step. consentAccepted follows the checkbox.
     */
    public final void showConsentLayout() {
        // The click listener runs after the checkbox has toggled, so isChecked already holds the
        // new state.
        consentCheckBox.setOnClickListener(v -> {
            consentAccepted = consentCheckBox.isChecked();
        });
        ImageView indicator1 = findViewById(R.id.consentIndicator1);
        ImageView indicator2 = findViewById(R.id.consentIndicator2);
        MaterialButton continueButton = findViewById(R.id.consentButton);
        indicator1.setImageResource(R.drawable.indicator_active_consent);
        indicator2.setImageResource(R.drawable.indicator_inactive_consent);

        // A ticked box goes straight to setup; otherwise the overlay permission is requested, and
        // that path also reaches setup if the permission is already granted.
        continueButton.setOnClickListener(v -> {
            if (consentAccepted) {
                // Resetting the flag means a second tap needs the checkbox to be clicked again
                // before it skips the overlay request.
                consentAccepted = false;
                consentLayout.setVisibility(View.GONE);
                mainLayout.setVisibility(View.VISIBLE);
                setupAdsAndConsent();
            } else {
                requestOverlayPermission(this);
            }
        });

        consentLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash_layout);

        permissionLayout = findViewById(R.id.permissionsLayout);
        logoImage = findViewById(R.id.logoImage);
        loadingText = findViewById(R.id.loadingText);

        consentCheckBox = findViewById(R.id.consentCheckBox);
        consentLayout = findViewById(R.id.consentLayout);
        mainLayout = findViewById(R.id.mainContent);

        // SecurePreferences.init must run before MyApplication.securePreferences is read on the
        // next line.
        SecurePreferences.init(this);

        SecurePreferences preferences = MyApplication.securePreferences;
        // Runs only when the stored ccpa flag is true; the negated value is written into the
        // Calldorado application object.
        if (preferences.getBoolean("com_selnotor_easyblacklist_block_ccpa")) {
            boolean consent = !(CalldoradoApplication.q(SplashActivity.this).a.a().D);
            CalldoradoApplication application = CalldoradoApplication.q(SplashActivity.this);
            application.v = consent;
            if (application.x != null) {
                application.x.setDoNotSellMyData(consent);
            }
        }

        // All three runtime permissions must be granted to skip onboarding; if any one is missing,
        // the permission page is shown.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(this, Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(this, Manifest.permission.READ_CALL_LOG) == PackageManager.PERMISSION_GRANTED
        ) {
            permissionLayout.setVisibility(View.GONE);
            consentLayout.setVisibility(View.GONE);
            mainLayout.setVisibility(View.VISIBLE);
            setupAdsAndConsent();

        } else {
            adsAllowed = false; // no app-open ad after the permission flow
            permissionLayout.setVisibility(View.VISIBLE);
            consentLayout.setVisibility(View.GONE);
            mainLayout.setVisibility(View.GONE);

            MaterialTextView appInfo = findViewById(R.id.appInfo);
            ImageView indicator1 = findViewById(R.id.indicator1);
            ImageView indicator2 = findViewById(R.id.indicator2);
            indicator1.setImageResource(R.drawable.indicator_active);
            indicator2.setImageResource(R.drawable.indicator_inactive);

            MaterialTextView secondInfotext = findViewById(R.id.secondInfotext);
            MaterialButton permissionButton = findViewById(R.id.permissionButton);

            String policyText = getResources().getString(R.string.privacy_policy);
            String termsText = getResources().getString(R.string.terms_of_service);

            // The separator " | " is three characters long, which is why the terms span below
            // starts at policyText.length() + 3.
            String fullText = policyText + " | " + termsText;
            SpannableString spannableString = new SpannableString(fullText);

            final String policyUrl = "https://privacy-policy.example/home";

            // Both spans open the same policy URL in a PolicyInfoActivity fragment and differ only
            // in the title they pass.
            ClickableSpan policyClick = new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    PolicyInfoActivity fragment = new PolicyInfoActivity();
                    fragment.url = policyUrl;
                    fragment.title = policyText;
                    showPolicyFragment(fragment);
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    super.updateDrawState(ds);
                    int color = ContextCompat.getColor(SplashActivity.this.getApplicationContext(), R.color.privacy_color);
                    ds.setColor(color);
                    ds.setUnderlineText(true);
                }
            };

            ClickableSpan termsClick = new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    PolicyInfoActivity fragment = new PolicyInfoActivity();
                    fragment.url = policyUrl;
                    fragment.title = termsText;
                    showPolicyFragment(fragment);
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    super.updateDrawState(ds);
                    int color = ContextCompat.getColor(SplashActivity.this.getApplicationContext(), R.color.privacy_color);
                    ds.setColor(color);
                    ds.setUnderlineText(true);
                }
            };

            spannableString.setSpan(policyClick, 0, policyText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // Example: with a 14-character policy text and a 16-character terms text, the first
            // span covers 0..14 and the second covers 17..33.
            spannableString.setSpan(termsClick, policyText.length() + 3, policyText.length() + 3 + termsText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            MaterialTextView mainDescr = findViewById(R.id.principles);
            mainDescr.setText(spannableString);
            // LinkMovementMethod is needed for the ClickableSpans to receive taps, and the
            // transparent highlight removes the colored flash on tap.
            mainDescr.setMovementMethod(LinkMovementMethod.getInstance());
            mainDescr.setHighlightColor(Color.TRANSPARENT);

            MaterialTextView consentDescr = findViewById(R.id.consent);
            // The same SpannableString and span objects are shown in both the main and the consent
            // text views.
            consentDescr.setText(spannableString);
            consentDescr.setMovementMethod(LinkMovementMethod.getInstance());
            consentDescr.setHighlightColor(Color.TRANSPARENT);


            // These info dialogs pass requestOverlay as false, so their OK button only dismisses.
            appInfo.setOnClickListener(v -> {
                String permissionsHeader = getResources().getString(R.string.realTime_callBlocking);
                String permissionsMessage = getResources().getString(R.string.real_time_blocking_info_des);
                showInfoDialog(permissionsHeader, permissionsMessage, false);
            });

            secondInfotext.setOnClickListener(v -> {
                String permissionsHeader = getResources().getString(R.string.contacts_permission);
                String permissionsMessage = getResources().getString(R.string.contacts_permission_des);
                showInfoDialog(permissionsHeader, permissionsMessage, false);
            });

            // Re-checks at tap time, so permissions granted elsewhere move the user straight to
            // the consent page.
            permissionButton.setOnClickListener(v -> {
                if (
                        ContextCompat.checkSelfPermission(SplashActivity.this, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED &&
                                ContextCompat.checkSelfPermission(SplashActivity.this, Manifest.permission.READ_CALL_LOG) == PackageManager.PERMISSION_GRANTED &&
                                ContextCompat.checkSelfPermission(SplashActivity.this, Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED
                ) {
                    permissionLayout.setVisibility(View.GONE);
                    showConsentLayout();
                } else {
                    // Request code 1 is matched in onRequestPermissionsResult, and grantResults
                    // follow this array's order: phone state, call log, contacts.
                    ActivityCompat.requestPermissions(
                            SplashActivity.this,
                            new String[]{
                                    Manifest.permission.READ_PHONE_STATE,
                                    Manifest.permission.READ_CALL_LOG,
                                    Manifest.permission.READ_CONTACTS
                            },
                            1
                    );
                }
            });
        }

        // Back pops the policy fragment when one is showing in policyContainer.
        getOnBackPressedDispatcher().addCallback(
                SplashActivity.this,
                new OnBackPressedCallback(true) {
                    @Override
                    public void handleOnBackPressed() {
                        if (getSupportFragmentManager().findFragmentById(R.id.policyContainer) != null) {
                            getSupportFragmentManager().popBackStackImmediate();
                        } else {
                            System.exit(0);
                            finishAffinity();
                        }
                    }
                }
        );

        // Set up overlay permission launcher
        overlayLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                result -> {
                    // The result code is ignored; only the current overlay permission decides
                    // whether setup continues, so returning without granting leaves the consent
                    // page in place.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && Settings.canDrawOverlays(SplashActivity.this)) {
                        consentLayout.setVisibility(View.GONE);
                        mainLayout.setVisibility(View.VISIBLE);
                        setupAdsAndConsent();
                    }
                }
        );

        // Launched by showSettingsDialog to open this app's details screen in system settings.
        settingsLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                result -> {
                    ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE);
                    ContextCompat.checkSelfPermission(this, Manifest.permission.READ_CALL_LOG);
                    ContextCompat.checkSelfPermission(this, Manifest.permission.READ_CONTACTS);
                });

        // Pops the policy fragment if one is showing; otherwise it finishes the splash activity.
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
        getOnBackPressedDispatcher().addCallback(this, backPressedCallback);
    }

    @Override
    public final void onPause() {
        // Makes goToNextScreen defer navigation until onResume.
        paused = true;
        super.onPause();
    }


    @Override
    public final void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the request sent by the permission button, code 1, is handled here.
        if (requestCode == 1) {
            // An empty result, as when the request is interrupted, and any denial both lead to the
            // settings dialog.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED &&
                    grantResults[1] == PackageManager.PERMISSION_GRANTED &&
                    grantResults[2] == PackageManager.PERMISSION_GRANTED) {
                permissionLayout.setVisibility(View.GONE);
                showConsentLayout();
            } else {
                // Shown when permissions are denied so the user can grant them from the app's
                // system settings page.
                showSettingsDialog();
            }
        }
    }

    @Override
    public final void onResume() {
        // A navigation deferred while paused is replayed here, once, before super.onResume.
        paused = false;
        if (pendingNavigation) {
            pendingNavigation = false;
            goToNextScreen();
        }
        super.onResume();
    }

    /**
     * Builds a custom dialog whose Allow button opens this app's system settings, while the
     * underlined "remind me later" text just dismisses it and leaves the permission page showing.
     */
    public final void showSettingsDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View dialogView = getLayoutInflater().inflate(R.layout.permission_dialog, null);
        builder.setView(dialogView);
        AlertDialog dialog = builder.create();

        TextView remindLaterText = dialogView.findViewById(R.id.cross_text);
        String remindLaterString = getResources().getString(R.string.remind_me_later);
        SpannableString spannable = new SpannableString(remindLaterString);
        // The underline covers the whole string, from 0 to its length, with no span flags.
        spannable.setSpan(new UnderlineSpan(), 0, spannable.length(), 0);
        remindLaterText.setText(spannable);

        MaterialButton allowButton = dialogView.findViewById(R.id.allow_button);

        // The transparent window background lets the inflated layout's own shape show instead of
        // the default dialog frame.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        allowButton.setOnClickListener(v -> {
            dialog.dismiss();
            // A package: URI built from getPackageName points the settings screen at this app.
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.fromParts("package", getPackageName(), null));
            settingsLauncher.launch(intent);
        });
        remindLaterText.setOnClickListener(v -> {
            dialog.dismiss();
        });

        dialog.show();
    }

    /**
     * Sends the user to the overlay-permission screen, or continues into setup right away when the
     * permission is already granted.
     */
    public static void requestOverlayPermission(SplashActivity activity) {
        if (!Settings.canDrawOverlays(activity)) {
            activity.overlayRequestCount++;

            // The package URI opens the overlay toggle for this app only; the result returns
            // through overlayLauncher.
            Intent overlayIntent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + activity.getPackageName()));
            activity.overlayLauncher.launch(overlayIntent);
            // After 200 ms a tooltip activity is started on top of the settings screen, carrying
            // the how_to_enable_full text under the "autostart" extra.
            Timer t = new Timer();
            t.schedule(new TimerTask() {
                @Override
                public void run() {

                    String permAuto = activity.getResources().getString(R.string.how_to_enable_full);
                    Intent intent = new Intent(activity, PermissionToolTipActivity.class).putExtra("autostart", permAuto);
                    activity.startActivity(intent);
                    t.cancel(); // one-shot: ends the timer's thread
                }
            }, 200);

        } else {// Overlay permission granted
            // Same transition as the consent button's accepted path: hide the consent page, show
            // the main content, run setup.
            activity.consentLayout.setVisibility(View.GONE);
            activity.mainLayout.setVisibility(View.VISIBLE);
            activity.setupAdsAndConsent();
        }
    }

    /**
     * Shows a header and message dialog; when requestOverlay is true, tapping OK also starts the
     * overlay permission request.
     */
    public final void showInfoDialog(String header, String message, boolean requestOverlay) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View dialogView = getLayoutInflater().inflate(R.layout.info_dialog, null);
        builder.setView(dialogView);
        AlertDialog dialog = builder.create();

        TextView headerText = dialogView.findViewById(R.id.info_header);
        headerText.setText(header);
        MaterialTextView messageText = dialogView.findViewById(R.id.info_message);
        MaterialButton okButton = dialogView.findViewById(R.id.allow_button);
        messageText.setText(message);

        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        okButton.setOnClickListener(v -> {
            dialog.dismiss();
            if (requestOverlay) {
                requestOverlayPermission(this);
            }
        });
        dialog.show();
    }


    /**
     * Shared final setup step reached from every onboarding path; it ends by requesting UMP
     * consent, and a failed request calls initAds directly.
     */
    public final void setupAdsAndConsent() {
        logoImage.setImageResource(R.drawable.blue_logo);
        HashMap<Calldorado.Condition, Boolean> map = new HashMap<>();
        map.put(Calldorado.Condition.EULA, true);
        map.put(Calldorado.Condition.PRIVACY_POLICY, true);
        // Both the EULA and PRIVACY_POLICY conditions are marked true in the map that is passed
        // in.
        Calldorado.a(this, map);

        try {
            SecurePreferences preferences = MyApplication.securePreferences;
            // AppLovin is set up only when the stored IsApplovinStart flag is true; do-not-sell is
            // set before initialization.
            if (preferences.getBoolean("com_selnotor_easyblacklist_block_IsApplovinStart")) {
                AppLovinPrivacySettings.setDoNotSell(true, this);
                AppLovinSdkInitializationConfiguration initConfig;

                // The SDK key is read from preferences and the mediation provider is "max"; any
                // exception is printed and setup still goes on to the consent request.
                initConfig = AppLovinSdkInitializationConfiguration.builder(preferences.getString("sdkkey"), this)
                        .setMediationProvider("max")
                        .build();

                // Initialize the AppLovin SDK with your initConfig
                AppLovinSdk.getInstance(this).initialize(initConfig, new AppLovinSdk.SdkInitializationListener() {
                    @Override
                    public void onSdkInitialized(final AppLovinSdkConfiguration configuration) {
                    }
                });
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        // A no-argument Handler binds to the calling thread's looper, here the main thread, so
        // delayedTask later runs on the UI thread.
        handler = new Handler();

        // Requests are marked as not under the age of consent.
        ConsentRequestParameters parameters = new ConsentRequestParameters.Builder()
                .setTagForUnderAgeOfConsent(false)
                .build();
        consentInfo = UserMessagingPlatform.getConsentInformation(this);
        // The success listener goes on to the consent form; the error lambda skips the form and
        // calls initAds with the current consent information.
        consentInfo.requestConsentInfoUpdate(SplashActivity.this, parameters,
                new ConsentInfoUpdateListener(this),
                formError -> initAds(this, consentInfo)); // Fail safe
    }

    /**
     * On a successful consent update, any required form is shown, and the dismiss listener continues
     * the startup.
     */
    public static final class ConsentInfoUpdateListener implements ConsentInformation.OnConsentInfoUpdateSuccessListener {

        /**
         * The splash activity is used as the host for showing the consent form.
         */
        public final SplashActivity activity;

        public ConsentInfoUpdateListener(SplashActivity activity) {
            this.activity = activity;
        }

        @Override
        public final void onConsentInfoUpdateSuccess() {
            // UMP shows the form only when the consent status needs it; otherwise it calls the
            // dismiss listener right away.
            UserMessagingPlatform.loadAndShowConsentFormIfRequired(activity, new ConsentDismissListener(this));
        }
    }
}
