package com.evtaza.task;

import android.content.Context;
import android.os.AsyncTask;

import com.evtaza.model.LoginTaskResponse;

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

    /**
     * References are stored as given, with no null checks. The Context is held for the task's
     * lifetime.
     */
    public BxCheckUserTask(Context context, LoginTaskResponse responseHandler, String username, String password, String url) {
        this.responseHandler = responseHandler;
        this.username = username;
        this.password = password;
        this.context = context;
        this.url = url;
    }

    // Decoded by the external string decoder after the native class init above
    private static final char[] hexArray = u2c9uff9eu2cfu2cfu2c6u2be.ᴵᵔـˈᴵᵢﹳʻˋᵎˑᵎʽᵢיᵢˑˑʿᐧ("ScKit-6a8cad446da36e7d24e6c67fa20394db64666fdcfe4d204244971593fa57e39c", "ScKit-4769de801b530014").toCharArray();

    /**
     * Runs on a background thread. Its String result is handed to onPostExecute, which AsyncTask
     * runs on the main thread.
     */
    @Override
    protected native String doInBackground(Void... params);

    @Override
    protected native void onPostExecute(String result);
}
