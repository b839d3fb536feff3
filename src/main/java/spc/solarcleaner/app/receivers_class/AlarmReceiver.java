/*
 * Broadcast receiver that, on each delivery, logs an analytics event and posts one randomly chosen
 * reminder (clean, boost or battery) built from a custom layout in the user's locale. Tapping it
 * opens MainActivity with an action naming the chosen reminder and a fromNotification extra. On
 * Android 8 and later it first registers the high-importance channel the notification is posted
 * to. Every post uses the same notification id, so a new reminder replaces the previous one.
 */
package spc.solarcleaner.app.receivers_class;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Log;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import java.util.Random;

import spc.solarcleaner.app.App;
import spc.solarcleaner.app.R;
import spc.solarcleaner.app.utils.LocaleContextWrapper;
import spc.solarcleaner.app.activities_class.MainActivity;

public class AlarmReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Log.d("SolarCleaner", "AlarmReceiver.onReceive()");

        ((App) context.getApplicationContext()).getAnalyticsLogger().logEvent("sent_notification");

        // создаем уведомление и отображаем его пользователю

        Context localizedContext = LocaleContextWrapper.wrap(context);
        // Captured before building, so the shown timestamp is the moment the broadcast arrived.
        long when = System.currentTimeMillis();
        NotificationManager notificationManager = (NotificationManager) localizedContext.getSystemService(Context.NOTIFICATION_SERVICE);
        // Re-creating an existing channel on every broadcast only updates its name and
        // description; the importance given here takes effect only when the channel is first
        // created.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel("4123", "System errors", NotificationManager.IMPORTANCE_HIGH);
            channel.setDescription("Shows all critical system issues and errors");
            channel.enableLights(false);
            channel.enableVibration(true);
            notificationManager.createNotificationChannel(channel);
        }
        Intent notificationIntent = new Intent(localizedContext, MainActivity.class);
        // If MainActivity is already in the task, the activities above it are cleared and it
        // receives this intent.
        notificationIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        notificationIntent.putExtra("fromNotification", true);

        RemoteViews contentView = new RemoteViews(localizedContext.getPackageName(), R.layout.notification_reminder);

        String contentTitle;
        // Math.random() lies in [0,1), so times 3 gives [0,3), which truncates to 0, 1 or 2;
        // adding 1 yields 1, 2 or 3 with equal odds. For example, 0.7 gives 2.1, then 2, then 3,
        // which is the battery reminder.
        int choice = (int) (Math.random() * 3) + 1;
        int img;
        int action;
        if (choice == 1) {
            contentTitle = localizedContext.getResources().getString(R.string.reminder_clean_title);
            img = R.drawable.reminder_clean;
            notificationIntent.setAction("clean1");
            action = R.string.reminder_clean_text;
        } else if (choice == 2) {
            contentTitle = localizedContext.getResources().getString(R.string.reminder_boost_title);
            img = R.drawable.reminder_boost;
            notificationIntent.setAction("boost1");
            action = R.string.reminder_boost_text;
        } else {
            contentTitle = localizedContext.getResources().getString(R.string.reminder_battery_title);
            img = R.drawable.reminder_battery;
            notificationIntent.setAction("battery1");
            action = R.string.reminder_battery_text;
        }

        // setCharSequence invokes setText on the layout's TextView through RemoteViews; the same
        // title string also becomes the notification title below.
        contentView.setCharSequence(R.id.textView11, "setText", contentTitle);

        CharSequence contentText = localizedContext.getString(action);
        contentView.setCharSequence(R.id.textView12, "setText", contentText);
        contentView.setImageViewResource(R.id.imageView9, img);

        PendingIntent contentIntent;

        // Android 12 and later require an explicit mutability flag. The request code is random in
        // 10000..19999, so successive reminders usually get distinct PendingIntents instead of
        // FLAG_UPDATE_CURRENT overwriting one shared intent's action and extras.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            contentIntent = PendingIntent.getActivity(localizedContext, new Random().nextInt(10000) + 10000, notificationIntent, PendingIntent
                    .FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);
        } else {
            contentIntent = PendingIntent.getActivity(localizedContext, new Random().nextInt(10000) + 10000, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        }

        Notification notification;
        // Both branches build the same notification; before Android 8 there are no channels, so
        // PRIORITY_MAX stands in for the channel's high importance, and the channel id is ignored
        // there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notification = new NotificationCompat.Builder(localizedContext, "4123")
                    .setContentTitle(contentTitle)
                    .setSmallIcon(R.drawable.ic_notification)
                    .setContent(contentView)
                    .setAutoCancel(true)
                    .setWhen(when)
                    .setContentIntent(contentIntent)
                    .setDefaults(NotificationCompat.DEFAULT_SOUND | NotificationCompat.DEFAULT_VIBRATE)
                    .build();
        } else {
            notification = new NotificationCompat.Builder(localizedContext, "4123")
                    .setContentTitle(contentTitle)
                    .setSmallIcon(R.drawable.ic_notification)
                    .setContent(contentView)
                    .setAutoCancel(true)
                    .setWhen(when)
                    .setContentIntent(contentIntent)
                    .setPriority(NotificationCompat.PRIORITY_MAX)
                    .setDefaults(NotificationCompat.DEFAULT_SOUND | NotificationCompat.DEFAULT_VIBRATE)
                    .build();
        }

        // A fixed id of 102 means a reminder that is still showing is replaced rather than
        // stacked.
        notificationManager.notify(102, notification);
    }
}
