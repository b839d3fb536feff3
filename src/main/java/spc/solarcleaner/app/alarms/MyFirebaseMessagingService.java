/*
 * Handles Firebase Cloud Messaging callbacks. A new token goes to the backend client when
 * RemoteConfig reports enabled. A message that has a notification part is handed to MyWorker as a
 * one-time WorkManager job. The notification's title, body and image address travel as input data,
 * together with a uuid taken from the message's data payload when present.
 */
package spc.solarcleaner.app.alarms;

import android.net.Uri;
import android.util.Log;

import androidx.work.Data;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import spc.solarcleaner.app.App;
import spc.solarcleaner.app.ads.RemoteConfig;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    private void sendFcmToken(String token) {
        // The token is given to RemoteConfig as well as to the backend call; when RemoteConfig
        // reports disabled, the token is not sent.
        RemoteConfig remoteConfig = new RemoteConfig(this, token);
        if (remoteConfig.isEnabled()) {
            ((App) getApplicationContext()).getBackendClient().sendFcmToken(remoteConfig, token);
        }
    }

    private void sendNotificationWork(String title, String body, Uri imgUri, String uuid) {
        // The image Uri is stored as text because Data holds only simple values; MyWorker reads it
        // back under the key icon as the Glide load source.
        Data data = new Data.Builder()
                .putString("title", title)
                .putString("body", body)
                .putString("icon", String.valueOf(imgUri))
                .putString("uuid", uuid)
                .build();


        OneTimeWorkRequest oneTimeWorkRequest = new OneTimeWorkRequest.Builder(MyWorker.class)
                .setInputData(data)
                .build();
        // The future returned by getResult is not waited on, so this method returns as soon as the
        // request is handed to WorkManager.
        WorkManager.getInstance().enqueue(oneTimeWorkRequest).getResult();
    }

    @Override
    public void onNewToken(String token) {
        sendFcmToken(token);
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Log.d("FirebaseMes", "Is Running");

        // uuid keeps this initial value unless the data payload contains a uuid key.
        String uuid = "";
        if (remoteMessage == null) {
            Log.d("FirebaseMes", "RemoteMessage is null");
        }
        if (remoteMessage.getData() != null) {
            Log.d("FirebaseMes", String.valueOf(remoteMessage.getData()));
            if (!remoteMessage.getData().isEmpty() && remoteMessage.getData().containsKey("uuid")) {
                uuid = remoteMessage.getData().get("uuid");
            }

        }
        // Only a message with a notification part leads to a work request; a data-only message
        // posts nothing.
        if (remoteMessage.getNotification() != null) {
            sendNotificationWork(
                    remoteMessage.getNotification().getTitle(),
                    remoteMessage.getNotification().getBody(),
                    remoteMessage.getNotification().getImageUrl(),
                    uuid);
        }

    }


}
