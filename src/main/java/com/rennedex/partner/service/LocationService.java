/*
 * Runs as a foreground service that tracks the device with the fused location provider and reports
 * each position to in-app listeners and, throttled, to the server. Each start command rechecks
 * location settings, builds a high-accuracy request, seeds from the last known location and
 * registers a fresh callback. Every fix flows through updateUI, which broadcasts it locally and,
 * when isCanMakeApiCall allows, posts it through updateDriverProfileApi. The shared Controller
 * flag isUpdaingLocation keeps at most one profile update in flight; it is cleared on create, on
 * destroy and when each request returns.
 */
package com.rennedex.partner.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.os.Build;
import android.os.IBinder;
import android.util.Log;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.rennedex.partner.apiservices.Controller;
import com.rennedex.partner.app.ServerApiCall;
import com.rennedex.partner.helper.ILocationConstants;
import com.rennedex.partner.utils.Localizer;
import com.rennedex.partner.utils.Utils;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.location.SettingsClient;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

public class LocationService extends Service implements ILocationConstants {
    private final static String TAG = "LocationService";
    private LocationCallback locationCallback;
    /**
     * Latest fix, set by the last-known lookup or by the update callback, and read by updateUI and
     * sendLocationBroadcast.
     */
    private Location mCurrentLocation;
    private FusedLocationProviderClient fusedLocationClient;
    private LocationRequest mLocationRequest;

    /**
     * Fix that last passed isCanMakeApiCall; it stays null until the first fix, which makes that
     * first fix always eligible.
     */
    private Location preLocation;
    private int timeForSkipSameLocation = 10;
    /**
     * Wall-clock milliseconds of the last eligible fix; 0 means none has passed yet.
     */
    private long updatedTime = 0;

    private Controller controller;

    @Override
    public void onCreate() {
        super.onCreate();
        controller = Controller.getInstance();
        // The flag lives on the shared Controller, so a value left true by an earlier instance
        // would block every profile update; it is cleared before any fix can arrive.
        controller.isUpdaingLocation = false;
        fusedLocationClient = LocationServices.getFusedLocationProviderClient(this);

        // From API 26 a notification needs a channel, so the channel with this id is created
        // before startForeground posts the notification.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Notification.Builder builder = new Notification.Builder(this, "location_id")
                    .setContentTitle(Localizer.getLocalizerString("k_1_s19_dmd_patnr"))
                    .setContentText(Localizer.getLocalizerString("k_7_s26_add_ur_srvc_loc"))
                    .setAutoCancel(true);
            NotificationManager notificationManager = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);
            NotificationChannel notificationChannel = new NotificationChannel("location_id",
                    Localizer.getLocalizerString("k_1_s19_dmd_patnr"), NotificationManager.IMPORTANCE_LOW);
            notificationManager.createNotificationChannel(notificationChannel);

            // Notification ID cannot be 0.
            startForeground(364, builder.build());
        } else {
            Notification notification = new NotificationCompat.Builder(this, "location_id")
                    .setContentTitle(Localizer.getLocalizerString("k_1_s19_dmd_patnr"))
                    .setContentText(Localizer.getLocalizerString("k_1_s29_serv_loc"))
                    .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                    .setAutoCancel(true).build();
            // Notification ID cannot be 0.
            startForeground(364, notification);
        }

        // Foreground is entered before this check, so a service lacking permissions still posts
        // its notification briefly and then stops itself.
        if (!Utils.hasAllLocationPermissions(this)) {
            // Without permissions location is not recorded.
            stopSelf();
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        try {
            buildGoogleApiClient();
        } catch (Exception ex) {
            Log.e(TAG, "onStartCommand: " + ex.getMessage(), ex);
        }
        // With START_NOT_STICKY the system does not recreate the service after killing it unless a
        // new start intent arrives, so tracking resumes only when something starts it again.
        return START_NOT_STICKY;
    }

    /**
     * Runs on every start command, so settings are rechecked and updates re-registered each time.
     */
    private synchronized void buildGoogleApiClient() {
        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder();
        SettingsClient settingsClient = LocationServices.getSettingsClient(this);
        Task<LocationSettingsResponse> task = settingsClient.checkLocationSettings(builder.build());
        // The request is built before the listeners are attached, so mLocationRequest is set by
        // the time the success listener calls startLocationUpdates.
        createLocationRequest();

        task.addOnSuccessListener(locationSettingsResponse -> {
            // The last known location is fetched only while no fix is held, giving an immediate
            // position; a null result is ignored and live updates fill it in.
            if (mCurrentLocation == null && Utils.hasLocationPermission(LocationService.this)) {
                fusedLocationClient.getLastLocation()
                        .addOnSuccessListener(location -> {
                            if (location != null) {
                                mCurrentLocation = location;
                                updateUI();
                            }
                        });
            }
            startLocationUpdates();
        });

        task.addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(@NonNull Exception e) {
                // Only resolvable failures are logged; any other failure passes without a message,
                // and in both cases no updates are started.
                if (e instanceof ResolvableApiException) {
                    // Location settings are not satisfied, but this can be fixed
                    // by showing the user a dialog.
                    Log.e(TAG, "onFailure: " + e.getMessage(), e);
                }
            }
        });

    }


    private void createLocationRequest() {
        mLocationRequest = LocationRequest.create();
        mLocationRequest.setInterval(UPDATE_INTERVAL_IN_MILLISECONDS);
        mLocationRequest.setFastestInterval(FASTEST_UPDATE_INTERVAL_IN_MILLISECONDS);
        mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
    }

    private void startLocationUpdates() {
        try {
            if (!Utils.hasLocationPermission(this)) {
                return;
            }

            // Every start command gets here again, so the earlier callback is removed before it
            // is replaced; onDestroy can only remove the latest.
            stopLocationUpdates();
            locationCallback = new LocationCallback() {
                @Override
                public void onLocationResult(@NonNull LocationResult locationResult) {
                    if (locationResult == null) {
                        return;
                    }

                    // A batch can hold several fixes; each one in order becomes the current
                    // location and goes through updateUI, so the throttle and the in-flight flag
                    // decide which reach the server.
                    for (Location location : locationResult.getLocations()) {
                        if (location != null) {
                            Log.d(TAG, "onLocationResult: " + location.toString());
                            mCurrentLocation = location;
                            updateUI();
                        }
                    }
                }
            };
            // A null Looper delivers callbacks on the looper of the calling thread.
            fusedLocationClient.requestLocationUpdates(mLocationRequest, locationCallback, null);
        } catch (Exception ignored) {}
    }

    private void updateUI() {
        if (mCurrentLocation != null) {
            StringBuilder data = new StringBuilder();
            // Every fix is broadcast below, but only eligible ones go to the server; preLocation
            // advances even when updateDriverProfileApi returns early because a request is pending
            // or no partner is logged in.
            if (isCanMakeApiCall(mCurrentLocation)) {
                double lat = mCurrentLocation.getLatitude();
                double currentLng = mCurrentLocation.getLongitude();
                double bearing = mCurrentLocation.getBearing();
                updateDriverProfileApi(lat, currentLng, bearing);
                preLocation = mCurrentLocation;
            }
            sendLocationBroadcast(data.toString());
        } else {
            // Reached only if updateUI runs without a fix; both callers shown set one first.
            Toast.makeText(this, Localizer.getLocalizerString("k_5_s29_unble_ftch_loc"), Toast.LENGTH_SHORT).show();
        }
    }

    private void sendLocationBroadcast(String data) {
        Intent broadcastIntent = new Intent();
        // Coordinates go out as strings, so receivers must parse c_lat, c_lng and c_bearing;
        // LocalBroadcastManager keeps the intent inside this app's process.
        broadcastIntent.setAction("com.technosavy.showmedistance.LOCATION_ACTION");
        broadcastIntent.putExtra("com.technosavy.showmedistance.LOCATION_DATA", data);
        if (mCurrentLocation != null) {
            broadcastIntent.putExtra("isFromBearing", false);
            broadcastIntent.putExtra("c_lat", "" + mCurrentLocation.getLatitude());
            broadcastIntent.putExtra("c_lng", "" + mCurrentLocation.getLongitude());
            broadcastIntent.putExtra("c_bearing", "" + mCurrentLocation.getBearing());
        }
        LocalBroadcastManager.getInstance(LocationService.this).sendBroadcast(broadcastIntent);
    }

    private void stopLocationUpdates() {
        if (fusedLocationClient != null && locationCallback != null) {
            fusedLocationClient.removeLocationUpdates(locationCallback);
        }
    }

    private void updateDriverProfileApi(final double lat, final double lng, final double bearing) {
        // A fix arriving while another update is pending is dropped, not queued.
        if (controller.isUpdaingLocation) {
            return;
        }

        if (controller.getLoggedPartner() == null) {
            return;
        }
        controller.isUpdaingLocation = true;

        Map<String, String> map = new HashMap<>();
        map.put("p_lat", Double.toString(lat));
        map.put("p_lng", Double.toString(lng));
        map.put("p_degree", Double.toString(bearing));


        Log.d(TAG, "updateDriverProfileApi: params: " + map.toString());

        ServerApiCall.callWithApiKeyAndPartnerIdWithNoAlert(controller, map, "https://partner.example/webservices/1.0.5/index.php/partnerapi/updatepartnerprofile?", (response, isSuccess, volleyError) -> {
            // Stored coordinates are written only on success and only if the partner is still
            // logged in when the response arrives; the flag is cleared on every outcome so a
            // failure does not block later updates.
            if (isSuccess && controller.getLoggedPartner() != null) {
                controller.pref.setPartner_Lat(Double.toString(lat));
                controller.pref.setPartner_Lng(Double.toString(lng));
                controller.pref.setPartner_Bearing(Double.toString(bearing));
            }
            controller.isUpdaingLocation = false;
        });

    }

    @Override
    public void onDestroy() {
        try {
            // Clearing the shared flag lets a later instance send even while a request from this
            // one is pending; that request clears it again when it returns.
            controller.isUpdaingLocation = false;
            stopLocationUpdates();
        } catch (Exception ex) {
            Log.e(TAG, "onDestroy: " + ex.getMessage(), ex);
        }
        super.onDestroy();
    }

    /**
     * To make api call to server
     */
    private boolean isCanMakeApiCall(Location location) {
        // A fix qualifies if it is the first, or if its accuracy is under ACCURACY_THRESHOLD and
        // it lies over 30 m from preLocation, or if more than 60 whole seconds passed since
        // updatedTime. Integer division truncates: a fix 60,900 ms after the last gives 60 and is
        // skipped; one at 61,000 ms gives 61 and qualifies.
        int SKIP_MIN_TIME = 60; // In Seconds
        boolean makeApiCall = false;
        if (preLocation == null) {
            makeApiCall = true;
            updatedTime = Calendar.getInstance().getTimeInMillis();
        } else if (location.getAccuracy() < ACCURACY_THRESHOLD && preLocation.distanceTo(location) > 30) {
            makeApiCall = true;
            updatedTime = Calendar.getInstance().getTimeInMillis();
        } else {
            long currentTime = Calendar.getInstance().getTimeInMillis();
            long diffCTimeSec = (currentTime - updatedTime) / 1000;
            // Check time duration with previous location update
            if (updatedTime == 0 || diffCTimeSec > SKIP_MIN_TIME) {
                makeApiCall = true;
                updatedTime = Calendar.getInstance().getTimeInMillis();
            }
        }
        return makeApiCall;
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Binding throws, so clients can only start the service and receive its data by broadcast.
        throw new UnsupportedOperationException("Not yet implemented");
    }
}
