/*
 * Server reply listing app categories; AppType defaults GROUPID and GROUPNAME to "" and is
 * Serializable.
 */
package com.zenlevio.beans;

import java.io.Serializable;
import java.util.List;

public class AppTypeJson
{
    public boolean result;
    public int code;
    public String msg;
    public List<AppType> data;

    public static class AppType implements Serializable
    {
        public String GROUPID = "";
        public String GROUPNAME ="";

    }
}
