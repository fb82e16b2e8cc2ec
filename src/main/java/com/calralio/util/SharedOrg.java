/*
 * String key names kept as constants; each value equals its field name.
 */
package com.calralio.util;

public class SharedOrg {

    public static final String FCMToken = "FCMToken";
    public static final String FCMToken_STORE = "FCMToken_STORE";
    public static final String isFirstDataReady = "isFirstDataReady";

}
