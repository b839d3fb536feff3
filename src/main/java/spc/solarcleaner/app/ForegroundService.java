/*
 * Runs as a foreground service with an ongoing, low-importance notification that carries five
 * buttons, each a PendingIntent opening MainActivity with its own action and a fromWidget extra.
 * onCreate and onDestroy flip a static flag that isServiceRunning reads. onStartCommand creates
 * the channel and rebuilds the notification on every start.
 */
package spc.solarcleaner.app;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;

import spc.solarcleaner.app.activities_class.MainActivity;

/**
 * Keeps the app's quick actions in a persistent notification: boost, battery, CPU and clean open
 * the app on that page, close asks whether to remove the panel.
 */
public class ForegroundService extends Service {
    private static final String CHANNEL_ID = "widget";
    private static final int NOTIFICATION_ID = 4124;
    /**
     * Static, so it reflects the service in this process only: set in onCreate, cleared in
     * onDestroy.
     */
    private static boolean running = false;

    public static boolean isServiceRunning(Context context) {
        return running;
    }

    /**
     * Each button gets its own request code; the content tap reuses code 1 with the boost1 action,
     * so it resolves to the same PendingIntent as the boost button. SINGLE_TOP delivers the intent
     * to a MainActivity already on top instead of stacking a new one.
     */
    private PendingIntent actionIntent(String action, int requestCode) {
        Intent intent = new Intent(this, MainActivity.class);
        intent.setAction(action);
        intent.putExtra("fromWidget", true);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        return PendingIntent.getActivity(this, requestCode, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        running = true;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Channels exist only from API 26; creating one whose id already exists does not add a
        // second.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID,
                    getString(R.string.app_name), NotificationManager.IMPORTANCE_LOW);
            getSystemService(NotificationManager.class).createNotificationChannel(channel);
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_notification)
                .setContentTitle(getString(R.string.app_name))
                .setContentText(getString(R.string.notification_service_text))
                .setOngoing(true)
                .setContentIntent(actionIntent("boost1", 1))
                .addAction(0, getString(R.string.notification_boost), actionIntent("boost1", 1))
                .addAction(0, getString(R.string.notification_battery), actionIntent("battery1", 2))
                .addAction(0, getString(R.string.notification_cpu), actionIntent("cpu1", 3))
                .addAction(0, getString(R.string.notification_clean), actionIntent("clean1", 4))
                .addAction(0, getString(R.string.close), actionIntent("close", 5));
        // START_STICKY makes the system recreate the service after its process is killed and call
        // onStartCommand again, possibly with a null intent, which this method does not read.
        startForeground(NOTIFICATION_ID, builder.build());
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        running = false;
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
