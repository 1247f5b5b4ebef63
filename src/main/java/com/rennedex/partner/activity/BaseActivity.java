/*
 * Gives subclasses a progress dialog plus location and GPS tracking tied to the activity
 * lifecycle. onCreate builds the fused location client and a high-accuracy request, and registers
 * a providers-changed receiver on the application object. onStart asks for location permission or,
 * when it is held, runs buildGoogleApiClient, which reports GPS state, checks location settings
 * and then seeds and streams fixes. onStop removes the update callback and onDestroy unregisters
 * the receiver. Results reach subclasses only through the overridable hooks updatedGpsStatus and
 * updatedLocation, while mCurrentLocation holds the latest fix.
 */
package com.rennedex.partner.activity;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.util.Log;

import com.rennedex.partner.apiservices.Controller;
import com.rennedex.partner.custom.CustomProgressDialog;
import com.rennedex.partner.helper.ILocationConstants;
import com.rennedex.partner.utils.NetworkUtil;
import com.rennedex.partner.utils.Utils;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.tasks.Task;
import com.zalnero.BetterActivityResult;

import java.util.Map;

public abstract class BaseActivity extends BaseCompatActivity {
    /**
     * Request code handed to the Play services error dialog in checkPlayServices.
     */
    private static final int PLAY_SERVICES_REQUEST = 1000;
    private static final int REQUEST_CHECK_SETTINGS = 2000;
    private static final String TAG = BaseActivity.class.getSimpleName();
    /**
     * Registered in onCreate and unregistered in onDestroy, both through the application
     * singleton, so broadcasts are delivered only between those two calls.
     */
    GpsChangeReceiver m_gpsChangeReceiver = new GpsChangeReceiver();
    private CustomProgressDialog progressDialog;
    private IntentFilter intentFilter;
    /**
     * Latest fix from either the last-known lookup or the update stream; stays null until the
     * first non-null location arrives, and while null it lets buildGoogleApiClient ask for a
     * last-known fix.
     */
    private Location mCurrentLocation;
    private FusedLocationProviderClient fusedLocationClient;
    private LocationRequest mLocationRequest;
    /**
     * Set anew on each startLocationUpdates call; stopLocationUpdates can remove only the callback
     * held here, so the previous one must be removed before this is replaced.
     */
    private LocationCallback locationCallback;

    /**
     * Both depend on progressDialog, which is created in onCreate, so they must not be called
     * before it.
     */
    public void showProgress() {
        progressDialog.showDialog();
    }

    public void hideProgress() {
        progressDialog.dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        progressDialog = new CustomProgressDialog(this);
        
        fusedLocationClient = LocationServices.getFusedLocationProviderClient(this);
        // Asks for high-accuracy fixes at the regular interval, but accepts them as often as the
        // fastest interval when other clients already produce them.
        mLocationRequest = LocationRequest.create();
        mLocationRequest.setInterval(ILocationConstants.UPDATE_INTERVAL_IN_MILLISECONDS);
        mLocationRequest.setFastestInterval(ILocationConstants.FASTEST_UPDATE_INTERVAL_IN_MILLISECONDS);
        mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);

        // Registered on the application singleton rather than the activity, hence the matching
        // unregister in onDestroy.
        Controller.getInstance().registerReceiver(m_gpsChangeReceiver, new IntentFilter("android.location.PROVIDERS_CHANGED"));
        initViews();

    }

    /**
     * Reports the given network state to updatedNetworkStatus.
     */
    public void getNetworkStatus(Context context, String status) {
        // Any status other than NOT_CONNECT, compared ignoring case, counts as connected; for
        // example "not_connect" gives false and any other string gives true.
        updatedNetworkStatus(!status.equalsIgnoreCase("NOT_CONNECT"));

    }

    private void initViews() {
        intentFilter = new IntentFilter();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        // Reports the connectivity once, at creation, through getNetworkStatus.
        getNetworkStatus(BaseActivity.this, NetworkUtil.getConnectivityStatusString(this));
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * If Play services are missing or outdated, shows the system dialog only when the user can
     * resolve the problem; otherwise nothing is shown and startup continues.
     */
    private void checkPlayServices() {
        GoogleApiAvailability googleAPI = GoogleApiAvailability.getInstance();
        int result = googleAPI.isGooglePlayServicesAvailable(this);
        if (result != ConnectionResult.SUCCESS) {
            if (googleAPI.isUserResolvableError(result)) {
                googleAPI.getErrorDialog(this, result, PLAY_SERVICES_REQUEST).show();
            }
        }


    }


    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start, so the Play services check and permission request repeat each time
        // the activity returns to the foreground; onStop stops updates again.
        checkPlayServices();
        if (Utils.hasLocationPermission(this)) {
            buildGoogleApiClient();
        } else {
            showLocationPermissionPopup();
        }
    }

    /**
     * Requests permission only when not all location permissions are held; the answer arrives in
     * locationPermissionResultListener, which runs setup once granted.
     */
    private void showLocationPermissionPopup() {
        if (!Utils.hasAllLocationPermissions(this)) {
            Utils.requestLocationPermission(this, multiPermissionLauncher, locationPermissionResultListener);
        }

    }

    @Override
    protected void onStop() {
        // Stopping before super.onStop ends fix delivery while the activity is not visible;
        // onStart starts it again.
        stopLocationUpdates();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        Controller.getInstance().unregisterReceiver(m_gpsChangeReceiver);
        super.onDestroy();
    }

    private synchronized void buildGoogleApiClient() {
        // Removes any callback from an earlier run first, since startLocationUpdates replaces
        // locationCallback and an older one left registered could no longer be removed.
        stopLocationUpdates();
        LocationManager lm = (LocationManager) getSystemService(Context.LOCATION_SERVICE);

        boolean gps_enabled = lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
        updatedGpsStatus(gps_enabled);

        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder();
        Task<LocationSettingsResponse> locationSettingsResponseTask =
                LocationServices.getSettingsClient(this).checkLocationSettings(builder.build());
        locationSettingsResponseTask.addOnSuccessListener(
                locationSettingsResponse -> {
                    // A last-known fix is fetched only when no location is held yet and permission
                    // is still granted.
                    if (mCurrentLocation == null && Utils.hasLocationPermission(BaseActivity.this)) {
                        fusedLocationClient.getLastLocation().addOnSuccessListener(location -> {
                            if (location != null) {
                                mCurrentLocation = location;
                                updatedLocation(location);
                            }
                        });
                    }
                    // Runs whether or not a last-known fix was found, since getLastLocation
                    // completes asynchronously and may return null.
                    startLocationUpdates();
                }

        );
        // A failed settings check is only logged, and only for resolvable failures; updates are
        // then not started.
        locationSettingsResponseTask.addOnFailureListener(e -> {
            if (e instanceof ResolvableApiException) {
                Log.e(TAG, "onFailure: " + e.getMessage(), e);
            }

        });
    }


    private final BetterActivityResult.OnActivityResult<Map<String, Boolean>> locationPermissionResultListener = result -> {
        // Acts only when the result mentions a location permission. An explicit denial of either
        // shows the denied popup; otherwise setup runs, so {coarse: true, fine: false} shows the
        // popup, while {coarse: true} alone leads to buildGoogleApiClient because the missing fine
        // entry yields null, not FALSE.
        if (result.containsKey(Manifest.permission.ACCESS_COARSE_LOCATION) || result.containsKey(Manifest.permission.ACCESS_FINE_LOCATION)) {
            if (Boolean.FALSE.equals(result.get(Manifest.permission.ACCESS_COARSE_LOCATION)) || Boolean.FALSE.equals(result.get(Manifest.permission.ACCESS_FINE_LOCATION))) {
                Utils.showLocationDeniedPopup(BaseActivity.this);
            } else {
                buildGoogleApiClient();
            }
        }
    };

    private void startLocationUpdates() {
        try {
            if (!Utils.hasLocationPermission(BaseActivity.this)) {
                showLocationPermissionPopup();
            } else {
                // A fresh callback each call; each non-null location in a batch becomes
                // mCurrentLocation and is passed to updatedLocation in order, so after a batch the
                // last entry is the one held.
                locationCallback = new LocationCallback() {
                    @Override
                    public void onLocationResult(LocationResult locationResult) {
                        if (locationResult == null) {
                            return;
                        }

                        for (Location location : locationResult.getLocations()) {
                            if (location != null) {
                                Log.d(TAG, "onLocationResult: " + location.toString() + "\n" + location.getSpeed());
                                mCurrentLocation = location;
                                updatedLocation(location);
                            }
                        }
                    }
                };

                // The null looper makes callbacks run on the calling thread's looper.
                fusedLocationClient.requestLocationUpdates(mLocationRequest,
                        locationCallback,
                        null);

            }
        } catch (Exception e) {

        }
    }

    private void stopLocationUpdates() {
        // Does nothing before onCreate built the client or before any updates were started.
        if (fusedLocationClient != null && locationCallback != null) {
            fusedLocationClient.removeLocationUpdates(locationCallback);
        }
    }


    /**
     * Receives the result from getNetworkStatus; does nothing here.
     */
    private void updatedNetworkStatus(boolean isConnected) {
    }

    /**
     * Called with the GPS provider state from buildGoogleApiClient and from GpsChangeReceiver;
     * empty here so subclasses can override it.
     */
    public void updatedGpsStatus(boolean isConnected) {
    }

    /**
     * Called for each new fix, from the last-known lookup and from the update stream; empty here
     * so subclasses can override it.
     */
    protected void updatedLocation(Location location) {
    }

    /**
     * Inner class, so onReceive calls the enclosing activity's updatedGpsStatus; it checks only
     * the GPS provider, so a change to another provider still reports the current GPS state.
     */
    public class GpsChangeReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {

            LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);

            boolean gps_enabled = lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
            updatedGpsStatus(gps_enabled);

        }
    }
}
