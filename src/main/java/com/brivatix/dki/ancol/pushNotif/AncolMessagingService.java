package com.brivatix.dki.ancol.pushNotif;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.text.Html;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.app.TaskStackBuilder;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.brivatix.dki.ancol.R;
import com.brivatix.dki.ancol.ui.MainActivity;

import timber.log.Timber;

import java.util.Random;

public class AncolMessagingService extends FirebaseMessagingService {

    /**
     * Only messages with a data payload produce a notification. Missing title or deeplink keys
     * yield null values that are passed on as they are; a missing message key, an empty text.
     */
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Timber.d("From: " + remoteMessage.getFrom());

        // Check if message contains a data payload.
        if (remoteMessage.getData().size() > 0) {
            Timber.d("Message data payload: " + remoteMessage.getData());
            String title = remoteMessage.getData().get("title");
            String message = remoteMessage.getData().get("message");
            if (message == null) {
                // The HTML parser takes no null, so a payload without a text shows an empty one
                message = "";
            }
            String deeplink = remoteMessage.getData().get("deeplink");

            showNotification(title, message, deeplink);
        }

    }

    @Override
    public void onNewToken(String token) {
        Timber.d("Refreshed token received");
    }

    /**
     * Create and show a simple notification containing the received FCM message.
     */
    private void showNotification(String title, String message, String deeplink) {
        // On Android O and later a notification posts only to an existing channel, so the channel
        // is created first. Creating it again with the same id does not duplicate it.
        createNotificationChannel();

        Random random = new Random();
        // The id is random in the range 0 to 59999, so new notifications usually do not replace
        // earlier ones. Two could still draw the same id.
        int notificationId = random.nextInt(60000);

        Intent intent = MainActivity.createLinkIntent(this, deeplink);

        TaskStackBuilder stackBuilder = TaskStackBuilder.create(this);
        stackBuilder.addNextIntentWithParentStack(intent);
        // Each notification uses its own id as request code, so it keeps a PendingIntent of its own
        // and FLAG_UPDATE_CURRENT does not rewrite the link of earlier notifications.
        // FLAG_IMMUTABLE is required from Android 12 on for apps that target it.
        PendingIntent pendingIntent =
                stackBuilder.getPendingIntent(notificationId, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        Uri defaultSoundUri= RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationCompat.Builder notificationBuilder =
                new NotificationCompat.Builder(this, "ancol_channel_id")
                        .setContentTitle(title)
                        .setContentText(Html.fromHtml(message))
                        .setStyle(new NotificationCompat.BigTextStyle()
                                .bigText(Html.fromHtml(message)))
                        .setAutoCancel(true)
                        .setSound(defaultSoundUri)
                        .setContentIntent(pendingIntent);

        // The branch picks the small icon and accent colour by API level. Below Lollipop the
        // launcher icon is used instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            notificationBuilder
                    .setSmallIcon(R.mipmap.ic_notif)
                    .setColor(getResources().getColor(R.color.colorAccent));
        } else {
            notificationBuilder.setSmallIcon(R.mipmap.ic_launcher);
        }

        NotificationManagerCompat.from(this).notify(notificationId, notificationBuilder.build());
    }

    private void createNotificationChannel() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            CharSequence name = "News";
            String description = "Ancol News";
            int importance = NotificationManager.IMPORTANCE_DEFAULT;
            // This channel id must stay identical to the one passed to the
            // NotificationCompat.Builder, or posting on O and later targets a channel that does
            // not exist.
            NotificationChannel channel = new NotificationChannel("ancol_channel_id", name, importance);
            channel.setDescription(description);
            NotificationManager notificationManager = getSystemService(NotificationManager.class);
            notificationManager.createNotificationChannel(channel);
        }
    }
}
