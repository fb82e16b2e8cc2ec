/*
 * Saves each refreshed Firebase Cloud Messaging token into the default SharedPreferences under two
 * keys, SharedOrg.FCMToken and SharedOrg.FCMToken_STORE.
 */
package com.calralio.services;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;
import com.calralio.util.SharedOrg;

public class FirebaseInstanceID extends FirebaseInstanceIdService {
    private final String TAG = "FirebaseInstanceID ";

    @Override
    public void onTokenRefresh() {
        // getToken can return null while a token is still being generated; the null check below
        // then saves nothing.
        final String refreshToken = FirebaseInstanceId.getInstance().getToken();
        Log.i(TAG, "refreshToken: " + refreshToken);
        if (refreshToken !=null) {
            SharedPreferences.Editor editor= PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit();
            editor.putString(SharedOrg.FCMToken,refreshToken);
            editor.putString(SharedOrg.FCMToken_STORE,refreshToken);
            // apply writes both keys in one asynchronous commit.
            editor.apply();

        }

        super.onTokenRefresh();
    }
}
