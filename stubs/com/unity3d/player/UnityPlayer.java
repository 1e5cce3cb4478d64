// Stand-in for the Unity engine's UnityPlayer: the engine is not rebuilt here. The one member
// the game calls writes each message to the log, where a host or test reads what Unity would hear.
package com.unity3d.player;

import android.util.Log;

public class UnityPlayer {
    public static final String TAG = "UnitySendMessage";

    public static void UnitySendMessage(String gameObject, String method, String message) {
        Log.i(TAG, gameObject + " " + method + " " + message);
    }
}
