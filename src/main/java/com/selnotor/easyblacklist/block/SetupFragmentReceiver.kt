/*
 * On a PHONE_STATE broadcast, builds an AftercallCustomView and assigns either it or null to
 * app.j. The choice depends on the nativeActionString flag in the cdo_config_stats preferences,
 * which defaults to true when missing. The preference read is done inside a synchronized block on
 * configs.b.
 */
package com.selnotor.easyblacklist.block

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.calldorado.Calldorado
import com.calldorado.CalldoradoApplication
import com.calldorado.configs.Configs

open class SetupFragmentReceiver: BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        if (intent.getAction().equals("android.intent.action.PHONE_STATE")) {
            val aftercallView = AftercallCustomView(context)
            Calldorado.a
            val app = CalldoradoApplication.q(context)
            val configs: Configs = app.a
            val showNative = synchronized(configs.b) {
                configs.a.getSharedPreferences("cdo_config_stats", Context.MODE_PRIVATE).getBoolean("nativeActionString", true)
            }
            if (showNative)
                app.j = aftercallView
            else
                app.j = null
        }
    }
}
