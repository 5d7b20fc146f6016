/*
 * Holds one contact's name and phone number; JSUtils.getPhoneNumber turns a list of these into
 * JSON.
 */
package com.zenlevio.activitys.webview.jsinterfaces.beans;

public class PhoneInfo
{
    public String phoneName = "";
    public String phoneNumber = "";

    public PhoneInfo(String name, String number)
    {
        phoneName = name;
        phoneNumber = number;
    }

}
