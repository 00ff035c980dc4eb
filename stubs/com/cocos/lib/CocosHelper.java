// Stand-in for the game engine's helper (the engine is not here): the game thread is the caller's.
package com.cocos.lib;

public class CocosHelper {
    public static void runOnGameThread(Runnable runnable) {
        // Runs before the call returns, unlike the engine, which queues the runnable for its game
        // thread.
        runnable.run();
    }
}
