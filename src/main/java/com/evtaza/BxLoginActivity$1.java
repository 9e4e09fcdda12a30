/*
 * Runnable that hideMessageLater posts with a 3000 ms delay. It fades the login activity's message
 * box out over 500 ms, and BxLoginActivity$1$1 hides the box when the fade ends.
 */
package com.evtaza;

import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

import yt.box;

class BxLoginActivity$1 implements Runnable {
    final BxLoginActivity this$0;

    static {
        box.classesInit0(5);
    }

    BxLoginActivity$1(BxLoginActivity activity) {
        this.this$0 = activity;
    }

    @Override
    public void run() {
        Animation fadeOut = new AlphaAnimation(1f, 0f);
        fadeOut.setDuration(500);
        fadeOut.setAnimationListener(new BxLoginActivity$1$1(this));
        this$0.messageContainer.startAnimation(fadeOut);
    }
}
