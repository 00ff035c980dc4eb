// Stand-in for the game engine's script bridge (the engine is not here): the script that the engine
// would run goes to the log.
package com.cocos.lib;

import android.util.Log;

public class CocosJavascriptJavaBridge {
    public static void evalString(String script) {
        Log.d("CocosJavascriptJavaBridge", script);
    }
}
