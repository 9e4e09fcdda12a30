/*
 * Finishes the message fade-out: when the animation ends, it reaches the login activity through
 * the enclosing runnable's this$0 and hides its message box.
 */
package com.evtaza;

import android.view.View;
import android.view.animation.Animation;

import yt.box;

class BxLoginActivity$1$1 implements Animation.AnimationListener {
    final BxLoginActivity$1 this$1;

    static {
        box.classes3Init0(0);
    }

    BxLoginActivity$1$1(BxLoginActivity$1 runnable) {
        this.this$1 = runnable;
    }

    @Override
    public native void onAnimationRepeat(Animation animation);

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // GONE is needed because the alpha animation does not keep its end state, so without it
        // the box would snap back to full opacity.
        this$1.this$0.messageContainer.setVisibility(View.GONE);
    }
}
