package com.onesignal;

/**
 * Stand-in for a OneSignal push SDK interface (under the name the app's SupportDelegate
 * implements), which can't be had here: the app calls none of its members.
 */
public interface F1_2 {
}
