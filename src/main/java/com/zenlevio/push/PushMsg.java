/*
 * Plain mutable holder for one push message: app fields, title and text, a style id, a count, and
 * two flags that independently default to false. toString lists every field on one line for
 * logging.
 */
package com.zenlevio.push;

public class PushMsg {
    
    public String appId;
    
    public String appName;
    
    public String appUrl;
    
    public String title;
    
    public String msgContent;
    
    
    /**
     * notifyStyleId and msgNumberCount are plain ints, so they default to 0 when never assigned.
     */
    public int notifyStyleId;
    
    public int msgNumberCount;

    public boolean isStandardObject;

    public boolean isZNXMsg;


    @Override
    public String toString() {
        return "{" +
                " appId: "+appId +
                "  appName: "+appName +
                "  appUrl: "+appUrl +
                "title:"+title+
                "  msgContent: "+msgContent +
                "  notifyStyleId: "+notifyStyleId +
                "  msgNumberCount: "+msgNumberCount +
                "  isStandardObject: "+isStandardObject +
                "  isZNXMsg: "+isZNXMsg +
                " }";
    }
}
