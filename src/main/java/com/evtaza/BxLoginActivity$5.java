/*
 * Shows the failure text in the error color and makes the login fields visible again so the user
 * can retry.
 */
package com.evtaza;

import yt.box;

class BxLoginActivity$5 implements Runnable {
    final BxLoginActivity this$0;
    final String val$message;

    static {
        box.classesInit0(2);
    }

    BxLoginActivity$5(BxLoginActivity activity, String message) {
        this.this$0 = activity;
        this.val$message = message;
    }

    @Override
    public void run() {
        // 1 is MESSAGE_TYPE_ERROR
        BxLoginActivity.access$000(this$0, 1, val$message);
        this$0.toggleInputFields(true);
    }
}
