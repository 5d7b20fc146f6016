/*
 * Server reply to the add-app and remove-app requests; AppItem checks result and shows msg.
 */
package com.zenlevio.beans;

public class AddAppJson
{
    public String code;
    public String msg;
    public boolean result;
}
