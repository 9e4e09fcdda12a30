/*
 * Posted from onLoginSuccess(ArrayList) to show the success message, which lists the account type
 * of each validated user.
 */
package com.evtaza;

import com.evtaza.model.UserAccountModel;

import java.util.ArrayList;

import yt.box;

class BxLoginActivity$4 implements Runnable {
    final BxLoginActivity this$0;
    final ArrayList val$validUsers;

    static {
        box.classesInit0(8);
    }

    BxLoginActivity$4(BxLoginActivity activity, ArrayList validUsers) {
        this.this$0 = activity;
        this.val$validUsers = validUsers;
    }

    @Override
    public void run() {
        StringBuilder accounts = new StringBuilder();
        for (Object user : val$validUsers) {
            // The separator is skipped while the builder is empty, so the types "A" and "B" give
            // "A, B", and an empty list puts an empty string into the message.
            accounts.append(accounts.length() == 0 ? "" : ", ").append(((UserAccountModel) user).getAccountType());
        }
        // 2 is MESSAGE_TYPE_SUCCESS
        BxLoginActivity.access$000(this$0, 2, this$0.getString(R.string.bx_login_success, accounts));
    }
}
