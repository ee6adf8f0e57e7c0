package unnamed;

import android.app.NotificationChannel;
import android.app.NotificationManager;

public final class NotificationChannelFactory {

    /**
     * The "1234" channel that MyFirebaseMessagingService posts to.
     */
    public static NotificationChannel createChannel() {
        return new NotificationChannel("1234", "Notifications", NotificationManager.IMPORTANCE_DEFAULT);
    }
}
