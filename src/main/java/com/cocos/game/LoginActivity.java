/*
 * Acts as a gate that makes the player log in through the game center SDK before the game starts.
 * onCreate sets fullscreen on Android 9 and later, initialises the SDK with the app secret, starts
 * a login at once and lays a clickable layer over the screen. A successful login opens
 * MainActivity and finishes this activity. A failed login does nothing, so the player stays here,
 * and tapping the layer brings up a dialog that either retries the login or ends the process.
 */
package com.cocos.game;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.nearme.game.sdk.GameCenterSDK;
import com.nearme.game.sdk.callback.ApiCallback;

public class LoginActivity extends Activity {

    public static boolean bFirst = true;
    /**
     * Set in onCreate and used by the dialog and the login callbacks to reach this instance.
     */
    public static LoginActivity activity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        // layoutInDisplayCutoutMode exists only from API 28. Short-edges mode lets the content
        // draw into the display cutout area.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            final Window window = getWindow();
            //添加额外的绘图标志
            final int flags = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_FULLSCREEN;
            window.getDecorView().setSystemUiVisibility(flags);
            window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            WindowManager.LayoutParams params = window.getAttributes();
            params.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            window.setAttributes(params);
        }
 		// The SDK must be initialised before doLogin, which reaches it through getInstance.
 		GameCenterSDK.init(Constants.appsecret, this);
        doLogin();
        final ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        final RelativeLayout tapContainer = new RelativeLayout(activity);
        tapContainer.setLayoutParams(layoutParams);
        WindowManager.LayoutParams mLayoutParams = new WindowManager.LayoutParams();
        // The layer fills the full height, so a tap anywhere on the screen reaches its click
        // listener.
        mLayoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        mLayoutParams.gravity = -2;
        activity.addContentView(tapContainer,mLayoutParams);
        tapContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                showDialog();
            }
        });
    }

    private void showDialog() {
        AlertDialog.Builder mAlertDialog = new AlertDialog.Builder(activity);
        mAlertDialog.setTitle("进入游戏前请先登录账号")
                .setNegativeButton("取消并退出", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        activity.finish();
                        // finish alone would only close this activity. System.exit also ends the
                        // whole process.
                        System.exit(0);
                    }
                })
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Because the dialog is not cancelable, the back key cannot dismiss it.
                        // The only ways out are this retry or the exit button.
                        activity.doLogin();
                    }
                })
                .setCancelable(false)
                .show();
    }

    private void doLogin() {
        GameCenterSDK.getInstance().doLogin(activity, new ApiCallback() {
            @Override
            public void onSuccess(String resultMsg) {
                LoginActivity.this.goMainActivity();
            }

            @Override
            public void onFailure(String resultMsg, int resultCode) {

            }
        });

    }
    public void goMainActivity(){
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
        // Finishing here removes the login screen from the back stack, so pressing back in
        // MainActivity does not return to it.
        finish();
    }

}
