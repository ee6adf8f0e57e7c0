/*
 * Sets up app-wide services when the process starts. attachBaseContext installs multidex. onCreate
 * then sets up Firebase, the Calldorado permission handler, Remote Config and Analytics. The
 * Remote Config instance is kept in the companion so other code can reach it after onCreate;
 * securePreferences is declared there but not assigned in this class. onCreate also registers a
 * local receiver for the CLEARDATA action. That receiver stores a CleanupThirdpartyData on the
 * result of CalldoradoApplication.q and sends CLEANER_CLASS_SET_ACTION aimed at SettingsActivity.
 */
package com.selnotor.easyblacklist.block

import android.app.Application
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.util.Log
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.multidex.MultiDex
import com.calldorado.Calldorado
import com.calldorado.CalldoradoApplication
import com.calldorado.permissions.CalldoradoPermissionHandler
import com.calldorado.ui.settings.SettingsActivity
import com.google.firebase.FirebaseApp
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.selnotor.easyblacklist.block.CallerSdk.CleanupThirdpartyData
import com.selnotor.easyblacklist.block.ads.SecurePreferences

open class MyApplication : Application() {
    companion object {
        lateinit var remoteConfig: FirebaseRemoteConfig
        lateinit var securePreferences: SecurePreferences
    }

    private val clearDataAction = "CLEARDATA"

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        // This runs before onCreate, so the extra dex files are loaded before the code below uses
        // classes in them.
        MultiDex.install(this)
    }

    override fun onCreate() {
        super.onCreate()
        // Initialized first because Remote Config and Analytics below use the default FirebaseApp.
        FirebaseApp.initializeApp(this)

        val tag = Calldorado.a
        // A RuntimeException from the permission handler is logged and does not stop start-up.
        try {
            CalldoradoPermissionHandler.a(this)
        } catch (e: RuntimeException) {
            Log.d(Calldorado.a, e.message)
            e.printStackTrace()
        }

        remoteConfig = FirebaseRemoteConfig.getInstance()

        // Network fetches happen at most once per 3600 seconds; in between, cached values are
        // used.
        val configSettings = FirebaseRemoteConfigSettings.Builder()
            .setMinimumFetchIntervalInSeconds(3600)
            .build()

        remoteConfig.setConfigSettingsAsync(configSettings)
        // The XML defaults answer reads until a fetched config has been activated.
        remoteConfig.setDefaultsAsync(R.xml.remote_config_defaults)
        remoteConfig.fetchAndActivate()
        // fetchAndActivate is asynchronous, so this read gets a default or a previously activated
        // value.
        remoteConfig.getBoolean("com_selnotor_easyblacklist_block_StartSplash")

        FirebaseAnalytics.getInstance(this)


        // Unregistering a receiver that was never registered does nothing, so this is a no-op on
        // first start and prevents a duplicate registration otherwise.
        LocalBroadcastManager.getInstance(this)
            .unregisterReceiver(clearDataReceiver)

        val filterCD = IntentFilter(clearDataAction)
        filterCD.addAction(clearDataAction)
        LocalBroadcastManager.getInstance(this).registerReceiver(clearDataReceiver,  filterCD)
    }

    /**
     * Held as a property, so onCreate unregisters and registers the same instance.
     */
    private val clearDataReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {

            com.calldorado.Calldorado.a

            CalldoradoApplication.q(context).let{ cdoApplication->
                cdoApplication.i = CleanupThirdpartyData()
            }

            // The intent names SettingsActivity as its component and this app as its package, and
            // it is delivered only through the in-process LocalBroadcastManager.
            val cleanerClass = ComponentName(context, SettingsActivity::class.java)
            val uploadActDataIntent = Intent("CLEANER_CLASS_SET_ACTION")
            uploadActDataIntent.setComponent(cleanerClass)
            uploadActDataIntent.setPackage(context.getPackageName())
            LocalBroadcastManager.getInstance(context).sendBroadcast(uploadActDataIntent)
        }
    }
}
