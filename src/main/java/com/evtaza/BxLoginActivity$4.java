package com.evtaza;

import java.util.ArrayList;

import yt.box;

class BxLoginActivity$4 implements Runnable {
    final BxLoginActivity this$0;
    /**
     * This is the same list object given to the constructor, so changes to it before run() are
     * seen.
     */
    final ArrayList val$validUsers;

    static {
        box.classesInit0(8);
    }

    BxLoginActivity$4(BxLoginActivity activity, ArrayList validUsers) {
        this.this$0 = activity;
        this.val$validUsers = validUsers;
    }

    @Override
    public native void run();
}
