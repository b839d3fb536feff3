/*
 * Runs as a WorkManager job that turns the title, body, icon address and uuid in its input data
 * into a system notification. doWork starts a Glide bitmap load of the icon and blocks the worker
 * thread until a load callback has posted the notification. On success the bitmap becomes the
 * large icon; on failure the notification is posted without one. showNotification builds an intent
 * that reopens MainActivity with the uuid and wraps it in a PendingIntent. It then makes sure the
 * channel exists on Android O and later, and posts under a fixed id.
 */
package spc.solarcleaner.app.alarms;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import androidx.core.app.NotificationCompat;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import java.util.Objects;
import java.util.concurrent.CountDownLatch;

import spc.solarcleaner.app.R;
import spc.solarcleaner.app.activities_class.MainActivity;

public class MyWorker extends Worker {
    public MyWorker(Context context, WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @Override
    public Result doWork() {
        // The work ends only once the notification is posted, with or without its icon.
        CountDownLatch shown = new CountDownLatch(1);
        // Glide starts a load into a target only on the main thread.
        new Handler(Looper.getMainLooper()).post(() -> Glide.with(getApplicationContext())
                .asBitmap().load(getInputData().getString("icon"))
                .into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        // The callback reads the values straight from the job's input data, the
                        // same Data object that was set when the work was enqueued.
                        showNotification(getInputData().getString("title"), getInputData().getString("body"), resource, getInputData().getString("uuid"));
                        shown.countDown();

                    }

                    @Override
                    public void onLoadCleared(Drawable placeholder) {

                    }

                    @Override
                    public void onLoadFailed(Drawable errorDrawable) {
                        // A failed load still posts the notification, only without a large icon,
                        // and releases the latch just as the success path does.
                        super.onLoadFailed(errorDrawable);
                        showNotification(getInputData().getString("title"), getInputData().getString("body"), null, getInputData().getString("uuid"));
                        shown.countDown();
                    }
                }));
        try {
            // await has no timeout, so the job finishes only after one of the callbacks above
            // counts down.
            shown.await();
        } catch (InterruptedException e) {
            // An interrupt restores the thread's interrupted flag, and the work still reports
            // success.
            Thread.currentThread().interrupt();
        }
        return Result.success();
    }

    private void showNotification(String title, String body, Bitmap icon, String uuid) {
        final Intent openIntent = new Intent(getApplicationContext(), MainActivity.class);
        // Without a uuid, MainActivity is opened with no extra.
        if (uuid != null) {
            openIntent.putExtra("uuid", uuid);
        }
        // FLAG_ACTIVITY_CLEAR_TOP finishes any activities above an existing MainActivity in its
        // task instead of stacking a new copy over them.
        openIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        int flag;
        // From Android 12 (API 31) a PendingIntent must declare whether it is mutable; older
        // versions take no mutability flag.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // FLAG_UPDATE_CURRENT replaces the extras of an earlier pending intent with the same
            // request code 3548, so the newest message's uuid is the one delivered; FLAG_ONE_SHOT
            // allows it to be sent once.
            flag = PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE;
        } else {
            flag = PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT;
        }
        PendingIntent pendingIntent = PendingIntent.getActivity(getApplicationContext(), 3548, openIntent, flag);
        // The app name serves as both channel id and channel name; the builder and the channel
        // below must use the same id for the notification to land in that channel.
        String channelId = getApplicationContext().getString(R.string.app_name);
        Uri soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(getApplicationContext(), channelId)
                .setSmallIcon(R.drawable.ic_launch)
                .setLargeIcon(icon)
                .setContentTitle(title)
                .setContentText(body)
                .setAutoCancel(true)
                .setSound(soundUri)
                .setContentIntent(pendingIntent);
        NotificationManager notificationManager = (NotificationManager) getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
        // Channels exist only from Android 8.0; creating one with an id that already exists does
        // not add a second channel.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(channelId,
                    getApplicationContext().getString(R.string.app_name),
                    NotificationManager.IMPORTANCE_DEFAULT);
            Objects.requireNonNull(notificationManager).createNotificationChannel(channel);
        }
        // Because the id is always 3548, a new notification replaces the previous one if it is
        // still shown, rather than adding another.
        Objects.requireNonNull(notificationManager).notify(3548, builder.build());
    }
}
