/*
 * Starts the two push services directly through Robolectric and checks what they leave behind.
 * That is the token in default shared preferences and the notification the message service posts.
 * Each message is an intent of plain extras, and the notification's tap intent shows whether it
 * opens the message link or the app.
 */
package com.calralio;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.preference.PreferenceManager;

import com.calralio.services.FirebaseInstanceID;
import com.calralio.services.FirebaseMessaging;
import com.calralio.ui.activity.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** The push token and push message services. */
public class ServicesJobsTest extends AppRunner {

    final Context app = RuntimeEnvironment.getApplication();

    void refreshToken() {
        // Creates a fresh service and sends it one start command; idle(0) then runs any work it
        // posted to the main looper.
        Robolectric.buildService(FirebaseInstanceID.class, new Intent()).create().startCommand(0, 1);
        idle(0);
    }

    /** Delivers a message with these data extras and returns the tap intent of notification 0. */
    Intent push(Intent message, String title, String text) {
        // The message extras reach the service as its start intent.
        Robolectric.buildService(FirebaseMessaging.class, message).create().startCommand(0, 1);
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The notification is looked up by id 0, so each message is expected to post under that
        // id.
        Notification notification = shadowOf(manager).getNotification(0);
        assertEquals(title, notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals(text, notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // The shadow of the content PendingIntent gives back the intent it wraps.
        return shadowOf(notification.contentIntent).getSavedIntent();
    }

    @Test
    public void tokenRefreshStoresTheTokenUnderBothKeys() {
        refreshToken();
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);
        String token = prefs.getString("FCMToken", null);
        assertNotNull(token);
        assertEquals(token, prefs.getString("FCMToken_STORE", null));
        // A second refresh must leave both keys holding the same token.
        refreshToken();
        assertEquals(token, prefs.getString("FCMToken", null));
        assertEquals(token, prefs.getString("FCMToken_STORE", null));
    }

    @Test
    public void messageShowsANotificationThatOpensTheLinkOrTheApp() {
        Intent withLink = new Intent().putExtra("from", "sender").putExtra("title", "Sale")
                .putExtra("content", "Cans at half price").putExtra("link", "https://www.example.com/sale");
        Intent open = push(withLink, "Sale", "Cans at half price");
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals(Uri.parse("https://www.example.com/sale"), open.getData());

        Intent noLink = new Intent().putExtra("title", "News").putExtra("content", "New cans");
        // Without a link extra, the tap opens MainActivity instead.
        open = push(noLink, "News", "New cans");
        assertEquals(MainActivity.class.getName(), open.getComponent().getClassName());
    }
}
