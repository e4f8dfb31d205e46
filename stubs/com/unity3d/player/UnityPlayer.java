package com.unity3d.player;

import android.app.Activity;

/**
 * Stand-in for Unity's player, the host that loads this plug-in; it is not
 * rebuilt here. The real class comes with Unity and is left out of the jar.
 */
public class UnityPlayer {
    public static Activity currentActivity;
}
