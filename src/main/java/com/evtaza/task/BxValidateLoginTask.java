/*
 * Finds which portals accept the user's credentials. init must run before execute, because it
 * stores the context, the handler and the account whose URL, username and password the background
 * work reads. The background step downloads a JSON portal list from the account URL, checks each
 * entry as an xc or m3u portal, and keeps the ones that pass. The main-thread step turns each kept
 * portal into a copy of the account and reports them, or reports a failure message if none pass.
 */
package com.evtaza.task;

import android.content.Context;
import android.os.AsyncTask;

import com.evtaza.R;
import com.evtaza.model.LoginTaskResponse;
import com.evtaza.model.UserAccountModel;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Scanner;

import yt.box;

public class BxValidateLoginTask extends AsyncTask<Void, Void, ArrayList<BxValidateLoginTask.BxPortalDataObj>> {
    private LoginTaskResponse responseHandler;
    private Context context;
    private String  username;
    private String  password;
    private String  shift;
    UserAccountModel userModel;

    static
    {
        box.classes3Init0(3);
    }

    public void init(final Context context, final LoginTaskResponse responseHandler, UserAccountModel userModel) {
        this.context = context;
        this.responseHandler = responseHandler;
        this.userModel = userModel;
        this.username = userModel.getUsername();
        this.password = userModel.getPassword();
    }

    /**
     * Requests type/username/password/id.ts relative to the portal's xc address and treats only
     * HTTP 200 as reachable. For example, type live with id 42 fetches live/name/pass/42.ts. Any
     * I/O error gives false.
     */
    public boolean checkStreamAccessiable(BxPortalDataObj portal, String streamType, String streamId) {
        try {
            URL stream = new URL(portal.xcPortalUrl, streamType + "/" + username + "/" + password + "/" + streamId + ".ts");
            return ((HttpURLConnection) stream.openConnection()).getResponseCode() == HttpURLConnection.HTTP_OK;
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Settings for one portal as read from the list; accountType selects which check applies.
     */
    public class BxPortalDataObj {
        public String       accountType = null;
        public String       validContentType = null;
        public boolean      validContentLenghtCheck = false;
        public URL          xcPortalUrl = null;
        public URL          m3uUrl = null;
        public URL          m3uEpgUrl = null;
        public String       requestMethod = null;
        public int          accessStreamId = -1;
    }

    private ArrayList<BxPortalDataObj> getAllPortals(URL baseUrl) throws Exception {
        JSONArray list = new JSONArray(new Scanner(new URL(baseUrl, "portals").openStream(), "UTF-8").useDelimiter("\\A").next());
        ArrayList<BxPortalDataObj> portals = new ArrayList<>();
        for (int i = 0; i < list.length(); i++) {
            JSONObject item = list.getJSONObject(i);
            BxPortalDataObj portal = new BxPortalDataObj();
            portal.accountType = item.getString("accountType");
            portal.xcPortalUrl = item.has("xcPortalUrl") ? new URL(item.getString("xcPortalUrl")) : null;
            portal.m3uUrl = item.has("m3uUrl") ? new URL(item.getString("m3uUrl")) : null;
            portal.m3uEpgUrl = item.has("m3uEpgUrl") ? new URL(item.getString("m3uEpgUrl")) : null;
            // Missing keys fall back to defaults: GET, a null content type, no length check,
            // stream id -1, and null for absent addresses.
            portal.requestMethod = item.optString("requestMethod", "GET");
            portal.validContentType = item.optString("validContentType", null);
            portal.validContentLenghtCheck = item.optBoolean("validContentLenghtCheck");
            portal.accessStreamId = item.optInt("accessStreamId", -1);
            portals.add(portal);
        }
        return portals;
    }
    private URL getBaseUrl() throws Exception {
        return new URL(userModel.getUrl());
    }

    @Override
    protected ArrayList<BxPortalDataObj> doInBackground(Void... params) {
        ArrayList<BxPortalDataObj> valid = new ArrayList<>();
        try {
            for (BxPortalDataObj portal : getAllPortals(getBaseUrl())) {
                try {
                    // An xc portal passes when its auth check succeeds and, if it names a stream
                    // id, that live stream answers 200. An m3u portal must pass the playlist
                    // check. Other types are skipped, and an IOException skips only the current
                    // portal.
                    if ("xc".equals(portal.accountType) ? validateXcUser(portal) && (portal.accessStreamId < 0
                            || checkStreamAccessiable(portal, "live", String.valueOf(portal.accessStreamId)))
                            : "m3u".equals(portal.accountType) && validateM3uPortal(portal)) {
                        valid.add(portal);
                    }
                } catch (IOException e) {
                    // this portal can't be reached: it is not valid
                }
            }
        } catch (Exception e) {
            // no portal list: nothing is valid
        }
        return valid;
    }

    @Override
    protected void onPostExecute(ArrayList<BxPortalDataObj> ret) {
        ArrayList<UserAccountModel> validUsers = new ArrayList<>();
        // Each copy keeps the entered username and password. The url changes only when an xc
        // address exists, while both playlist addresses are always overwritten, with null when
        // absent.
        for (BxPortalDataObj portal : ret) {
            try {
                UserAccountModel user = (UserAccountModel) userModel.clone();
                user.setAccountType(portal.accountType);
                if (portal.xcPortalUrl != null) {
                    user.setUrl(portal.xcPortalUrl.toString());
                }
                user.setm3uUrl(portal.m3uUrl != null ? portal.m3uUrl.toString() : null);
                user.setM3uEpgUrl(portal.m3uEpgUrl != null ? portal.m3uEpgUrl.toString() : null);
                user.accessStreamId = portal.accessStreamId;
                validUsers.add(user);
            } catch (CloneNotSupportedException e) {
                // UserAccountModel is Cloneable
            }
        }
        if (validUsers.isEmpty()) {
            responseHandler.onLoginFailed(context.getString(R.string.bx_no_valid_portal));
        } else {
            responseHandler.onLoginSuccess(validUsers);
        }
    }

    private boolean validateM3uPortal(BxPortalDataObj portal) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) portal.m3uUrl.openConnection();
        connection.setRequestMethod(portal.requestMethod);
        // String.valueOf turns a missing content type into "null" instead of failing; the length
        // check, when set, rejects -1 (unknown length) as well as 0.
        return connection.getResponseCode() == HttpURLConnection.HTTP_OK
                && String.valueOf(connection.getContentType()).startsWith(portal.validContentType)
                && (!portal.validContentLenghtCheck || connection.getContentLength() > 0);
    }
    private boolean validateXcUser(BxPortalDataObj portal) {
        try {
            URL playerApi = new URL(portal.xcPortalUrl, "player_api.php?username=" + URLEncoder.encode(username, "UTF-8")
                    + "&password=" + URLEncoder.encode(password, "UTF-8"));
            JSONObject answer = new JSONObject(new Scanner(playerApi.openStream(), "UTF-8").useDelimiter("\\A").next());
            // Only user_info.auth equal to 1 passes; a missing auth reads as 0, and any request or
            // parse error returns false.
            return answer.getJSONObject("user_info").optInt("auth") == 1;
        } catch (Exception e) {
            return false;
        }
    }
}
