/*
 * Subclasses the Calldorado third-party cleaner with a doCleaningWork override whose body is
 * empty, so the call returns at once.
 */
package com.selnotor.easyblacklist.block.CallerSdk;

import android.content.Context;

import com.calldorado.util.third_party.CalldoradoThirdPartyCleaner;
import com.calldorado.util.third_party.ThirdPartyListener;

public class CleanupThirdpartyData extends CalldoradoThirdPartyCleaner {


    @Override
    public void doCleaningWork(Context context, ThirdPartyListener thirdPartyListener) {
    }
}
