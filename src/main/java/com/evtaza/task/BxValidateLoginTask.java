package com.evtaza.task;

import android.content.Context;
import android.os.AsyncTask;

import com.evtaza.model.LoginTaskResponse;
import com.evtaza.model.UserAccountModel;

import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;

import yt.box;

/**
 * doInBackground produces a list of portal objects that AsyncTask delivers to onPostExecute on the
 * main thread. No constructor is declared, so the fields below are set only through init().
 */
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

    public native void init(final Context context, final LoginTaskResponse responseHandler, UserAccountModel userModel);

    public native boolean checkStreamAccessiable(BxPortalDataObj portal, String streamType, String streamId);

    /**
     * This is a non-static inner class, so every instance needs an enclosing BxValidateLoginTask.
     * Unset fields stay null, false or -1.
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

    /**
     * Both lookups declare Exception, so callers inside doInBackground must catch it there;
     * nothing propagates across the thread boundary.
     */
    private native ArrayList<BxPortalDataObj> getAllPortals(URL baseUrl) throws Exception;
    private native URL getBaseUrl() throws Exception;

    @Override
    protected native ArrayList<BxPortalDataObj> doInBackground(Void... params);

    @Override
    protected native void onPostExecute(ArrayList<BxPortalDataObj> ret);

    private native boolean validateM3uPortal(BxPortalDataObj portal) throws IOException;
    private native boolean validateXcUser(BxPortalDataObj portal);
}
