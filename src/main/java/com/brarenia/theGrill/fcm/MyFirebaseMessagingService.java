/*
 * Receives Firebase Cloud Messaging messages and turns each one into a local notification.
 * onMessageReceived first makes sure the "fcm" channel exists. It then builds a notification from
 * the data payload's "title" and "body" keys and posts it under a fixed id. Tapping the
 * notification opens SplashActivity, and the notification is removed once tapped.
 */
package com.brarenia.theGrill.fcm;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.brarenia.theGrill.R;
import com.brarenia.theGrill.activities.SplashActivity;
import com.brarenia.theGrill.utils.MysharedPreferences;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    private static final String TAG = "MyFirebaseMsgService";
    private MysharedPreferences preferenceHelper;
    public static final String CHANNEL_ID = "fcm";
    /**
     * One id is used for every message, so a newly posted notification replaces the one currently
     * shown instead of stacking beside it.
     */
    public static int NOTIFICATION_ID = 1;

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Log.d(TAG, "onMessageReceived:here" );
        Log.d(TAG, "onMessageReceived:First" + remoteMessage);
        Log.d(TAG, "From: " + remoteMessage.getFrom());

        // Runs on every message before notify; creating a channel whose id already exists does not
        // add a second channel, so repeating the call is harmless.
        createNotificationChannel();
        // Title and body are read from the data payload, not the notification payload; a missing
        // key yields null and that text is simply not shown.
        String title = remoteMessage.getData().get("title");
        String message = remoteMessage.getData().get("body");
        NotificationCompat.Builder builder= new NotificationCompat.Builder(getApplicationContext(), CHANNEL_ID)
                .setSmallIcon(R.mipmap.app_logo)
                .setContentTitle(title)
                .setContentText(message)
                .setPriority(NotificationCompat.PRIORITY_DEFAULT);

         // Request code 0 with FLAG_UPDATE_CURRENT means every message reuses the same
         // PendingIntent rather than creating a new one.
         builder.setContentIntent(PendingIntent.getActivity(getApplicationContext(), 0,
                new Intent(this, SplashActivity.class), PendingIntent.FLAG_UPDATE_CURRENT));

        builder.setAutoCancel(true);
        NotificationManagerCompat notificationManager= NotificationManagerCompat.from(getApplicationContext());
        notificationManager.notify(NOTIFICATION_ID, builder.build());

        remoteMessage.getData().size();

                                                        // Check if message contains a notification payload.
        if (remoteMessage.getNotification() != null)

            Log.d(TAG, "Message Notification Body: " + remoteMessage.getNotification().getBody());

    }

    private void handleNow() {
        Log.d(TAG, "Short lived task is done.");
    }

    /**
     * Below API 26 there are no channels and NotificationCompat ignores the channel id, so nothing
     * needs creating there.
     */
    private void createNotificationChannel() {
        // Create the NotificationChannel, but only on API 26+
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            CharSequence name = "Personal MyMooChat Notification";
            String description = "Include description";
            int importance = NotificationManager.IMPORTANCE_DEFAULT;
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID, name, importance);
            channel.setDescription(description);

            NotificationManager notificationManager = getApplicationContext().getSystemService(NotificationManager.class);
            if (notificationManager != null) {
                notificationManager.createNotificationChannel(channel);
            }
        }
    }
}
