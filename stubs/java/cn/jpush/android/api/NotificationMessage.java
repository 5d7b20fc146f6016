// Stand-in for JPush's NotificationMessage (the JPush SDK is a host, not served here); the app reads no field.
package cn.jpush.android.api;

public class NotificationMessage {
}
