/*
 * Lets a partner choose a service address and a service radius on a map, then sends both to the
 * server. The address can come from the saved profile, the device position, a typed search, or
 * dragging the map. A typed search fills a suggestion list from autocomplete requests, and picking
 * a suggestion fetches its coordinates and moves the camera. After the user has moved the map, a
 * camera-idle listener reverse-geocodes the map centre. The flags isChangeFromSetAddress and
 * isChangeFromSetAddressCamera are set just before the code itself writes the text field or moves
 * the camera, so the text watcher starts no search and the idle listener keeps the chosen address.
 * Saving sends the camera target as coordinates, then either advances the profile wizard or closes
 * the host activity.
 */
package com.rennedex.partner.completeProfile.fragment;

import android.app.Activity;
import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.android.volley.VolleyError;
import com.rennedex.partner.R;
import com.rennedex.partner.SlideEditProfile.MyGeocoder;
import com.rennedex.partner.SlideEditProfile.PredictAddress;
import com.rennedex.partner.adaptor.CustomAutoLocationAdapter;
import com.rennedex.partner.apiservices.Controller;
import com.rennedex.partner.app.PartnerModel;
import com.rennedex.partner.completeProfile.activity.CompleteProfileActivity;
import com.rennedex.partner.completeProfile.activity.DynamicProfileActivity;
import com.rennedex.partner.completeProfile.model.Document;
import com.rennedex.partner.custom.CustomProgressDialog;
import com.rennedex.partner.custom.GPSTracker;
import com.rennedex.partner.custom.KeyboardUtils;
import com.rennedex.partner.databinding.FragmentDynamicProfileLocationBinding;
import com.rennedex.partner.grepixutils.WebServiceUtil;
import com.rennedex.partner.model.mapsHelper.GooglePlaceDetailsGeometry;
import com.rennedex.partner.utils.Localizer;
import com.rennedex.partner.utils.Utils;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.gson.Gson;
import com.zalnero.AppBaseCompatActivity;
import com.zalnero.DebouncedOnClickListener;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DynamicProfileLocationFragment extends BaseFragment implements OnMapReadyCallback {

    private static final String TAG = "DynamicProfileLocationFragment";

    /**
     * Bundle keys written by newInstance and read back in onCreate.
     */
    private static final String ARG_DOCUMENT = "document";
    private static final String ARG_CP = "completeProfile";

    /**
     * Only checked for null: while it is null the update button does nothing.
     */
    private Document document;

    private FragmentDynamicProfileLocationBinding binding;

    /**
     * True when hosted by the profile wizard. It picks the button label and decides whether
     * gotoNextPage advances the wizard or finishes the activity.
     */
    private boolean isFromCompleteProfile;

    private Controller controller;

    /**
     * Spinner entries: index 0 is a prompt, and the others read "<number> <unit>". The number
     * before the first space is what gets saved as p_miles and what is matched against the stored
     * value.
     */
    private final ArrayList<String> radius = new ArrayList<>();

    private GoogleMap mMap;

    /**
     * The address that will be saved. It is written by the saved profile, the device location, a
     * suggestion pick or the camera-idle listener. It becomes null when reverse geocoding returns
     * null, and the update button then refuses to save.
     */
    private String locationAddress = "";
    /**
     * Null while the prompt entry is selected; the update button refuses to save while it is null.
     */
    private String radius_val = null;
    /**
     * One-shot guard set before the code writes tvSearchPickup itself. afterTextChanged then hides
     * the list instead of querying, and resets the flag.
     */
    private boolean isChangeFromSetAddress = false;
    /**
     * One-shot guard set before the code moves the camera to a known address. The next camera idle
     * clears it instead of replacing locationAddress with a reverse-geocoded one.
     */
    private boolean isChangeFromSetAddressCamera = false;
    private boolean isLocationFirstTime = true;
    /**
     * Suggestions from the latest successful autocomplete response; rebuilt on each response.
     */
    private List<PredictAddress> googleGetLocationList;
    private CustomAutoLocationAdapter customAutoLocationAdapter;

    /**
     * Created lazily by showProgressBar and reused for every later show and hide.
     */
    private CustomProgressDialog progressDialog;

    /**
     * Arguments go into the bundle so they survive fragment recreation; document must be
     * Serializable for putSerializable.
     */
    public static DynamicProfileLocationFragment newInstance(Document document, boolean isFromCompleteProfile) {
        DynamicProfileLocationFragment fragment = new DynamicProfileLocationFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_DOCUMENT, document);
        args.putBoolean(ARG_CP, isFromCompleteProfile);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            document = (Document) getArguments().getSerializable(ARG_DOCUMENT);
            isFromCompleteProfile = getArguments().getBoolean(ARG_CP);
        }
        controller = Controller.getInstance();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = FragmentDynamicProfileLocationBinding.inflate(getLayoutInflater(), container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        binding.tvSearchPickup.setHint(Localizer.getLocalizerString("k_2_s29_chse_add"));

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        binding.recyclerViewSearchLoc.setLayoutManager(linearLayoutManager);

        // The map loads asynchronously. mMap stays null until onMapReady, so code that may run
        // earlier checks it first.
        SupportMapFragment mapFragment = (SupportMapFragment) getChildFragmentManager()
                .findFragmentById(R.id.map);
        mapFragment.getMapAsync(this);

        binding.imgMyLocation.setOnClickListener(new DebouncedOnClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                getMyLocation();
            }
        });

        // Every user edit with non-blank text sends an autocomplete request, so a word typed
        // letter by letter sends one request per letter.
        binding.tvSearchPickup.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                Log.e("afterTextChanged=", s.toString());
                // Example: typing " ab " sends a request for "ab". Text set by code, a blank field
                // or a lone ":" only hides the list.
                if (!isChangeFromSetAddress && !s.toString().equals(":") && s.toString().trim().length() != 0) {
                    String url = getPlaceAutoCompleteUrl(s.toString().trim());
                    fatchAddress(url);
                } else {
                    binding.recyclerViewSearchLoc.setVisibility(View.GONE);
                }
                // Reset after every change so that only the single programmatic change is skipped.
                isChangeFromSetAddress = false;
            }
        });

        // The unit suffix comes from the server constants; with unit U the entries read "5 U", "7
        // U" and so on.
        String distance_paramiter = controller.getConstantsValueForKey("distance_paramiter");
        radius.clear();
        radius.add(Localizer.getLocalizerString("k_n7_select_service_range"));
        radius.add("5 " + distance_paramiter);
        radius.add("7 " + distance_paramiter);
        radius.add("10 " + distance_paramiter);
        radius.add("12 " + distance_paramiter);
        radius.add("15 " + distance_paramiter);
        radius.add("20 " + distance_paramiter);

        binding.radius.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view,
                                       int position, long id) {
                // Choosing the prompt entry clears the radius again, so the save check fails.
                if (position == 0) {
                    radius_val = null;
                } else {
                    radius_val = radius.get(position);
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        ArrayAdapter radiusAdapter = new ArrayAdapter(controller, R.layout.spinner, radius);
        binding.radius.setAdapter(radiusAdapter);

        // Preselects the stored radius. Example: a stored p_miles of "10" matches the first token
        // of "10 U" at index 3, so setSelection(3) is applied and the selection listener fills
        // radius_val.
        PartnerModel partnerModel;
        int setPos = -1;
        try {
            String DETAILS = controller.pref.getSIGN_IN_RESPONSE();
            partnerModel = PartnerModel.parseJson(DETAILS);
            if (partnerModel != null && partnerModel.getP_miles() != null) {
                for (int i = 0; i < radius.size(); i++) {
                    String rangeParts[] = radius.get(i).split(" ");
                    if (partnerModel.getP_miles().equals(rangeParts[0])) {
                        setPos = i;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (setPos != -1) {
            binding.radius.setSelection(setPos);
        }

        // Inside the wizard the label is "Complete" when isLastPage() reports the last page and
        // "Next" otherwise; outside the wizard it is "Update".
        if (isFromCompleteProfile) {
            if (isLastPage()){
                binding.btnUpdate.setText(Localizer.getLocalizerString("Complete"));
            }else {
                binding.btnUpdate.setText(Localizer.getLocalizerString("k_2_s26_next"));
            }
        } else {
            binding.btnUpdate.setText(Localizer.getLocalizerString("k_8_s12_upt"));
        }
        binding.btnUpdate.setOnClickListener(new DebouncedOnClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                // Checks run in order, address first and then radius. Each failure shows a toast
                // and stops before any request.
                if (document != null) {
                    if (locationAddress == null || locationAddress.equalsIgnoreCase("")) {
                        Toast.makeText(controller, Localizer.getLocalizerString("k_5_s29_unble_ftch_loc"), Toast.LENGTH_SHORT).show();
                    } else if (radius_val == null || radius_val.equalsIgnoreCase("")) {
                        Toast.makeText(controller, Localizer.getLocalizerString("k_n7_select_service_range"), Toast.LENGTH_SHORT).show();
                    } else {
                        String address = binding.tvSearchPickup.getText().toString();
                        // If the field was cleared or edited without picking a suggestion, it is
                        // reset to locationAddress before saving. Both guards are set so this
                        // write starts no search and the next camera idle keeps the address.
                        // Example: the chosen "A St" was edited to "A S", so the field shows "A
                        // St" again and "A St" is saved.
                        if (address.isEmpty() || !address.equalsIgnoreCase(locationAddress)) {
                            isChangeFromSetAddress = true;
                            isChangeFromSetAddressCamera = true;
                            binding.tvSearchPickup.setText("" + locationAddress);
                            binding.searchIcon1.setVisibility(View.GONE);
                            binding.tvSearchPickup.clearFocus();
                        }
                        updatLocation();
                    }
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // The cast assumes the host activity extends AppBaseCompatActivity.
        AppBaseCompatActivity appBaseCompatActivity = ((AppBaseCompatActivity) getActivity());
        if (appBaseCompatActivity != null) {
            // Without location permission a request is launched, and the location loads again only
            // if every permission is granted. The call below runs either way.
            if (!Utils.hasLocationPermission(appBaseCompatActivity)) {
                Utils.requestLocationPermission(appBaseCompatActivity, appBaseCompatActivity.multiPermissionLauncher,
                        permissions -> {
                            if (!permissions.containsValue(false)) {
                                getPartnerServiceLocation();
                            }
                        });
            }
        }
        getPartnerServiceLocation();
    }

    /**
     * Waits 1.5 s on a Handler to give the map time to load, then fills the field and camera from
     * the logged partner's saved address and coordinates. With no saved address it falls back to
     * the device position. The progress dialog covers the wait and is hidden on every path.
     */
    private void getPartnerServiceLocation() {
        if (getActivity() != null) {
            showProgressBar();
            new Handler().postDelayed(() -> {
                // The map may not be ready yet, e.g. when the fragment was left before it loaded.
                if (mMap == null) {
                    hideProgressBar();
                    return;
                }
                String provider_address = controller.getLoggedPartner().getP_address();
                String provider_lat = controller.getLoggedPartner().getP_ser_lat();
                String provider_lng = controller.getLoggedPartner().getP_ser_lng();

                // An empty address or the literal text "null" counts as no saved address.
                if (provider_address != null && !provider_address.isEmpty() && !provider_address.equalsIgnoreCase("null")) {
                    // Both guards are set because the field write and the camera move below both
                    // come from code.
                    isChangeFromSetAddress = true;
                    isChangeFromSetAddressCamera = true;
                    locationAddress = provider_address;
                    binding.tvSearchPickup.setText("" + provider_address);
                    binding.searchIcon1.setVisibility(View.GONE);

                    LatLng ll = null;
                    // Stored coordinates are preferred. If either is missing or not a number,
                    // parsing fails, ll stays null and the address text is forward-geocoded
                    // instead.
                    if (provider_lat != null && provider_lng != null) {
                        try {
                            double latitude = Double.parseDouble(provider_lat);
                            double longitude = Double.parseDouble(provider_lng);
                            ll = new LatLng(latitude, longitude);
                        } catch (Exception e) {

                        }
                    }
                    if (ll != null) {
                        // Both branches use the same camera: zoom 17, bearing 90 and tilt 30.
                        CameraPosition cameraPosition = new CameraPosition.Builder()
                                .target(ll)
                                .zoom(17)
                                .bearing(90)
                                .tilt(30)
                                .build();

                        Log.d(TAG, "getPartnerServiceLocation: 383");
                        mMap.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
                    } else {
                        // Geocoding runs synchronously here. When it finds nothing, the camera
                        // does not move but the field still shows the saved address.
                        LatLng currentAddress = getLocationFromAddress(getActivity(), provider_address);
                        if (currentAddress != null) {
                            CameraPosition cameraPosition = new CameraPosition.Builder()
                                    .target(currentAddress)
                                    .zoom(17)
                                    .bearing(90)
                                    .tilt(30)
                                    .build();

                            Log.d(TAG, "getPartnerServiceLocation: 394");
                            mMap.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
                        }
                    }
                } else {
                    getMyLocation();
                }
                hideProgressBar();
            }, 1500);
        }
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        mMap = googleMap;

        // The idle listener is attached only once the user starts moving the camera
        mMap.setOnCameraMoveListener(() -> {
            // The idle listener is only installed on a camera move, so the map centre is never
            // reverse-geocoded before the first move. Each later move sets the same listener
            // again.
            mMap.setOnCameraIdleListener(onCameraIdleListener);
        });
    }

    /**
     * Asks the platform Geocoder for up to 5 matches and uses the first. Returns null when there
     * is no match or an IOException occurs.
     */
    public LatLng getLocationFromAddress(Context context, String strAddress) {

        Geocoder coder = new Geocoder(context);
        List<Address> address;
        LatLng latLng = null;

        try {
            // May throw an IOException
            address = coder.getFromLocationName(strAddress, 5);
            if (address == null || address.isEmpty()) {
                return null;
            }
            Address location = address.get(0);

            latLng = new LatLng(location.getLatitude(),
                    location.getLongitude());

        } catch (IOException ex) {

            ex.printStackTrace();
        }

        return latLng;
    }

    /**
     * Requires radius_val to be non-null, which the button check ensures. p_miles is its first
     * token, so "15 U" sends "15". The coordinates are the current camera target rather than a
     * geocode of p_address, and they are left out while the map is not ready.
     */
    private void updatLocation() {
        showProgressBar();
        String rangeParts[] = radius_val.split(" ");
        Map<String, String> jsonParams = new HashMap<String, String>();
        jsonParams.put("api_key", controller.pref.getAPI_KEY());
        jsonParams.put("partner_id", controller.pref.getPARTNER_ID());
        jsonParams.put("p_miles", rangeParts[0]);
        jsonParams.put("p_address", locationAddress);
        if (mMap != null) {
            jsonParams.put("p_ser_lat", "" + mMap.getCameraPosition().target.latitude);
            jsonParams.put("p_ser_lng", "" + mMap.getCameraPosition().target.longitude);
        }

        WebServiceUtil.excuteRequest(getActivity(), jsonParams, "https://apps.backend.example/webservices/1.0.5/index.php/partnerapi/updatepartnerprofile?", new WebServiceUtil.DeviceTokenServiceListener() {
            @Override
            public void onUpdateDeviceTokenOnServer(Object object, boolean isSuccess, VolleyError error) {
                // On failure only the dialog is hidden: no message is shown and the page stays
                // open.
                hideProgressBar();
                if (isSuccess) {
                    String PREVIOUS_SIGN_IN_RESPONSE = object.toString();
                    // The server reply replaces the stored sign-in response before moving on.
                    controller.setSignInResponse(PREVIOUS_SIGN_IN_RESPONSE);
                    try {
                        Toast.makeText(Controller.getInstance(), Localizer.getLocalizerString("k_4_S29_loc_uptd"), Toast.LENGTH_SHORT).show();
                    } catch (Exception e) {
                    }
                    gotoNextPage();
                }
            }
        });
    }

    /**
     * Without permission, it asks for it and calls itself again once all permissions are granted;
     * ll stays null, so nothing else happens on this pass. With permission, it reads the
     * GPSTracker position, reverse-geocodes it into the field and zooms the camera to 18 there.
     */
    private void getMyLocation() {
        if (getActivity() == null) {
            return;
        }
        try {
            LatLng ll = null;
            AppBaseCompatActivity appBaseCompatActivity = ((AppBaseCompatActivity) getActivity());
            if (appBaseCompatActivity != null && !Utils.hasLocationPermission(appBaseCompatActivity)) {
                Utils.requestLocationPermission(appBaseCompatActivity, appBaseCompatActivity.multiPermissionLauncher,
                        permissions -> {
                            if (!permissions.containsValue(false)) {
                                getMyLocation();
                            }
                        });
            } else {
                try {
                    GPSTracker gpsTracker = new GPSTracker(getActivity());
                    ll = new LatLng(gpsTracker.getLatitude(), gpsTracker.getLongitude());
                } catch (Exception e) {
                    Log.e(TAG, "uploadJobImage: " + e.getMessage(), e);
                }
            }
            if (ll != null) {
                // Only isChangeFromSetAddress is set, not the camera guard. If the idle listener
                // is already installed, it reverse-geocodes the centre again after this move.
                locationAddress = MyGeocoder.getFromLocation(ll.latitude, ll.longitude);
                if (locationAddress != null) {
                    isChangeFromSetAddress = true;
                    binding.tvSearchPickup.setText("" + locationAddress);
                    binding.searchIcon1.setVisibility(View.GONE);
                }
                CameraUpdate center = CameraUpdateFactory.newLatLngZoom(ll, 18);
                mMap.animateCamera(center);
            }
        } catch (Exception e) {
            Log.e(TAG, "getMyLocation: " + e.getMessage(), e);
        }
    }

    /**
     * Sends the autocomplete URL with no parameters. Each prediction becomes a PredictAddress of
     * description and place_id, and the list is shown only when there is at least one.
     */
    private void fatchAddress(String url) {
        HashMap<String, String> jsonParams = new HashMap<String, String>();
        WebServiceUtil.excuteRequest(getActivity(), jsonParams, url, new WebServiceUtil.DeviceTokenServiceListener() {
            @Override
            public void onUpdateDeviceTokenOnServer(Object object, boolean isSuccess, VolleyError error) {
                if (isSuccess) {
                    try {
                        googleGetLocationList = new ArrayList<PredictAddress>();
                        googleGetLocationList.clear();
                        JSONObject jsonObject = new JSONObject(object.toString());
                        Log.e("addresses=", object.toString());
                        JSONArray jsonArray = jsonObject.getJSONArray("predictions");

                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject predictionJson = jsonArray.getJSONObject(i);
                            googleGetLocationList.add(new PredictAddress(predictionJson.getString("description"),
                                    predictionJson.getString("place_id")));
                        }

                        // The field is checked again because the user may have cleared it while
                        // the request was pending.
                        if ((googleGetLocationList.size() >= 1)
                                && (binding.tvSearchPickup.getText().toString()
                                .length() != 0)) {
                            binding.recyclerViewSearchLoc.setVisibility(View.VISIBLE);
                            customAutoLocationAdapter = new CustomAutoLocationAdapter(getActivity(),
                                    googleGetLocationList);
                            // Row clicks go to onClickListener, which reads a PredictAddress from
                            // the clicked view's tag.
                            customAutoLocationAdapter.setOnClickListener(onClickListener);
                            binding.recyclerViewSearchLoc.setAdapter(customAutoLocationAdapter);
                            customAutoLocationAdapter.notifyDataSetChanged();

                            // The keyboard is hidden when the text equals a suggestion ignoring
                            // case, for example "main st" against "Main St".
                            for (int i = 0; i < googleGetLocationList.size(); i++) {
                                if (binding.tvSearchPickup.getText().toString()
                                        .equalsIgnoreCase(googleGetLocationList.get(i)
                                                .getAddress())) {

                                    hideKeyboard(getActivity());
                                }
                            }
                        } else {
                            binding.recyclerViewSearchLoc.setVisibility(View.GONE);
                            googleGetLocationList.clear();
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });

    }

    /**
     * Skips exactly one idle after a programmatic camera move. Any other idle replaces
     * locationAddress with the reverse-geocoded camera target and writes it to the field without
     * starting a search. When reverse geocoding returns null, the field keeps its old text but
     * saving is refused.
     */
    private final GoogleMap.OnCameraIdleListener onCameraIdleListener = new GoogleMap.OnCameraIdleListener() {
        @Override
        public void onCameraIdle() {
            if (isChangeFromSetAddressCamera) {
                isChangeFromSetAddressCamera = false;
            } else {
                locationAddress = MyGeocoder.getFromLocation(mMap.getCameraPosition().target.latitude, mMap.getCameraPosition().target.longitude);
                if (locationAddress != null) {
                    isChangeFromSetAddress = true;
                    binding.tvSearchPickup.setText("" + locationAddress);
                    binding.searchIcon1.setVisibility(View.GONE);
                }
            }
        }
    };

    /**
     * Handles a picked suggestion. The field and locationAddress take its text, focus leaves the
     * field, and a geocode request by place id moves the camera to it.
     */
    private final DebouncedOnClickListener onClickListener = new DebouncedOnClickListener() {
        @Override
        public void onDebouncedClick(View v) {
            binding.searchIcon1.setVisibility(View.GONE);
            PredictAddress predictAddress = (PredictAddress) v.getTag();
            if (predictAddress != null) {
                String address = predictAddress.getAddress();
                // Set before setText so that writing the chosen address starts no new autocomplete
                // search.
                isChangeFromSetAddress = true;
                binding.tvSearchPickup.setText(address);
                locationAddress = binding.tvSearchPickup.getText().toString();
                // Both branches hide the list, so it stays hidden whether the keyboard opens or
                // closes.
                KeyboardUtils.addKeyboardToggleListener(getActivity(), isVisible ->
                {
                    Log.d("keyboard", "keyboard visible: " + isVisible);
                    if (isVisible) {
                        binding.recyclerViewSearchLoc.setVisibility(View.GONE);
                    } else {
                        binding.recyclerViewSearchLoc.setVisibility(View.GONE);
                    }
                });
                try {
                    binding.tvSearchPickup.clearFocus();
                    binding.rootLayout.requestFocus();
                } catch (Exception e) {

                }
                try {
                    // Exceptions from building or sending the request are only logged; the address
                    // text is still already chosen.
                    String url = getLocationFromPlaceId(predictAddress.getPlaceId());
                    fatchLocation(url);
                } catch (Exception e) {
                    Log.e(TAG, "onClick: " + e.getMessage(), e);
                }
            }
        }
    };

    /**
     * The search term is URL-encoded as UTF-8. The location is empty, the radius is 500 and the
     * language is English. The key is read from the server constants.
     */
    private String getPlaceAutoCompleteUrl(String searchTerm) {

        StringBuilder urlString = new StringBuilder();
        urlString.append("https://maps.googleapis.com/maps/api/place/autocomplete/json");
        urlString.append("?input=");
        try {
            urlString.append(URLEncoder.encode(searchTerm, "utf8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        urlString.append("&location=");
        urlString.append("&radius=500&language=en");
        urlString.append("&key=");
        urlString.append(Controller.getInstance().getConstantsValueForKeyEmpty("gkey"));

        // The API key is left out of the log
        Log.d("FINAL URL:::   ", urlString.substring(0, urlString.indexOf("&key=")));

        return urlString.toString();
    }

    /**
     * Builds a geocoding URL that looks up a single place id, in English, with the same constant
     * key as autocomplete.
     */
    private String getLocationFromPlaceId(String placeId) {

        StringBuilder urlString = new StringBuilder();
        urlString.append("https://maps.googleapis.com/maps/api/geocode/json");
        urlString.append("?place_id=");
        try {
            urlString.append(URLEncoder.encode(placeId, "utf8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        urlString.append("&language=en");
        urlString.append("&key=");
        urlString.append(Controller.getInstance().getConstantsValueForKeyEmpty("gkey"));

        // The API key is left out of the log
        Log.d("FINAL URL:::   ", urlString.substring(0, urlString.indexOf("&key=")));

        return urlString.toString();
    }

    /**
     * On status OK with at least one result, it moves the camera to the first result's geometry
     * location. The camera guard is not set, so if the idle listener is installed, the following
     * idle reverse-geocodes that point and may replace the picked text. OVER_QUERY_LIMIT shows the
     * server's error_message; other statuses are ignored.
     */
    private void fatchLocation(String url) {

        HashMap<String, String> jsonParams = new HashMap<String, String>();
        WebServiceUtil.excuteRequest(getActivity(), jsonParams, url, new WebServiceUtil.DeviceTokenServiceListener() {
            @Override
            public void onUpdateDeviceTokenOnServer(Object object, boolean isSuccess, VolleyError error) {
                if (isSuccess) {
                    try {
                        JSONObject jsonObject = new JSONObject(object.toString());
                        String status = jsonObject.getString("status");
                        if (status.equalsIgnoreCase("OK")) {
                            if (jsonObject.has("results")) {
                                JSONArray jsonArray = jsonObject.getJSONArray("results");
                                if (jsonArray.length() > 0) {
                                    JSONObject resultJson = jsonArray.getJSONObject(0);
                                    String formatted_address = resultJson.optString("formatted_address");
                                    Gson gson = new Gson();
                                    // Gson maps the "geometry" object onto
                                    // GooglePlaceDetailsGeometry to read lat and lng.
                                    GooglePlaceDetailsGeometry geometry = gson.fromJson(resultJson.getJSONObject("geometry").toString(), GooglePlaceDetailsGeometry.class);
                                    CameraUpdate center = CameraUpdateFactory.newLatLng(new LatLng(geometry.getLocation().getLat(), geometry.getLocation().getLng()));

                                    Log.d(TAG, "getPartnerServiceLocation: 592");
                                    mMap.animateCamera(center);
                                }
                            }
                        } else if (status.equalsIgnoreCase("OVER_QUERY_LIMIT")) {
                            Toast.makeText(getActivity(), jsonObject.getString("error_message"), Toast.LENGTH_LONG).show();
                        }
                    } catch (Exception e) {
                        Log.e(TAG, "onUpdateDeviceTokenOnServer: " + e.getMessage(), e);
                    }
                }
            }
        });

    }

    /**
     * Inside the wizard it asks CompleteProfileActivity for the next page; otherwise it finishes
     * DynamicProfileActivity. Any other host is left as it is.
     */
    private void gotoNextPage() {
        if (isFromCompleteProfile) {
            if (getActivity() instanceof CompleteProfileActivity) {
                ((CompleteProfileActivity) getActivity()).nextPage();
            }
        } else {
            if (getActivity() instanceof DynamicProfileActivity) {
                ((DynamicProfileActivity) getActivity()).finish();
            }
        }
    }

    /**
     * Exceptions from creating or showing the dialog are swallowed, so a missing activity does not
     * crash the caller.
     */
    public void showProgressBar() {
        try {
            if (progressDialog == null)
                progressDialog = new CustomProgressDialog(getActivity());
            progressDialog.showDialog();
        } catch (Exception e) {

        }
    }

    /**
     * Does nothing before the first showProgressBar call, because the dialog does not exist yet.
     */
    public void hideProgressBar() {
        try {
            if (progressDialog != null)
                progressDialog.dismiss();
        } catch (Exception e) {

        }
    }

    /**
     * Callers pass getActivity(), which must be non-null here.
     */
    private static void hideKeyboard(Activity mActivity) {
        InputMethodManager imm = (InputMethodManager) mActivity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        //Find the currently focused view, so we can grab the correct window token from it.
        View view = mActivity.getCurrentFocus();
        //If no view currently has focus, create a new one, just so we can grab a window token from it
        if (view == null) {
            view = new View(mActivity);
        }
        // requireNonNull throws if the system service lookup returns null.
        Objects.requireNonNull(imm).hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
}
