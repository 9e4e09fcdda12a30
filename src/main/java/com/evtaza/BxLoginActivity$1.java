package com.evtaza;

import yt.box;

/**
 * Keeps a strong reference to the activity until this Runnable is dropped.
 */
class BxLoginActivity$1 implements Runnable {
    final BxLoginActivity this$0;

    static {
        box.classesInit0(5);
    }

    BxLoginActivity$1(BxLoginActivity activity) {
        this.this$0 = activity;
    }

    @Override
    public native void run();
}
