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

        RemoteViews contentView = new RemoteViews(lcontext.getPackageName(), 2131558505);

        String contentTitle;
        int rndm1 = (int) (Math.random() * 3) + 1;
        int img;
        int action;
        if (rndm1 == 1) {
            contentTitle = lcontext.getResources().getString(2131820716);
            img = 2131230930;
            notificationIntent.setAction("clean1");
            action = 2131820629;
        } else if (rndm1 == 2) {
            contentTitle = lcontext.getResources().getString(2131820717);
            img = 2131230931;
            notificationIntent.setAction("boost1");
            action = 2131820714;
        } else {
            contentTitle = lcontext.getResources().getString(2131820718);
            img = 2131230932;
            notificationIntent.setAction("battery1");
            action = 2131820739;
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
                    .setSmallIcon(2131230862)
                    .setContent(contentView)
                    .setAutoCancel(true)
                    .setWhen(when)
                    .setContentIntent(contentIntent)
                    .setDefaults(3)
                    .build();
        } else {
            notification = new NotificationCompat.Builder(lcontext, "4123")
                    .setContentTitle(contentTitle)
                    .setSmallIcon(2131230862)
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
