/*
 * Receives push messages, shows them as notifications that open DashboardActivity, and saves each
 * one to an ObjectBox store. It also reports refreshed device tokens to the web service.
 * onMessageReceived copies the data payload into the four instance fields, and sendNotification
 * then reads those fields, so they must be set before it runs. A message is shown only to a
 * logged-in user whose setting for its tipe is on, but it is stored either way. onNewToken works
 * separately and posts the new token together with the session's nopel.
 */
package info.zenveza.go.id.pdam.services;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.google.firebase.messaging.RemoteMessage;

import info.zenveza.go.id.pdam.DashboardActivity;
import info.zenveza.go.id.pdam.ObjectBox;
import info.zenveza.go.id.pdam.R;
import info.zenveza.go.id.pdam.database.objectbox.MessageNotif;
import info.zenveza.go.id.pdam.library.SessionManager;
import info.zenveza.go.id.pdam.network.ApiInterface;
import info.zenveza.go.id.pdam.network.NetworkService;

import io.objectbox.Box;

import java.util.Calendar;
import java.util.Map;

import kotlin.random.RandomKt;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FirebaseMessagingService extends com.google.firebase.messaging.FirebaseMessagingService {

    private static final String TAG = "FirebaseMsgService";
    /**
     * The same id is used both to create the channel and to build the notification. On Android 8
     * and later a notification is posted only to a channel that exists.
     */
    String channelId = "CIS_NOTIF";
    /**
     * Set by onMessageReceived for each message and read by sendNotification, so they always hold
     * the latest message's values.
     */
    String notifType, notifParam, notifTitle, notifBody;

    /**
     * Builds and posts one notification from the current field values.
     */
    private void sendNotification() {
        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        Uri soundUri;

        // Channels exist only from Android 8. Creating the same id again leaves the settings the
        // user has changed untouched.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = new NotificationChannel(channelId, "Informasi Pelanggan", NotificationManager.IMPORTANCE_DEFAULT);
            notificationChannel.setDescription("Notifikasi informasi pelanggan");
            notificationChannel.enableLights(true);
            notificationChannel.setLightColor(Color.GREEN);
            notificationChannel.setVibrationPattern(new long[]{0, 1000, 500, 1000});
            notificationChannel.enableVibration(true);
            notificationManager.createNotificationChannel(notificationChannel);
        }
        Intent intent = new Intent(this, DashboardActivity.class);
        // With CLEAR_TOP and SINGLE_TOP, a DashboardActivity already on top of the task receives
        // this intent instead of a new copy being stacked. NEW_TASK lets the activity start from a
        // service.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("param", notifParam);
        intent.putExtra("tipe", notifType);

        // Seeded with the current time, so this yields a value from 0 to 999.
        int notificationId = RandomKt.Random(System.currentTimeMillis()).nextInt(1000);

        PendingIntent pendingIntent;
        // FLAG_IMMUTABLE is passed only from API 23; older builds pass FLAG_UPDATE_CURRENT alone.
        if (Build.VERSION.SDK_INT >= 23) {
            // The notification's own id is the request code, so each notification keeps its own
            // PendingIntent and delivers its own param and tipe.
            pendingIntent = PendingIntent.getActivity(this, notificationId, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        } else {
            pendingIntent = PendingIntent.getActivity(this, notificationId, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        } else {
            soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        }

        NotificationCompat.Builder notificationBuilder = null;
        // Only Android 7.0 and later add the group key; otherwise the builder is identical.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            notificationBuilder = new NotificationCompat.Builder(this, channelId)
                    .setSmallIcon(R.drawable.ic_airo)
                    .setContentTitle(notifTitle)
                    .setContentText(notifBody)
                    .setAutoCancel(true)
                    .setLights(Color.GREEN, 500, 500)
                    .setSound(soundUri)
                    .setContentIntent(pendingIntent)
                    .setStyle(new NotificationCompat.BigTextStyle().bigText(notifBody))
                    .setColor(ContextCompat.getColor(getApplicationContext(), R.color.blue_bg))
                    .setPriority(NotificationCompat.PRIORITY_HIGH)
                    .setGroup("info.zenveza.go.id.pdam.NOTIFICATION");
        } else {
            notificationBuilder = new NotificationCompat.Builder(this, channelId)
                    .setSmallIcon(R.drawable.ic_airo)
                    .setContentTitle(notifTitle)
                    .setContentText(notifBody)
                    .setAutoCancel(true)
                    .setLights(Color.GREEN, 500, 500)
                    .setSound(soundUri)
                    .setContentIntent(pendingIntent)
                    .setStyle(new NotificationCompat.BigTextStyle().bigText(notifBody))
                    .setColor(ContextCompat.getColor(getApplicationContext(), R.color.blue_bg))
                    .setPriority(NotificationCompat.PRIORITY_HIGH);
        }

        // Posting with an id that is already showing replaces that notification.
        notificationManager.notify(notificationId, notificationBuilder.build());
    }

    @Override
    public void onMessageReceived(@NonNull RemoteMessage remoteMessage) {
        // A message with no data payload is ignored: nothing is shown or stored.
        if (!remoteMessage.getData().isEmpty()) {
            final Map<String, String> params = remoteMessage.getData();
            notifType = params.get("tipe");
            notifParam = params.get("param");
            notifBody = params.get("body");
            notifTitle = params.get("title");

            // tipe must be a decimal integer string. Otherwise parseInt throws here, and the
            // message is neither shown nor saved.
            int tipe = Integer.parseInt(notifType);
            SessionManager sessionManager = new SessionManager(FirebaseMessagingService.this);
            if (sessionManager.isLoggedIn()){
                if (sessionManager.getSettingNotif(tipe)) {
                    sendNotification();
                }
            }

            // Runs whether or not a notification was shown, so the store holds every data message
            // that got past the parse.
            try{
                Calendar calendar = Calendar.getInstance();

                Box<MessageNotif> messageNotifBox = ObjectBox.get().boxFor(MessageNotif.class);
                MessageNotif messageNotif = new MessageNotif();
                messageNotif.body = notifBody;
                messageNotif.title = notifTitle;
                messageNotif.isRead = false;
                messageNotif.param = notifParam;
                messageNotif.tipe = notifType;
                // The time the device received the message, not a time sent inside the message.
                messageNotif.waktu = calendar.getTime();

                // put inserts the new, unsaved object and assigns it an id.
                messageNotifBox.put(messageNotif);
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onNewToken(@NonNull String deviceToken) {
        SessionManager sessionManager = new SessionManager(FirebaseMessagingService.this);
        // The current session's customer number, sent with the token so the server can link the
        // two.
        String nopel = sessionManager.getUserDetails().get("nopel");
        ApiInterface apiInterface = NetworkService.serviceRequest("https://webservice.example/cis/").create(ApiInterface.class);
        // The request runs asynchronously. Its outcome is not checked, because both callbacks are
        // empty.
        apiInterface.updateFirebaseToken(nopel, deviceToken).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {

            }

            @Override
            public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {

            }
        });
    }
}
