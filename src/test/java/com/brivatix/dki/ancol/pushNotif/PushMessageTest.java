/*
 * Hands RemoteMessage objects straight to AncolMessagingService.onMessageReceived and inspects
 * what Robolectric's notification manager recorded. message builds the Bundle the messaging
 * library would deliver: a "from" topic plus the given data pairs. One test posts two messages and
 * follows each notification's tap into MainActivity to see which link opens. Another posts a
 * message with no text, and a third sends a message without data along with a token refresh, which
 * must post nothing.
 */
package com.brivatix.dki.ancol.pushNotif;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.brivatix.dki.ancol.TestEnv;
import com.brivatix.dki.ancol.ui.MainActivity;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

/** Push messages handed to the app's messaging service as firebase-messaging hands them. */
@RunWith(RobolectricTestRunner.class)
public class PushMessageTest {

    private AncolMessagingService service;
    private NotificationManager manager;
    private ShadowNotificationManager notifications;

    @Before
    public void setUp() {
        TestEnv.server();
        // Building the service through Robolectric runs its onCreate and gives it the application
        // context.
        service = Robolectric.buildService(AncolMessagingService.class).create().get();
        manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        notifications = shadowOf(manager);
    }

    /**
     * Arguments alternate key and value, so message("title", "A") stores title=A; an odd count
     * throws ArrayIndexOutOfBoundsException when i + 1 is read.
     */
    private static RemoteMessage message(String... keysAndValues) {
        Bundle bundle = new Bundle();
        bundle.putString("from", "/topics/news");
        for (int i = 0; i < keysAndValues.length; i += 2) {
            bundle.putString(keysAndValues[i], keysAndValues[i + 1]);
        }
        return new RemoteMessage(bundle);
    }

    @Test
    public void eachDataMessagePostsANotificationWhoseTapOpensItsOwnLink() {
        service.onMessageReceived(message("title", "Sea World malam",
                "message", "Diskon <b>20%</b> tiket", "deeplink", "https://wallet.example/tiket/sea-world-malam"));
        service.onMessageReceived(message("title", "Atlantis hemat",
                "message", "Tiket hemat", "deeplink", "https://wallet.example/promosi/atlantis-hemat"));

        // Two entries means the second post did not replace the first under the same id and tag.
        assertEquals(2, notifications.size());
        assertEquals("News", manager.getNotificationChannel("ancol_channel_id").getName().toString());
        for (Notification posted : notifications.getAllNotifications()) {
            assertEquals("ancol_channel_id", posted.getChannelId());
            String title = posted.extras.getCharSequence(Notification.EXTRA_TITLE).toString();
            // The recorded order is not relied on; the title decides which text and link are
            // expected.
            boolean first = title.equals("Sea World malam");
            // The expected text has no bold tags, so the service posts the message rendered from
            // its markup rather than the raw string.
            assertEquals(first ? "Diskon 20% tiket" : "Tiket hemat",
                    posted.extras.getCharSequence(Notification.EXTRA_TEXT).toString());

            // getSavedIntent exposes the Intent wrapped inside the notification's PendingIntent.
            Intent tap = shadowOf(posted.contentIntent).getSavedIntent();
            assertEquals(MainActivity.class.getName(), tap.getComponent().getClassName());
            MainActivity main = Robolectric.buildActivity(MainActivity.class, tap).setup().get();
            // MainActivity, once started with the tap intent, itself launches the VIEW intent for
            // the message's link.
            Intent opened = TestEnv.nextStarted(main);
            assertEquals(Intent.ACTION_VIEW, opened.getAction());
            assertEquals(first ? "https://wallet.example/tiket/sea-world-malam"
                    : "https://wallet.example/promosi/atlantis-hemat", opened.getDataString());
        }
    }

    @Test
    public void dataMessageWithoutATextStillPostsItsTitle() {
        service.onMessageReceived(message("title", "Sea World malam", "deeplink", "https://wallet.example/tiket/sea-world-malam"));
        assertEquals(1, notifications.size());
        assertEquals("Sea World malam",
                notifications.getAllNotifications().get(0).extras.getCharSequence(Notification.EXTRA_TITLE).toString());
    }

    @Test
    public void messageWithoutDataAndANewTokenPostNothing() {
        service.onMessageReceived(message());
        service.onNewToken("fcm-token-1");
        assertEquals(0, notifications.size());
        // No channel exists afterwards, so the channel is created only on the path that posts a
        // notification.
        assertTrue(notifications.getNotificationChannels().isEmpty());
    }
}
