/*
 * Robolectric tests that start the game as a player does, through the launcher's login, and then
 * call the ad holders' static methods as the game's script would. The ad services are the stub
 * classes, whose loads succeed at once for a non-empty position id and fail for an empty one, so a
 * test empties an id in Constants to force a failure. The settings and the banner's close count
 * are static and outlive any one activity, so every test restores them afterwards. Dialog and
 * toast checks read the latest dialog or toast Robolectric saw shown.
 */
package com.cocos.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.yt.xstwmn.nearme.gamecenter.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.Locale;

/** The game screen and its ads, driven as the game's script drives them. */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    /**
     * Snapshot taken when JUnit creates this instance, which it does anew for every test, so these
     * are the values from before the test changed them.
     */
    private final String bannerID = Constants.bannerID, insertID = Constants.insertID,
            nativeID_1 = Constants.nativeID_1, nativeID_2 = Constants.nativeID_2, videoID = Constants.videoID;
    private final int nStatus = Constants.nStatus, closeSize = Constants.closeSize;
    private MainActivity main;

    @After
    public void restoreSettings() {
        Constants.bannerID = bannerID;
        Constants.insertID = insertID;
        Constants.nativeID_1 = nativeID_1;
        Constants.nativeID_2 = nativeID_2;
        Constants.videoID = videoID;
        Constants.nStatus = nStatus;
        Constants.closeSize = closeSize;
        // The banner's close count is static, so without this reset the five closes of one test
        // would keep the banner shut in the next.
        BannerActivity.nBannerCloseNum = 0;
    }

    /** Logs in from the launcher and creates the game screen that the login starts. */
    private void startGame() throws Exception {
        LoginActivity login = LoginActivityTest.launch();
        // Builds the game screen from the intent the login started, and each call builds a fresh
        // MainActivity whose onCreate re-runs every holder's Init with the current settings.
        main = Robolectric.buildActivity(MainActivity.class, shadowOf(login).getNextStartedActivity())
                .setup().get();
    }

    private ViewGroup bannerContainer() {
        // Takes the first child of the content frame as the banner's container, so it relies on
        // the banner holder adding its container there before any other view.
        return (ViewGroup) ((ViewGroup) main.findViewById(android.R.id.content)).getChildAt(0);
    }

    private boolean bannerShows() {
        // The container's first child is the stub's ad view, and the banner counts as shown only
        // when both it and its container are visible.
        return bannerContainer().getVisibility() == View.VISIBLE
                && bannerContainer().getChildAt(0).getVisibility() == View.VISIBLE;
    }

    private static void idle() {
        // Runs the tasks posted to the main looper, which is where dialogs deliver button clicks
        // and dismiss listeners, so reactions to them can only be checked after this.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void gameScreenSetsActivityAndInitsTheAds() throws Exception {
        // Cleared first so that a native log can only come from this game's Init, which must load
        // a native ad at once.
        ShadowLog.clear();
        startGame();

        assertSame(main, MainActivity.activity);
        // After Init the banner container stays hidden until openBanner is called.
        assertEquals(View.GONE, bannerContainer().getVisibility());
        assertTrue(ShadowLog.getLogsForTag(Native640X320Activity.TAG).stream()
                .anyMatch(log -> log.msg.startsWith("onAdSuccess")));
    }

    @Test
    public void bannerShowsHidesOnCloseAndStopsAfterFiveCloses() throws Exception {
        startGame();
        // Each pass opens the banner and closes it once, so after five passes the count is 5 and
        // the sixth openBanner no longer shows the banner.
        for (int close = 0; close < 5; close++) {
            MainActivity.openBanner();
            assertTrue(bannerShows());
            bannerContainer().getChildAt(0).performClick();
            assertFalse(bannerShows());
        }
        MainActivity.openBanner();
        assertFalse(bannerShows());
    }

    @Test
    public void bannerHidesOnDestroyAndOnFailedLoad() throws Exception {
        startGame();
        MainActivity.openBanner();
        MainActivity.destroyBanner();
        assertFalse(bannerShows());

        // The empty id fails the stub's load, and the second startGame builds a new activity whose
        // Init uses it. The failure neither shows the banner nor counts as a close.
        Constants.bannerID = "";
        startGame();
        MainActivity.openBanner();
        assertFalse(bannerShows());
        assertEquals(0, BannerActivity.nBannerCloseNum);
    }

    @Test
    public void interstitialHidesBannerUntilItCloses() throws Exception {
        startGame();
        MainActivity.openBanner();
        InsertActivity.openAd();
        // The stub's interstitial is a plain Dialog, so the latest shown dialog is the ad.
        Dialog ad = ShadowDialog.getLatestDialog();
        assertTrue(ad.isShowing());
        assertFalse(bannerShows());

        ad.dismiss();
        // Dialog delivers its dismiss listener through a posted message, so the banner comes back
        // only after idling.
        idle();
        assertTrue(bannerShows());
    }

    @Test
    public void failedInterstitialReopensBanner() throws Exception {
        Constants.insertID = "";
        startGame();
        InsertActivity.openAd();
        // With no interstitial to show, the banner is shown even though this test never called
        // openBanner.
        assertTrue(bannerShows());
    }

    /**
     * The native ad is shown in an AlertDialog, so the latest one shown is taken as the ad's.
     */
    private static AlertDialog nativeDialog() {
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    private static String text(int id) {
        return ((TextView) nativeDialog().findViewById(id)).getText().toString();
    }

    @Test
    public void nativeAdShowsInDialogAndClosesIntoBanner() throws Exception {
        startGame();
        MainActivity.openBanner();
        Native640X320Activity.openAd();
        AlertDialog dialog = nativeDialog();
        assertTrue(dialog.isShowing());
        // Because it can't be cancelled, only the close button or a click on the ad closes it.
        assertFalse(((ShadowDialog) shadowOf(dialog)).isCancelable());
        // The stub builds these texts from the position id, which proves that nativeID_1 is the
        // slot loaded first.
        assertEquals(Constants.nativeID_1 + " title", text(R.id.title_tv));
        assertEquals(Constants.nativeID_1 + " description", text(R.id.desc_tv));
        assertEquals(Constants.nativeID_1 + " button", text(R.id.click_bn));
        assertFalse(bannerShows());

        dialog.findViewById(R.id.close_iv).performClick();
        assertFalse(dialog.isShowing());
        // Closing brings the banner back at once, with no idling needed.
        assertTrue(bannerShows());

        // A click on the ad closes it too.
        Native640X320Activity.openAd();
        // The stub binds its click listener only to the views handed to bindToView, so this click
        // closes the dialog only if click_bn is among them.
        dialog.findViewById(R.id.click_bn).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void nativeCloseButtonScalesOnlyWhenStatusIsSet() throws Exception {
        startGame();
        Native640X320Activity.openAd();
        // With nStatus 0 the close button keeps its layout size, a scale of 1.
        assertEquals(1f, nativeDialog().findViewById(R.id.close_iv).getScaleX(), 0f);

        Constants.nStatus = 1;
        Constants.closeSize = 10;
        Native640X320Activity.openAd();
        View close = nativeDialog().findViewById(R.id.close_iv);
        // A closeSize of 10 gives 10/13 = 0.769..., yet the scale must be exactly 0.77f, so it is
        // rounded to two decimals.
        assertEquals(0.77f, close.getScaleX(), 0f);
        assertEquals(0.77f, close.getScaleY(), 0f);

        // A locale with a decimal comma scales it the same.
        Locale locale = Locale.getDefault();
        // The default locale is JVM-wide, so it is restored in finally even if the check fails.
        // Under it, 26/13 must still give exactly 2.
        Locale.setDefault(Locale.GERMANY);
        try {
            Constants.closeSize = 26;
            Native640X320Activity.openAd();
            assertEquals(2f, nativeDialog().findViewById(R.id.close_iv).getScaleX(), 0f);
        } finally {
            Locale.setDefault(locale);
        }
    }

    @Test
    public void nativeFallsBackToSlotOneAndClosesWhenBothFail() throws Exception {
        Constants.nativeID_1 = "";
        startGame();
        // With slot one's id empty its load fails, and the holder loads nativeID_2, whose texts
        // then fill the dialog.
        Native640X320Activity.openAd();
        assertTrue(nativeDialog().isShowing());
        assertEquals(Constants.nativeID_2 + " title", text(R.id.title_tv));
        nativeDialog().findViewById(R.id.close_iv).performClick();

        // No ad held from before: both slots fail and no dialog stays open.
        Field held = Native640X320Activity.class.getDeclaredField("mINativeAdData");
        held.setAccessible(true);
        held.set(null, null);
        Constants.nativeID_2 = "";
        startGame();
        Native640X320Activity.openAd();
        // The latest AlertDialog may be one closed earlier, so the check is only that none is
        // showing.
        assertFalse(nativeDialog().isShowing());
    }

    @Test
    public void rewardAsksFirstThenRewardsThroughTheEngine() throws Exception {
        startGame();
        // Cleared after startGame so that the first bridge log must be the reward's.
        ShadowLog.clear();
        RewardVideoActivity.showAd();
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("观看视频领取奖励", shadowOf(ask).getTitle().toString());
        ask.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        // After declining, no toast appears, so nothing was rewarded.
        assertNull(ShadowToast.getTextOfLatestToast());

        RewardVideoActivity.showAd();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        // Accepting shows the stub's video, which plays through to onReward at once. The reward
        // reaches the script through the bridge, which the stub logs, and a toast confirms it.
        assertEquals("window.rewardSuc();", ShadowLog.getLogsForTag("CocosJavascriptJavaBridge").get(0).msg);
        assertEquals("成功下发奖励！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void rewardLoadsAtOnceWithStatusAndToastsFailedLoad() throws Exception {
        Constants.nStatus = 1;
        Constants.videoID = "";
        startGame();
        ShadowLog.clear();
        RewardVideoActivity.showAd();
        // nStatus 1 skips the question, so no AlertDialog is shown. The empty videoID fails the
        // load, which gives a toast and never calls into the script.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals("广告加载失败,请稍后重试", ShadowToast.getTextOfLatestToast());
        assertTrue(ShadowLog.getLogsForTag("CocosJavascriptJavaBridge").isEmpty());
    }
}
