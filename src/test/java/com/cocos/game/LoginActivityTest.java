/*
 * Robolectric tests of the first screen. The manifest's launcher entry finds it, and it logs in
 * through the stubbed sign-in service; on success it starts MainActivity and finishes itself. A
 * failed login keeps the screen open, and a tap then asks to log in again. The stub fails a login
 * when its app secret is empty, so one test empties Constants.appsecret and the secret is restored
 * after each test.
 */
package com.cocos.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;

import com.nearme.game.sdk.GameCenterSDK;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    /**
     * Read when JUnit creates this instance for a test, before that test changes the setting.
     */
    private final String appsecret = Constants.appsecret;

    @After
    public void restoreSettings() {
        // An emptied secret fails the login, so leaving it emptied would break the launches of
        // later tests.
        Constants.appsecret = appsecret;
    }

    /** Starts the app as the launcher does and returns its first screen. */
    static LoginActivity launch() throws ClassNotFoundException {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // Resolves the launcher entry from the manifest and loads that class, and asSubclass
        // throws unless it is LoginActivity or a subclass, which checks which screen the launcher
        // opens.
        Class<?> launcher = Class.forName(intent.getComponent().getClassName());
        // setup takes the activity through create, start and resume with the launcher's intent.
        return Robolectric.buildActivity(launcher.asSubclass(LoginActivity.class), intent).setup().get();
    }

    @Test
    public void launcherLogsInAndOpensMainActivity() throws Exception {
        LoginActivity login = launch();

        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // Finishing keeps the login screen off the back stack once the game starts.
        assertTrue(login.isFinishing());
        // As the system would, the started intent brings up the game screen.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        assertSame(main, MainActivity.activity);
    }

    @Test
    public void failedLoginStaysAndTapAsksToLogInAgain() throws Exception {
        Constants.appsecret = "";
        LoginActivity login = launch();
        // With the login failed, nothing is started and the screen stays open.
        assertNull(shadowOf(login).getNextStartedActivity());
        assertFalse(login.isFinishing());

        ((ViewGroup) login.findViewById(android.R.id.content)).getChildAt(0).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals("进入游戏前请先登录账号", shadowOf(dialog).getTitle().toString());
        // The dialog can't be cancelled, so the player has to answer it.
        assertFalse(((ShadowDialog) shadowOf(dialog)).isCancelable());

        // The account is there now: 确定 logs in again and goes on to the game.
        GameCenterSDK.init("appsecret", login);
        // init replaced the stub's static instance, so the login this button starts sees a
        // non-empty secret.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // AlertDialog posts its button clicks to the main looper, so the login runs only once the
        // looper is idled.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(MainActivity.class.getName(),
                shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        assertTrue(login.isFinishing());
    }
}
