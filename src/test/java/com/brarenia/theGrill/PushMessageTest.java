/*
 * Feeds a data-only RemoteMessage to MyFirebaseMessagingService and checks the notification it
 * posts under NOTIFICATION_ID. The notification must be on the "fcm" channel, carry the title and
 * body from the data map, and open SplashActivity when tapped.
 */
package com.brarenia.theGrill;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import com.brarenia.theGrill.activities.SplashActivity;
import com.brarenia.theGrill.fcm.MyFirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;

public class PushMessageTest extends AppTest {

    @Test
    public void dataMessageBecomesNotificationThatOpensSplash() {
        Map<String, String> data = new HashMap<>();
        data.put("title", "Order ready");
        data.put("body", "Your order 3 is on its way.");
        // setupService creates the service and runs its onCreate before the message is delivered;
        // the null third argument leaves the message with a data map only.
        Robolectric.setupService(MyFirebaseMessagingService.class)
                .onMessageReceived(new RemoteMessage("restaurant", data, null));

        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = shadowOf(manager).getNotification(MyFirebaseMessagingService.NOTIFICATION_ID);
        assertEquals("fcm", notification.getChannelId());
        assertEquals("Order ready", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Your order 3 is on its way.", notification.extras.getString(Notification.EXTRA_TEXT));
        assertEquals(SplashActivity.class.getName(),
                shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
    }
}
