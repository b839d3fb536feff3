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

        Context lcontext = LocaleContextWrapper.wrap(context);
        long when = System.currentTimeMillis();
        NotificationManager notificationManager = (NotificationManager) lcontext.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel mChannel = new NotificationChannel("4123", "System errors", NotificationManager.IMPORTANCE_HIGH);
            mChannel.setDescription("Shows all critical system issues and errors");
            mChannel.enableLights(false);
            mChannel.enableVibration(true);
            notificationManager.createNotificationChannel(mChannel);
        }
        Intent notificationIntent = new Intent(lcontext, MainActivity.class);
        notificationIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        notificationIntent.putExtra("fromNotification", true);

        RemoteViews contentView = new RemoteViews(lcontext.getPackageName(), R.layout.notification_reminder);

        String contentTitle;
        int rndm1 = (int) (Math.random() * 3) + 1;
        int img;
        int action;
        if (rndm1 == 1) {
            contentTitle = lcontext.getResources().getString(R.string.reminder_clean_title);
            img = R.drawable.reminder_clean;
            notificationIntent.setAction("clean1");
            action = R.string.reminder_clean_text;
        } else if (rndm1 == 2) {
            contentTitle = lcontext.getResources().getString(R.string.reminder_boost_title);
            img = R.drawable.reminder_boost;
            notificationIntent.setAction("boost1");
            action = R.string.reminder_boost_text;
        } else {
            contentTitle = lcontext.getResources().getString(R.string.reminder_battery_title);
            img = R.drawable.reminder_battery;
            notificationIntent.setAction("battery1");
            action = R.string.reminder_battery_text;
        }

        CharSequence _t = contentTitle;
        contentView.setCharSequence(R.id.textView11, "setText", _t);

        CharSequence contentText = lcontext.getString(action);
        CharSequence _tm = contentText;
        contentView.setCharSequence(R.id.textView12, "setText", _tm);
        contentView.setImageViewResource(R.id.imageView9, img);

        PendingIntent contentIntent;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            contentIntent = PendingIntent.getActivity(lcontext, new Random().nextInt(10000) + 10000, notificationIntent, PendingIntent
                    .FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);
        } else {
            contentIntent = PendingIntent.getActivity(lcontext, new Random().nextInt(10000) + 10000, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        }

        Notification notification;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notification = new NotificationCompat.Builder(lcontext, "4123")
                    .setContentTitle(contentTitle)
                    .setSmallIcon(R.drawable.ic_notification)
                    .setContent(contentView)
                    .setAutoCancel(true)
                    .setWhen(when)
                    .setContentIntent(contentIntent)
                    .setDefaults(3)
                    .build();
        } else {
            notification = new NotificationCompat.Builder(lcontext, "4123")
                    .setContentTitle(contentTitle)
                    .setSmallIcon(R.drawable.ic_notification)
                    .setContent(contentView)
                    .setAutoCancel(true)
                    .setWhen(when)
                    .setContentIntent(contentIntent)
                    .setPriority(2)
                    .setDefaults(3)
                    .build();
        }

        notificationManager.notify(102, notification);
    }
}
