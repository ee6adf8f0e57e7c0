/*
 * Turns incoming Firebase messages that carry a notification payload into a local notification.
 * The title is the app name, the text is the message body, and a tap opens SplashActivity.
 * Messages without a notification part are ignored. On Android O and later, the notification
 * channel is created before each post.
 */
package com.selnotor.easyblacklist.block.ads;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.selnotor.easyblacklist.block.Activites.SplashActivity;
import com.selnotor.easyblacklist.block.R;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {

        if (remoteMessage.getNotification() != null) {
            String title = getResources().getString(R.string.app_name);
            String message = remoteMessage.getNotification().getBody();
            // General notification instances, required for all notifications.

            Intent notificationIntent = new Intent(this, SplashActivity.class);
            // If SplashActivity is already in the task, CLEAR_TOP closes the activities above it
            // instead of stacking another copy on top.
            notificationIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // FLAG_IMMUTABLE is required when targeting Android 12 or later, and FLAG_ONE_SHOT
            // allows the intent to be sent only once.
            int flags = PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE;

            PendingIntent resultPendingIntent = PendingIntent.getActivity(this, 0, notificationIntent, flags);
            //Define sound URI
            Uri soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

            // The channel id "1" given here is replaced by "1234" on Android O and later; earlier
            // versions have no channels and ignore it.
            NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(this, "1")
                    .setSmallIcon(R.drawable.ic_launcher_foreground)

                    .setContentTitle(title)
                    .setContentText(message)
                    .setAutoCancel(true)
                    .setSound(soundUri) //This sets the sound to play
                    .setContentIntent(resultPendingIntent);

            NotificationManager mNotificationManager =
                    (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
            {
                NotificationChannel channel = new NotificationChannel("1234", "Notifications", NotificationManager.IMPORTANCE_DEFAULT);
                // Configure the notification channel.
                String channelId = "1234";
                // The notification is posted to "1234", so this must match the id of the channel
                // created above, or the notification is not shown.
                mBuilder.setChannelId(channelId);
                // Calling this on every message adds no duplicates, because an existing channel
                // with the same id is reused.
                mNotificationManager.createNotificationChannel(channel);
            }

            // The fixed id 123 means each new message replaces the notification still shown
            // instead of adding another.
            mNotificationManager.notify(123, mBuilder.build());
        }
    }
}
