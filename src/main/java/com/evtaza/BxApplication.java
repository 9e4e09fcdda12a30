package com.evtaza;

import android.app.Activity;
import android.content.Context;

import yt.box;

public class BxApplication extends Activity {
    public static Context b;

    static {
        // Runs on first use of the class, before onCreate, a() or BxLogout.
        box.classes2Init0(9);
    }

    public native void onCreate();

    public static native Context a();

    private native void BxLogout();
}
