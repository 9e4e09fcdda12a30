/*
 * Posts the username, password and device id as a form to the given URL on a background thread,
 * then reads the JSON reply on the main thread. A reply with status, exp_date and is_trial counts
 * as success: three connection details are saved to the login preferences, and the handler
 * receives those three values. Every other outcome goes to the handler's failure call with a
 * message.
 */
package com.evtaza.task;

import android.content.Context;
import android.os.AsyncTask;

import com.evtaza.BxLoginActivity;
import com.evtaza.R;
import com.evtaza.model.LoginTaskResponse;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;

import u1d62u674u1d35uff9eu2c9u674.u2cbu2bfu2ceu2cau2c9ufe73.u2bfu1d4eufe76ufe76u2bfu1d4e.u2c6u2ceu2d1u2cfu1d35u1d62.u2ceufe76u2d1u1d35u5d9u1427.u674u2cau2c9u1d62u1d62u2cf.u2c9uff9eu2cfu2cfu2c6u2be;

import yt.box;

public class BxCheckUserTask extends AsyncTask<Void, Void, String> {

    private LoginTaskResponse responseHandler;
    private String     username;
    private String     password;
    private Context context;
    private String url;

    static{
        box.classes2Init0(6);
    }

    public BxCheckUserTask(Context context, LoginTaskResponse responseHandler, String username, String password, String url) {
        this.responseHandler = responseHandler;
        this.username = username;
        this.password = password;
        this.context = context;
        this.url = url;
    }

    // Decoded by the external string decoder after the native class init above
    private static final char[] hexArray = u2c9uff9eu2cfu2cfu2c6u2be.ᴵᵔـˈᴵᵢﹳʻˋᵎˑᵎʽᵢיᵢˑˑʿᐧ("ScKit-6a8cad446da36e7d24e6c67fa20394db64666fdcfe4d204244971593fa57e39c", "ScKit-4769de801b530014").toCharArray();

    @Override
    protected String doInBackground(Void... params) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            String form = "username=" + URLEncoder.encode(username, "UTF-8")
                    + "&password=" + URLEncoder.encode(password, "UTF-8")
                    + "&mac=" + URLEncoder.encode(String.valueOf(BxLoginActivity.getDeviceId(context)), "UTF-8");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(form.getBytes(StandardCharsets.UTF_8));
            }
            // For status 400 and above the error body is read, so a server's JSON error message
            // can still reach onPostExecute; the \\A delimiter makes next() return the whole body
            // as one token, and an empty body throws, which is caught below.
            return new Scanner(connection.getResponseCode() < 400 ? connection.getInputStream() : connection.getErrorStream(),
                    "UTF-8").useDelimiter("\\A").next();
        } catch (Exception e) {
            // Any failure, such as a malformed URL or no network, yields null, which onPostExecute
            // reports with the unreachable-server text.
            return null;
        }
    }

    @Override
    protected void onPostExecute(String result) {
        // This default stays unless the reply is JSON without the three success keys, in which
        // case the server's own message replaces it when present.
        String message = context.getString(R.string.bx_server_unreachable);
        if (result != null) {
            try {
                JSONObject answer = new JSONObject(result);
                if (answer.has("status") && answer.has("exp_date") && answer.has("is_trial")) {
                    // optString gives an empty string for a missing key, so absent counts are
                    // stored as empty strings instead of failing the login.
                    context.getSharedPreferences(BxLoginActivity.BX_LOGIN_PREF, Context.MODE_PRIVATE).edit()
                            .putString(BxLoginActivity.BX_ACTIVE_CONNECTIONS, answer.optString("active_cons"))
                            .putString(BxLoginActivity.BX_CREATED_AT, answer.optString("created_at"))
                            .putString(BxLoginActivity.BX_MAX_CONNECTIONS, answer.optString("max_connections"))
                            .apply();
                    responseHandler.onLoginSuccess(answer.getString("status"), answer.getString("exp_date"),
                            answer.getString("is_trial"));
                    return;
                }
                // For example, {"message":"Expired"} fails with "Expired", while {} keeps the
                // unreachable-server text.
                message = answer.optString("message", message);
            } catch (JSONException e) {
                // not JSON: the server gave no answer that can be read
            }
        }
        responseHandler.onLoginFailed(message);
    }
}
