package com.evtaza.model;

import java.util.ArrayList;

/**
 * What BxCheckUserTask and BxValidateLoginTask report to the login screen.
 */
public interface LoginTaskResponse {
    void onLoginSuccess(String status, String exp_date, String isTrial);

    void onLoginSuccess(ArrayList<UserAccountModel> validUsers);

    void onLoginFailed(String response);
}
