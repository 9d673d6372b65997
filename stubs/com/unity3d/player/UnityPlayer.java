/*
 * Stand-in for the Unity engine's player (com.unity3d.player.UnityPlayer), which only a Unity build provides.
 * It holds what this SDK reads of it: the activity Unity runs in, set by the host as Unity sets it.
 */
package com.unity3d.player;

import android.app.Activity;

/**
 * The field starts null, and nothing in this class ever assigns it.
 */
public class UnityPlayer {
    public static Activity currentActivity;
}
