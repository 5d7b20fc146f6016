// Stand-in for JPush's JPushMessage (the JPush SDK is a host, not served here): an alias/tag operation result.
package cn.jpush.android.api;

public class JPushMessage {
    private int errorCode;

    public int getErrorCode() {
        // Always 0 here, the SDK's code for success.
        return errorCode;
    }
}
