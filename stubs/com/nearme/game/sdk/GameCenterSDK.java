// Stand-in for the sign-in service (the service is not here): init keeps the app secret, and a
// login succeeds at once unless that secret is empty.
package com.nearme.game.sdk;

import android.content.Context;
import android.text.TextUtils;

import com.nearme.game.sdk.callback.ApiCallback;

public class GameCenterSDK {
    private static GameCenterSDK instance;
    private final String appSecret;

    private GameCenterSDK(String appSecret) {
        this.appSecret = appSecret;
    }

    public static void init(String appSecret, Context context) {
        instance = new GameCenterSDK(appSecret);
    }

    public static GameCenterSDK getInstance() {
        return instance;
    }

    public void doLogin(Context context, ApiCallback callback) {
        if (TextUtils.isEmpty(appSecret)) {
            callback.onFailure("no app secret", -1);
        } else {
            callback.onSuccess("login success");
        }
    }
}
