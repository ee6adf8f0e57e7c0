/*
 * Forwards content change notifications to a Kotlin callback that takes no arguments. The base
 * class sees selfChange and the URI first; the callback gets neither.
 */
package com.selnotor.easyblacklist.block;

import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;

import kotlin.jvm.functions.Function0;

public final class ContactContentObserver extends ContentObserver {
    public final Function0 onChangeCallback;

    public ContactContentObserver(Handler handler, Function0 onChangeCallback) {
        super(handler);

        this.onChangeCallback = onChangeCallback;
    }

    @Override
    public final void onChange(boolean selfChange, Uri uri) {
        super.onChange(selfChange, uri);

        this.onChangeCallback.invoke();
    }
}
