/*
 * Shows a message in the normal color on the login activity; onLoginSuccess posts it through
 * runOnUiThread with the status and expiry text.
 */
package com.evtaza;

import yt.box;

class BxLoginActivity$2 implements Runnable {
    final BxLoginActivity this$0;
    final String val$message;

    static {
        box.classesInit0(6);
    }

    BxLoginActivity$2(BxLoginActivity activity, String message) {
        this.this$0 = activity;
        this.val$message = message;
    }

    @Override
    public void run() {
        // 0 is MESSAGE_TYPE_NORMAL
        BxLoginActivity.access$000(this$0, 0, val$message);
    }
}
