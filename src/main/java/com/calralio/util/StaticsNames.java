/*
 * Shared constants: coin values, loading-state codes, the animation keys that
 * StaticsMethods.setFragmentAnimation compares with equals, asset font paths, crop request codes
 * and a few ids.
 */
package com.calralio.util;

public class StaticsNames {

    public static final String ShareApp = "https://play.google.com/store/apps/details?id=com.calralio";

    //coin values
    public static final int ONERM = 100;
    /**
     * Coin values in cents, listed in the same order as the four counts that
     * StaticsMethods.BuildStringReturnValue reads, starting with 100 for one ringgit.
     */
    public static final int FIFTYCENT = 50;
    public static final int TWENTYCENT = 20;
    public static final int TENCENT = 10;

    //other coin types
    public static final int DOLLAR = 1000;
    public static final int FRANCE = 1100;

    //Loading states
    public static final int NODATA = 0;
    public static final int LOADING = 1;
    public static final int RETRYING = 2;
    public static final int RECYCLER = 3;

    //Fragment transition animations
    public static final String Animation_FADE = "Animation_FADE";
    /**
     * setFragmentAnimation matches these keys by string content, so each value must stay distinct
     * from the others.
     */
    public static final String Animation_Swipe_to_right = "Animation_Swipe_to_right";
    public static final String Animation_Swipe_to_left = "Animation_Swipe_to_left";
    public static final String Animation_Top_To_Bottom = "Animation_Top_To_Bottom";
    public static final String Animation_Bottom_To_Top = "Animation_Bottom_To_Top";

    //Database
    public static final String DB_Name = "vmcs_DB";

    //set bold and regular font in UI
    public static final String AppFontPath = "fonts/segoeui.ttf";
    /**
     * Paths are relative to the assets folder, which is where Typeface.createFromAsset reads them
     * from.
     */
    public static final String AppFontPath_bold = "fonts/segoeuib_bold.ttf";

    //Image crop request codes
    public static final int ONE_IMAGE_CROP = 20151;
    /**
     * Results are told apart by request code, so each value must stay different from the others.
     */
    public static final int TWO_IMAGE_CROP = 20154;
    public static final int PROFILE_IMAGE_CROP = 20169;

    public static final Long PrivacyPolicy_id = 2L;
    public static final Long AboutApp_id = 0L;
}
