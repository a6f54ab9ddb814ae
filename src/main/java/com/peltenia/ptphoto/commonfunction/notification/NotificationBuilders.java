/*
 * Builds NotificationCompat.Builder objects for the app's notifications in two steps. First,
 * createOngoingBuilder or createNotificationBuilder returns a builder; when given a manager on
 * Android O and later, it registers a channel first and binds the builder to it. Then
 * buildOngoingContent, buildAutoCancelContent or applyOngoingStyle fill in text, icons and a
 * RemoteViews layout, and withContentIntent adds a tap action. Each method returns the builder it
 * was given or made, so the calls chain. All of them reach the context and resources through
 * YoYoApplication.instance, which must already be set.
 */
package com.peltenia.ptphoto.commonfunction.notification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import com.tjym.cmsrbfq.R;
import com.peltenia.ptphoto.StringDecoder;
import com.peltenia.ptphoto.app.YoYoApplication;

public class NotificationBuilders {
    /**
     * Ids and names for the three channels; defaultChannelId and silentChannelId are both
     * registered under channelName, while the ongoing channel has its own name.
     */
    public static final String defaultChannelId = StringDecoder.decode("", "");
    public static final String silentChannelId = StringDecoder.decode("", "");
    public static final String channelName = StringDecoder.decode("", "");
    public static final String ongoingChannelId = StringDecoder.decode("", "");
    public static final String ongoingChannelName = StringDecoder.decode("", "");

    /**
     * Fills a builder for a persistent notification: setOngoing(true) keeps the user from swiping
     * it away, and the same RemoteViews serves as the legacy content, the collapsed view and the
     * expanded view. The launcher icon is decoded into a new Bitmap on every call.
     */
    public static NotificationCompat.Builder buildOngoingContent(final NotificationCompat.Builder builder, final String title,
                                                                 final String content, final RemoteViews remoteViews) {

      // 通知栏上的消息
        builder.setContentTitle(title)
                .setContentText(content)
                .setOngoing(true)
                .setPriority(Notification.PRIORITY_MAX)
                .setLargeIcon(BitmapFactory.decodeResource(
                        YoYoApplication.instance.getApplicationContext().getResources(),
                        R.mipmap.ic_launcher))
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContent(remoteViews);

        // Giving the expanded and collapsed states the same view makes the notification look the
        // same whether or not it is expanded.
        builder.setCustomBigContentView(remoteViews);
        builder.setCustomContentView(remoteViews);
        return builder;
    }

    //点击消除的通知
    public static NotificationCompat.Builder buildAutoCancelContent(final NotificationCompat.Builder builder, final String title,
                                                                    final String content, final RemoteViews remoteViews) {

      // 通知栏上的消息
        builder.setAutoCancel(true)
                .setContentTitle(title)
                .setContentText(content)
                .setAutoCancel(true)
                .setPriority(Notification.PRIORITY_MAX)
                .setLargeIcon(BitmapFactory.decodeResource(
                        YoYoApplication.instance.getApplicationContext().getResources(),
                        R.mipmap.ic_launcher))
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContent(remoteViews);

        // Same layout as buildOngoingContent, but with auto-cancel instead of ongoing, so tapping
        // the notification removes it; the views are attached to both the collapsed and expanded
        // states here as well.
        builder.setCustomBigContentView(remoteViews);
        builder.setCustomContentView(remoteViews);
        return builder;
    }

    /**
     * Returns a builder for persistent notifications. Below Android O, or when no manager is
     * passed, no channel can be registered, so the builder is made without a channel id. Otherwise
     * the ongoing channel is created first so that the builder can name it.
     */
    public static NotificationCompat.Builder createOngoingBuilder(final NotificationManager notificationManager) {
        final int sdkInt = Build.VERSION.SDK_INT;
        NotificationCompat.Builder builder;
        // 常驻通知的渠道：不亮灯、不响铃、不震动
        if (notificationManager == null || sdkInt < Build.VERSION_CODES.O) {
            builder = new NotificationCompat.Builder(YoYoApplication.instance.getApplicationContext());
        } else {
            // IMPORTANCE_HIGH keeps the notification prominent while lights, vibration and sound
            // are switched off below. Android keeps a channel's importance, light, vibration and
            // sound settings once the channel exists, so editing them here does not change a
            // channel already created on a device.
            final NotificationChannel channel = new NotificationChannel(ongoingChannelId, ongoingChannelName,
                    NotificationManager.IMPORTANCE_HIGH);

            channel.enableLights(false);
            channel.enableVibration(false);
            channel.setVibrationPattern(new long[]{0});
            // A null sound makes this channel silent, in contrast to the default channel in
            // createNotificationBuilder.
            channel.setSound(null, null);
            notificationManager.createNotificationChannel(channel);
            builder = new NotificationCompat.Builder(YoYoApplication.instance.getApplicationContext(), ongoingChannelId);
        }

        // Public visibility shows the full content on the lock screen on Lollipop and later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            builder.setVisibility(Notification.VISIBILITY_PUBLIC);
        }
        return builder;
    }

    /**
     * Like buildOngoingContent, but leaves the title and text untouched, for callers that rely on
     * the RemoteViews layout alone or set the text themselves.
     */
    public static NotificationCompat.Builder applyOngoingStyle(final NotificationCompat.Builder builder, final RemoteViews remoteViews) {
        builder.setPriority(Notification.PRIORITY_MAX)
                .setLargeIcon(BitmapFactory.decodeResource(
                        YoYoApplication.instance.getApplicationContext().getResources(),
                        R.mipmap.ic_launcher))
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContent(remoteViews);

        builder.setCustomBigContentView(remoteViews);
        builder.setCustomContentView(remoteViews);
        builder.setOngoing(true);
        return builder;
    }

    /**
     * A null PendingIntent leaves the builder as it is, so any tap action already set stays in
     * place.
     */
    public static NotificationCompat.Builder withContentIntent(final NotificationCompat.Builder builder, final PendingIntent pendingIntent) {
        if (pendingIntent != null) {
            builder.setContentIntent(pendingIntent);
        }
        return builder;
    }

    /**
     * Chooses the channel from canMakeSound. The default channel keeps the system sound and turns
     * lights on, the silent channel clears both sound and lights, and vibration is off in both.
     * Before Android O, or without a manager, no channel is used, and sound comes from
     * setDefaults(DEFAULT_SOUND) only when requested.
     */
    public static NotificationCompat.Builder createNotificationBuilder(final NotificationManager notificationManager, final boolean canMakeSound) {
        final int sdkInt = Build.VERSION.SDK_INT;
        NotificationCompat.Builder builder;
        // 按是否响铃使用不同的渠道
        if (notificationManager == null || sdkInt < Build.VERSION_CODES.O) {
            builder = new NotificationCompat.Builder(YoYoApplication.instance.getApplicationContext());
            if (canMakeSound) {
                builder.setDefaults(Notification.DEFAULT_SOUND);
            }
        } else if (canMakeSound) {
            final NotificationChannel channel = new NotificationChannel(defaultChannelId, channelName,
                    NotificationManager.IMPORTANCE_HIGH);

            channel.enableLights(true);
            channel.enableVibration(false);
            channel.setVibrationPattern(new long[]{0});
            notificationManager.createNotificationChannel(channel);
            builder = new NotificationCompat.Builder(YoYoApplication.instance.getApplicationContext(), defaultChannelId);
        } else {
            final NotificationChannel channel = new NotificationChannel(silentChannelId, channelName,
                    NotificationManager.IMPORTANCE_HIGH);

            channel.enableLights(false);
            channel.enableVibration(false);
            channel.setVibrationPattern(new long[]{0});
            channel.setSound(null, null);
            notificationManager.createNotificationChannel(channel);
            builder = new NotificationCompat.Builder(YoYoApplication.instance.getApplicationContext(), silentChannelId);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            builder.setVisibility(Notification.VISIBILITY_PUBLIC);
        }
        return builder;
    }
}
