/*
 * A singleton that forwards the login result to the listener registered through NorleNiaOauth. It
 * implements Parcelable only so that it can travel in an intent: writeToParcel writes nothing, and
 * CREATOR returns getInstance, so unparceling gives back the same object together with its
 * listener.
 */
package com.norlenia.oauthsdk;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

/*@Des 通讯业务对象，该对象为Parcelable对象
*/

public class OnOauthCallService implements Parcelable, OnOauthCallListener {
    private OnOauthCallListener oauthListener;
    private static OnOauthCallService service=null;

    private OnOauthCallService() {

    }

    /**
     * Created on the first call and reused after that, so the listener set through NorleNiaOauth
     * and the object read by OauthActivity are the same.
     */
    public static OnOauthCallService getInstance() {
        if (service == null) {
            service = new OnOauthCallService();
        }
        return service;
    }

    public void setOauthListener(OnOauthCallListener oauthListener) {
        this.oauthListener = oauthListener;
    }

    @Override
    public void getUserInfo(String json) {
        // With no listener set the result is dropped, and exceptions from the listener are logged
        // rather than rethrown to the calling page bridge.
        if (null != oauthListener) {
            try {
                oauthListener.getUserInfo(json);
            } catch (Exception e) {
                Log.e("OnOauthCallService", "登录回调失败", e);
            }
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }
    public static final Creator<OnOauthCallService> CREATOR = new Creator<OnOauthCallService>() {
        @Override
        public OnOauthCallService createFromParcel(Parcel source) {
            // Nothing is read from the parcel; the shared instance is returned instead of a new
            // object.
            return OnOauthCallService.getInstance();
        }

        @Override
        public OnOauthCallService[] newArray(int size) {
            return new OnOauthCallService[size];
        }
    };

}
