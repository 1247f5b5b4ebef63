package com.zalnero;

/**
 * Remembers that the splash stopped for want of a network. Controller.addNetworkNotifier reads
 * isSplashHold() when the network comes back and lets the held splash go on.
 */
public class MyHelper {
    private static volatile boolean splashHold = false;

    public static void setSplashHold(boolean hold) {
        splashHold = hold;
    }

    public static boolean isSplashHold() {
        return splashHold;
    }
}
