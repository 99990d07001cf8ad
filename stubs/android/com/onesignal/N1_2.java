package com.onesignal;

/**
 * Stand-in for a OneSignal push SDK object (under the name the app passes to its outcome cache),
 * which can't be had here: the app calls none of its members.
 */
public class N1_2 {
}
