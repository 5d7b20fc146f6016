/*
 * Single-method callback that receives the user-information JSON string.
 */
package com.norlenia.oauthsdk;

/**
 * 登录结果回调：json 为授权页返回的用户信息
 */
public interface OnOauthCallListener {
    void getUserInfo(String json);
}
