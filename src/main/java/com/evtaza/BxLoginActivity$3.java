/*
 * Fade-in listener for showMessage. When the 500 ms fade-in ends, it calls access$100, which
 * schedules the fade-out, so each message takes about 500 ms to appear, stays 3000 ms and takes
 * 500 ms to fade.
 */
package com.evtaza;

import android.view.animation.Animation;

import yt.box;

/**
 * onAnimationRepeat stays native; each callback reaches the activity through this$0.
 */
class BxLoginActivity$3 implements Animation.AnimationListener {
    final BxLoginActivity this$0;

    static {
        box.classesInit0(7);
    }

    BxLoginActivity$3(BxLoginActivity activity) {
        this.this$0 = activity;
    }

    @Override
    public native void onAnimationRepeat(Animation animation);

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        BxLoginActivity.access$100(this$0);
    }
}
