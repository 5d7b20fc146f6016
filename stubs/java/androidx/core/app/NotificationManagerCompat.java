// Stand-in for androidx.core's NotificationManagerCompat (not served here): forwards to the framework
// NotificationManager.
package androidx.core.app;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

public final class NotificationManagerCompat {
    private final NotificationManager mManager;

    private NotificationManagerCompat(Context context) {
        mManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    public static NotificationManagerCompat from(Context context) {
        return new NotificationManagerCompat(context);
    }

    /**
     * Below API 24 this stub always reports true, where the library checks the notification app-op
     * from API 19 on.
     */
    public boolean areNotificationsEnabled() {
        return Build.VERSION.SDK_INT < 24 || mManager.areNotificationsEnabled();
    }

    public void notify(int id, Notification notification) {
        notify(null, id, notification);
    }

    public void notify(String tag, int id, Notification notification) {
        mManager.notify(tag, id, notification);
    }

    public void cancel(int id) {
        cancel(null, id);
    }

    public void cancel(String tag, int id) {
        mManager.cancel(tag, id);
    }

    public void cancelAll() {
        mManager.cancelAll();
    }
}
