/*
 * Static settings for sign-in and ads, shared by the login screen, the ad holders and the tests. A
 * changed value takes effect the next time its reader starts or opens an ad. The tests empty an id
 * here so that the stubbed service fails that load or login, and they restore every changed value
 * after each test.
 */
package com.cocos.game;

import android.view.Gravity;

/**
 * The game's ad and sign-in settings. The fields are not final, so a run may switch them before
 * the screens that read them start. The ids are placeholders for the real keys.
 */
public class Constants {
    public static String appsecret = "appsecret";
    public static String bannerID = "bannerID";
    public static String insertID = "insertID";
    public static String nativeID_1 = "nativeID_1";
    public static String nativeID_2 = "nativeID_2";
    public static String videoID = "videoID";
    // Gravity of the banner beside CENTER.
    public static int bannerDir = Gravity.BOTTOM;
    // 0 asks before a rewarded video and leaves the native ad's close button at its size.
    public static int nStatus = 0;
    // Size of the native ad's close button, in thirteenths of its own size.
    public static int closeSize = 13;
    public static boolean bKg = true;
}
