/*
 * Turns each incoming push message into a system notification that opens MainActivity. Title and
 * body come from the notification payload, which may be absent. The data payload's picture_url is
 * both passed to the activity as an extra and downloaded to show as a big picture. The download
 * runs inline before posting, and an IOException there only drops the picture. On API 26 and up,
 * the channel the builder targets is created just before posting.
 */
package com.lorbera.cbphotoeditornew.firebase;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.lorbera.cbphotoeditornew.R;
import com.lorbera.cbphotoeditornew.activity.MainActivity;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {

        // notification payload and data payload of the message
        RemoteMessage.Notification notification = remoteMessage.getNotification();
        Map data = remoteMessage.getData();
        Log.e("FROM", remoteMessage.getFrom());


        int icon = R.drawable.splash;
        Bitmap app_icon = BitmapFactory.decodeResource(this.getResources(), icon);
        Uri soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        // The millisecond clock cut down to int serves as the PendingIntent request code and the
        // notification id. Each message then gets its own notification and PendingIntent with its
        // own picture_url extra.
        int notificationId = (int) System.currentTimeMillis();

        Intent fullscreenIntent = new Intent(this, MainActivity.class);
        // If MainActivity is already in the task, the activities above it are cleared. That
        // instance then gets the intent through onNewIntent and is not created again.
        fullscreenIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);

        Bundle sendBundle = new Bundle();
        // A message without a picture_url key puts a null extra here.
        sendBundle.putString("picture_url", (String) data.get("picture_url"));
        fullscreenIntent.putExtras(sendBundle);

        // From API 31, a PendingIntent must state whether it is mutable, hence FLAG_IMMUTABLE.
        // ONE_SHOT lets the tap send the intent only once.
        PendingIntent pendingIntent = PendingIntent.getActivity(getApplicationContext(), notificationId, fullscreenIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);

        // The channel id "01" must match the channel created below. On API 26 and up, a
        // notification on a channel that does not exist is not shown.
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, "01")
                .setContentTitle(notification == null ? null : notification.getTitle())
                .setContentText(notification == null ? null : notification.getBody())
                .setAutoCancel(true)
                .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
                .setContentIntent(pendingIntent)
                .setContentInfo("Hello")
                .setLargeIcon(app_icon).setColor(getResources().getColor(R.color.theme_black))
                .setLights(Color.RED, 1000, 300)
                .setDefaults(Notification.DEFAULT_VIBRATE)
                .setSmallIcon(icon);


        // The picture is fetched in this thread, so posting waits for the download. Any
        // IOException along the way skips setStyle, and the plain notification is still posted.
        try {

            // picture_url from the data payload is shown as a big picture
            URL url = new URL((String) data.get("picture_url"));
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            connection.setDoInput(true);
            connection.connect();
            InputStream inputs = connection.getInputStream();
            Bitmap bmp = BitmapFactory.decodeStream(inputs);
            inputs.close();
            connection.disconnect();
            NotificationCompat.BigPictureStyle bigPictureStyle = new NotificationCompat.BigPictureStyle();
            bigPictureStyle.bigPicture(bmp);
            bigPictureStyle.setSummaryText(notification == null ? null : notification.getBody());
            notificationBuilder.setStyle(bigPictureStyle);


        } catch (IOException e) {
            e.printStackTrace();
        }
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // NotificationChannel exists only from API 26. Creating it again with the same id for each
        // message keeps the existing channel and adds no new one.
        if (Build.VERSION.SDK_INT >= 26) {
            String CHANNEL_ID = "01";
            NotificationChannel channel = new NotificationChannel(
                    CHANNEL_ID,
                    "Channel_001",
                    NotificationManager.IMPORTANCE_DEFAULT
            );

            channel.setDescription("Channel Description");
            notificationManager.createNotificationChannel(channel);
        }
        notificationManager.notify(notificationId, notificationBuilder.build());


    }


}
