package com.rennedex.partner.service;

import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

/**
 * Connection utils track recording service.
 */
public class TrackRecordingServiceConnectionUtils {
    private static final String TAG = "TrackRecordingServiceConnectionUtils";

    private TrackRecordingServiceConnectionUtils() {
    }

    /**
     * Checks if the given service is running.
     *
     * @return {@code true} if the service is running.
     */
    public static boolean isRecordingServiceRunning(Context context, Class service) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // From Android O this returns only the caller's own services, which covers checking this
        // app's service.
        List<ActivityManager.RunningServiceInfo> serviceList = manager.getRunningServices(Integer.MAX_VALUE); // Get All Running Services

        for (ActivityManager.RunningServiceInfo serviceInfo : serviceList) {
            String serviceName = serviceInfo.service.getClassName();
            // Matches the fully qualified class name, ignoring case.
            if (service.getName().equalsIgnoreCase(serviceName)) return true;
        }

        return false;
    }
}
