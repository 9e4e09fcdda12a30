/*
 * Holds one user's account settings: server address, credentials, playlist and guide addresses,
 * account type and a stream id. Its clone lets one entered account be copied and then given a
 * different type and different addresses for each portal.
 */
package com.evtaza.model;

import org.json.JSONObject;

import yt.box;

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
    /**
     * -1 means no stream id is set; this field has no getter or setter, so callers read and write
     * it directly.
     */
    public int accessStreamId = -1;

    static
    {
        box.classesInit0(3);
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getAccountName() {
        return accountName;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public JSONObject getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(JSONObject userInfo) {
        this.userInfo = userInfo;
    }

    public String getm3uUrl() {
        return m3uUrl;
    }

    public void setm3uUrl(String m3uUrl) {
        this.m3uUrl = m3uUrl;
    }

    public String getM3uEpgUrl() {
        return m3uEpgUrl;
    }

    public void setM3uEpgUrl(String m3uEpgUrl) {
        this.m3uEpgUrl = m3uEpgUrl;
    }

    public String getAccountType() {
        return accountType;
    }

    public void setAccountType(String accountType) {
        this.accountType = accountType;
    }

    /**
     * super.clone makes a shallow copy, so the copy shares the same userInfo JSONObject with the
     * original; because the class implements Cloneable, the declared exception is not thrown here.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }
}
