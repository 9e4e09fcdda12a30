/*
 * Keeps the running Application as a static Context so that code without a Context can reach it
 * through a(). a() returns null until onCreate has run.
 */
package com.evtaza;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import yt.box;

public class BxApplication extends Application {
    public static Context b;

    static {
        box.classes2Init0(9);
    }

    public void onCreate() {
        super.onCreate();
        b = this;
    }

    public static Context a() {
        return b;
    }

    private native void BxLogout();
}
