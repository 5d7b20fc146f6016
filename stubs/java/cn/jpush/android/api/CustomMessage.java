// Stand-in for JPush's CustomMessage (the JPush SDK is a host, not served here): a pass-through message.
package cn.jpush.android.api;

public class CustomMessage {
    public String title;
    public String message;
    public String extra;
}
