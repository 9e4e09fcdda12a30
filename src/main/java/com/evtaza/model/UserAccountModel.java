package com.evtaza.model;

import org.json.JSONObject;

import yt.box;

/**
 * Implements Cloneable, yet clone() still declares CloneNotSupportedException, so callers must
 * handle it. accessStreamId starts at -1 rather than 0 and has no accessor pair below.
 */
public class UserAccountModel implements Cloneable {
    public long id;
    public String accountName;
    public String url;
    public String username;
    public String password;
    public JSONObject userInfo;
    public String m3uUrl;
    public String m3uEpgUrl;
    public String accountType;
    public int accessStreamId = -1;

    /**
     * Runs once when the class is initialized, which the JVM guarantees happens before any native
     * method below can be invoked.
     */
    static
    {
        box.classesInit0(3);
    }

    public native long getId();

    public native void setId(long id);

    public native String getAccountName();

    public native void setAccountName(String accountName);

    public native String getUrl();

    public native void setUrl(String url);

    public native String getUsername();

    public native void setUsername(String username);

    public native String getPassword();

    public native void setPassword(String password);

    public native JSONObject getUserInfo();

    public native void setUserInfo(JSONObject userInfo);

    /**
     * The lowercase "m" in getm3uUrl/setm3uUrl differs from getM3uEpgUrl; callers must use these
     * exact names.
     */
    public native String getm3uUrl();

    public native void setm3uUrl(String m3uUrl);

    public native String getM3uEpgUrl();

    public native void setM3uEpgUrl(String m3uEpgUrl);

    public native String getAccountType();

    public native void setAccountType(String accountType);

    @Override
    public native Object clone() throws CloneNotSupportedException;
}
