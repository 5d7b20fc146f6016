// Stand-in for JPush's JCommonService (the JPush SDK is a host, not served here): the service the app subclasses
// for the SDK's use; this stand-in host never binds it.
package cn.jpush.android.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class JCommonService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
