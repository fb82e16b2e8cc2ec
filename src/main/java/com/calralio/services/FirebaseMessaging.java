/*
 * Turns each incoming Firebase Cloud Messaging message into a system notification built from its
 * data map. onMessageReceived logs the message and hands the map to sendNotification, which reads
 * the title, content and link keys. With a link, tapping the notification opens that URI through
 * ACTION_VIEW; without one, it opens MainActivity. Every notification is posted with id 0, so a
 * new one replaces any that is still shown.
 */
package com.calralio.services;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.calralio.R;
import com.calralio.ui.activity.MainActivity;

import java.util.Map;

public class FirebaseMessaging extends FirebaseMessagingService {
    private  final String TAG = "FirebaseMessaging ";


    /**
     * Keys looked up in the data map. A missing key gives null, which leaves that part of the
     * notification empty.
     */
    private final String content ="content";
    private final String link ="link";
    private final String title ="title";

    private void sendNotification(Map<String, String> data) {

        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit();
        editor.apply();


        //get the key of bundle
        String title_services=  data.get(title);
        String content_services=  data.get(content);
        String link_services=  data.get(link);


        Intent check_for_updates;
        Intent open_link;

        PendingIntent page_for_updates;
        //open activity
            check_for_updates= new Intent(this, MainActivity.class);
            // CLEAR_TOP removes any activities above an existing MainActivity in the task, so that
            // MainActivity comes back to the front.
            check_for_updates.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // FLAG_ONE_SHOT lets this PendingIntent be sent only once.
            page_for_updates = PendingIntent.getActivity(this, 0, check_for_updates, PendingIntent.FLAG_ONE_SHOT);



        PendingIntent Page_depend_push;

        // Uri.parse does not validate the string; the system picks a handler by scheme, so an
        // https link opens in a browser.
        if (link_services !=null){
            //open another link
            open_link = new Intent(Intent.ACTION_VIEW, Uri.parse(link_services));

            Page_depend_push = PendingIntent.getActivity(this, 0, open_link, PendingIntent.FLAG_ONE_SHOT);


        }else {
            Page_depend_push =page_for_updates;
        }


        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationCompat.BigTextStyle bigStyle = new NotificationCompat.BigTextStyle();

        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this)
                .setSmallIcon(R.drawable.logo_white)
                .setContentTitle(title_services)
                .setContentText(content_services)
                .setLargeIcon(BitmapFactory.decodeResource(getResources(), R.drawable.quantum_ic_keyboard_arrow_down_white_36))
                .setSound(defaultSoundUri)
                .setDefaults(Notification.DEFAULT_VIBRATE)

                .setContentIntent(Page_depend_push);

        // The big text style repeats the title and content so the expanded notification shows the
        // full content rather than one cut-off line.
        bigStyle.setBigContentTitle(title_services);
        bigStyle.bigText(content_services);
        notificationBuilder.setStyle(bigStyle);
        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Auto-cancel removes the notification once it is tapped.
        notificationBuilder.setAutoCancel(true);



        notificationManager.notify(0, notificationBuilder.build());
        Log.i(TAG,"Show notification");
    }
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Log.i(TAG, "FROM: " + remoteMessage.getFrom());
        Log.i(TAG,"String: " +remoteMessage.toString());
        if (remoteMessage.getData().size() > 0) {
            Log.i(TAG, " MessageData "+ remoteMessage.getData());
        }
        // Runs for any non-null map, including an empty one, in which case a notification with
        // null title and text is posted.
        if (remoteMessage.getData() != null) {

            Log.i(TAG, " MessageData "+ remoteMessage.getData());
            sendNotification(remoteMessage.getData());


        }
    }
}
