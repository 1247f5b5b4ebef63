/*
 * Shows one service job to the partner and moves it through start, completion and cancellation
 * against the job web API. The job either arrives serialized in the launching intent's bundle or
 * is fetched by its stored id in getTrip, and fillJobDetails then binds it to the view and wires
 * the buttons. Starting and completing both go through uploadJobImage, which takes the location,
 * uploads the camera photo if there is one, then calls updateJobStatus; cancelling goes through a
 * reason dialog to updateTripStatusCancel. The fields getNewRequestClass, latLng and isUpdatingJob
 * are shared by these steps, and each successful status change pushes a notification to the
 * customer's device. Receivers registered in onStart and removed in onStop refresh the unread chat
 * count and react to job status pushes.
 */
package com.rennedex.partner.activity;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.bumptech.glide.Glide;
import com.rennedex.partner.R;
import com.rennedex.partner.apiservices.Controller;
import com.rennedex.partner.chat.ChatActivity;
import com.rennedex.partner.custom.BTextView;
import com.rennedex.partner.custom.CustomProgressDialog;
import com.rennedex.partner.custom.GPSTracker;
import com.rennedex.partner.databinding.ActivityJobDetails1Binding;
import com.rennedex.partner.grepixutils.WebService;
import com.rennedex.partner.grepixutils.WebServiceUtil;
import com.rennedex.partner.model.CategoryActor;
import com.rennedex.partner.model.GetNewRequestClass;
import com.rennedex.partner.model.JobImage;
import com.rennedex.partner.utils.Localizer;
import com.rennedex.partner.utils.Utils;
import com.google.android.gms.maps.model.LatLng;
import com.google.firebase.database.DataSnapshot;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zalnero.DebouncedOnClickListener;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Extends BaseCompatActivity, whose filePickerHelper and multiPermissionLauncher supply the job
 * photo and the location permission request; the two image result callbacks at the end override
 * its hooks.
 */
public class JobDetailsActivity1 extends BaseCompatActivity {
	private static final String TAG = "JobDetailsActivity1";
	/**
	 * Debounced so that rapid repeated taps on the back icon trigger a single back press.
	 */
	private final DebouncedOnClickListener backToStackListner = new DebouncedOnClickListener() {
		@Override
		public void onDebouncedClick(View v) {
			JobDetailsActivity1.this.onBackPressed();
		}
	};
	/**
	 * Holds the job-cancelled dialog built by showRiderDialog, so a later call can dismiss it
	 * instead of stacking a second one.
	 */
	Dialog dialog;
	/**
	 * Each show method checks its own field and returns early while that dialog is still visible,
	 * so repeated taps never open duplicates.
	 */
	AlertDialog cancelDialog = null, completeDialog = null, completedDialog = null;
	private CustomProgressDialog progressDialog;
	private Controller controller;
	/**
	 * The job being shown. It stays null until the intent bundle or a fetch fills it, and every
	 * click listener returns early while it is null.
	 */
	private GetNewRequestClass getNewRequestClass;
	private ActivityJobDetails1Binding binding;

	/**
	 * Opens the camera for the job photo: the start photo before the job begins, and the
	 * completion photo once its status is "begin".
	 */
	private final DebouncedOnClickListener selectStartImageClickListener = new DebouncedOnClickListener() {
		@Override
		public void onDebouncedClick(View v) {
			if (getNewRequestClass == null) {
				return;
			}
			// The status is negated into isStart. For "begin", isStart is false and selectJobImage
			// takes its second branch; for any other status, isStart is true and it takes the
			// first. Either way the camera opens.
			String jobStatus = getNewRequestClass.getTrip_status();
			selectJobImage(!jobStatus.equalsIgnoreCase("begin"));
		}
	};
	/**
	 * Set when an upload or status request is sent and cleared in that request's callback; while
	 * it is set, new photo picks and uploads are ignored.
	 */
	private boolean isUpdatingJob;

	/**
	 * Does nothing while there is no job or while a request is running. Both branches set the same
	 * resize limit before opening the camera.
	 */
	private void selectJobImage(boolean isStart) {
		if (getNewRequestClass != null && !isUpdatingJob) {
			if (isStart && !getNewRequestClass.getTrip_status().equalsIgnoreCase("begin")) {
				filePickerHelper.setResizeMax(768);
				filePickerHelper.checkAndOpenCamera();
			} else if (getNewRequestClass.getTrip_status().equalsIgnoreCase("begin")) {
				filePickerHelper.setResizeMax(768);
				filePickerHelper.checkAndOpenCamera();
			}
		}
	}

	/**
	 * Shared path for start (isStart true) and completion (false). It gets the location, uploads
	 * the photo if one was taken, and then hands off to updateJobStatus. reason is only passed
	 * through to the completion request.
	 */
	private void uploadJobImage(boolean isStart, String reason) {
		if (isUpdatingJob) return;
		// When permission is missing, the request callback calls this method again with the same
		// arguments only if every requested permission was granted; otherwise it shows the denied
		// popup.
		if (!Utils.hasLocationPermission(this)) {
			Utils.requestLocationPermission(this, multiPermissionLauncher, isGranted -> {
				if (!isGranted.containsValue(false))
					uploadJobImage(isStart, reason);
				else Utils.showLocationDeniedPopup(this);
			});
			return;
		}
		// latLng is a field, so if GPSTracker throws here, the value stored by an earlier call is
		// kept and used.
		try {
			GPSTracker gpsTracker = new GPSTracker(getApplicationContext());
			latLng = new LatLng(gpsTracker.getLatitude(), gpsTracker.getLongitude());
		} catch (Exception e) {
			Log.e(TAG, "uploadJobImage: " + e.getMessage(), e);
		}
		// Only null when no location has ever been stored, for example when the first attempt
		// threw.
		if (latLng == null) {
			Toast.makeText(controller, Localizer.getLocalizerString("k_2_23_unable_fetch_location"), Toast.LENGTH_SHORT).show();
			return;
		}
		// Without a photo, starting is refused with a toast, while completion goes straight to the
		// status update without any upload.
		if (this.filePickerHelper.getPictureBitmap() == null) {
			if (isStart) {
				Toast.makeText(controller, Localizer.getLocalizerString("k_9_s6_pls_slct_jb_img_strt"), Toast.LENGTH_SHORT).show();
			} else {
				updateJobStatus(isStart, latLng, reason);
			}
			return;
		}
		Map<String, String> jsonParams = new HashMap<>();

		// The photo is sent as a base64 JPEG string. is_front is "1" for the start photo and "0"
		// for the completion photo, and ref_id ties the image to this job.
		jsonParams.put("upload_image", Utils.getEncoded64ImageStringFromBitmap(this.filePickerHelper.getPictureBitmap(), Bitmap.CompressFormat.JPEG));
		jsonParams.put("api_key", this.controller.getLoggedPartner().getApi_key());
		jsonParams.put("image_type", "job_image");
		jsonParams.put("ref_type", "Job");
		jsonParams.put("is_front", isStart ? "1" : "0");
		jsonParams.put("ref_id", getNewRequestClass.getTrip_id());
		// On success the flag stays set through updateJobStatus until that request's callback
		// clears it; on failure it is cleared here.
		isUpdatingJob = true;
		progressDialog.showDialog();
		WebServiceUtil.excuteRequest(this, jsonParams, "https://backend.example/webservices/1.0.5/index.php/imageapi/addimage", (response, success, error) -> {
			if (success) {
				Log.d(TAG, "uploadJobImage: " + response.toString());
				updateJobStatus(isStart, latLng, reason);
			} else {
				progressDialog.dismiss();
				isUpdatingJob = false;
			}
		});
	}

	/**
	 * Sends "begin" with pickup coordinates or "completed" with drop coordinates, depending on
	 * isStart.
	 */
	private void updateJobStatus(boolean isStart, LatLng latLng, String reason) {
		if (isStart) {
			updateTripStatusStart(latLng);
		} else {
			updateTripStatusComplete(latLng, reason);
		}
	}

	private final DebouncedOnClickListener cancelClickListener = new DebouncedOnClickListener() {
		@Override
		public void onDebouncedClick(View v) {
			showJobCancelDialog();
		}
	};
	/**
	 * "0" means no job, the same sentinel onCreate reads from preferences and gotoSlideMainPage
	 * writes back.
	 */
	private String tripId = "0";
	/**
	 * True only between the fetch started in onCreate and the first onResume, so that resume does
	 * not fetch the same job a second time.
	 */
	private boolean fetchedOnCreate;
	/**
	 * Last location read by uploadJobImage. It is also passed explicitly to the status updates.
	 */
	private LatLng latLng = null;
	/**
	 * Starting always goes through the photo upload with isStart true and no reason.
	 */
	private final DebouncedOnClickListener sendSTartListner = new DebouncedOnClickListener() {
		@Override
		public void onDebouncedClick(View v) {
			if (getNewRequestClass == null) {
				return;
			}
			uploadJobImage(true, null);
		}
	};
	/**
	 * Completion is always confirmed through showJobCompleteDialog before anything is sent.
	 */
	private final DebouncedOnClickListener completeClickListener = new DebouncedOnClickListener() {
		@Override
		public void onDebouncedClick(View v) {
			if (getNewRequestClass == null) {
				return;
			}
			showJobCompleteDialog();
		}
	};

	/**
	 * Takes one of two entry routes: a job passed in the intent bundle, or the job id persisted in
	 * preferences.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		binding = ActivityJobDetails1Binding.inflate(getLayoutInflater());
		setContentView(binding.getRoot());

		binding.imgvBackIcon.setOnClickListener(backToStackListner);

		progressDialog = new CustomProgressDialog(this);

		controller = (Controller) this.getApplicationContext();
		Intent intent = getIntent();
		// Bundle route: the job is shown at once. fetchedOnCreate stays false, so the first
		// onResume fetches a fresh copy by tripId.
		if (intent.hasExtra("BUNDLE")) {
			Bundle args = intent.getBundleExtra("BUNDLE");
			// The key is present but the bundle is null, so there is nothing to show and the
			// activity closes.
			if (args == null) {
				finish();
				return;
			}
			getNewRequestClass = (GetNewRequestClass) args.getSerializable("ARRAYLIST");
			if (getNewRequestClass != null) {
				tripId = getNewRequestClass.getJobId();
				fillJobDetails();
			}
		} else {
			// No bundle: the persisted id is used, and "0" means there is no active job.
			if (controller.pref.getTRIP_ID().equalsIgnoreCase("0")) {
				finish();
				return;
			}
			tripId = controller.pref.getTRIP_ID();
			getTrip();
			// Set after getTrip is called so the first onResume skips its own fetch.
			fetchedOnCreate = true;
		}
		// The static labels are set on both routes, whether or not the job has loaded yet.
		setLocalizerString();
	}

	/**
	 * Posts the api key and job id, then parses the "response" array into GetNewRequestClass
	 * objects and shows only the first. If the array is empty, the current job is kept.
	 */
	private void getTrip() {
		Map<String, String> jsonParams = new HashMap<>();
		jsonParams.put("api_key", controller.getLoggedPartner().getApiKey());
		jsonParams.put("job_id", tripId);
		progressDialog.showDialog();

		WebServiceUtil.excuteRequest(this, jsonParams, "https://backend.example/webservices/1.0.5/index.php/jobapi/newgetjobs?", (response, success, error) -> {
			// Dismissed before any parsing, so the progress dialog closes on success, failure and
			// parse errors alike.
			progressDialog.dismiss();
			if (success) {
				String result = response.toString();
				ArrayList<GetNewRequestClass> listTripList = new ArrayList<>();
				try {
					JSONObject jsonObject = new JSONObject(result);
					JSONArray jsonArray = jsonObject.getJSONArray("response");
					for (int i = 0; i < jsonArray.length(); i++) {
						GetNewRequestClass data = new GetNewRequestClass();
						JSONObject result_data = jsonArray.getJSONObject(i);
						// Each getString below throws JSONException if its key is missing. That
						// abandons the rest of the array and shows the network error toast, but
						// entries parsed before the failure stay in the list.
						data.setTrip_id(result_data.getString("job_id"));
						data.setStore_id(result_data.getString("store_id"));
						data.setTrip_date(result_data.getString("job_date"));
						data.setTrip_to_loc(result_data.getString("job_to_loc"));
						data.setTrip_pickup_time(result_data.getString("job_pickup_time"));
						data.setTrip_drop_time(result_data.getString("job_drop_time"));
						data.setTrip_status(result_data.getString("job_status"));
						data.setTrip_pay_amount(result_data.getString("job_pay_amount"));
						data.setCategory_id(result_data.getString("category_id"));
						data.setTrip_promo_amt(result_data.getString("job_promo_amt"));
						data.setTrip_actual_pick_lat(result_data.getString("job_actual_pick_lat"));
						data.setTrip_actual_pick_lng(result_data.getString("job_actual_pick_lng"));
						data.setTrip_actual_drop_lat(result_data.getString("job_actual_drop_lat"));
						data.setTrip_actual_drop_lng(result_data.getString("job_actual_drop_lng"));
						data.setForm_data(result_data.getString("job_form_data"));
						// optString returns an empty string for an absent key instead of throwing.
						data.setPayCard(result_data.optString("pay_card"));
						data.setPayIntent(result_data.optString("pay_intent"));
						data.setTm_acc(result_data.optString("tm_acc"));
						// Optional keys are copied only when present, so the setters' defaults
						// remain otherwise.
						if (result_data.has("is_reschedule")) {
							data.setReschedule(result_data.getString("is_reschedule"));
						}

						if (result_data.has("user_id")) {
							data.setUser_id(result_data.getString("user_id"));
						}
						if (result_data.has("partner_id")) {
							data.setPartner_id(result_data.getString("partner_id"));
						}
						if (result_data.has("cat_name")) {
							data.setCat_name(result_data.getString("cat_name"));
						}
						if (result_data.has("cat_desc")) {
							data.setCat_desc(result_data.getString("cat_desc"));
						}
						if (result_data.has("job_add_details")) {
							data.setJob_add_details(result_data.getString("job_add_details"));
						}
						List<JobImage> jobImages = new ArrayList<>();
						// Gson converts JobImage only when it is a JSON array; any other value
						// leaves an empty image list.
						if (result_data.has("JobImage") && result_data.get("JobImage") instanceof JSONArray) {
							Gson gson = new Gson();
							Type listType = new TypeToken<ArrayList<JobImage>>() {
							}.getType();
							jobImages = gson.fromJson(result_data.getJSONArray("JobImage").toString(), listType);
						}
						data.setJobImages(jobImages);
						// The User block has its own try, so a missing or incomplete User object
						// leaves the user list unset but the job is still added.
						try {
							GetNewRequestClass.UserData userData = data.new UserData();
							ArrayList<GetNewRequestClass.UserData> userDataList = new ArrayList<>();
							JSONObject userJson = result_data.getJSONObject("User");
							userData.setUser_id(userJson.getString("user_id"));
							userData.setApi_key(userJson.getString("api_key"));
							userData.setGroup_id(userJson.getString("group_id"));
							userData.setUsername(userJson.getString("u_name"));
							userData.setU_fname(userJson.getString("u_fname"));
							userData.setU_lname(userJson.getString("u_lname"));
							userData.setU_email(userJson.getString("u_email"));
							userData.setU_phone(userJson.getString("u_phone"));
							userData.setU_profile_image_path(userJson.getString("u_profile_image_path"));
							userData.setU_device_type(userJson.getString("u_device_type"));
							userData.setU_device_token(userJson.getString("u_device_token"));
							if (userJson.has("fire_id")) {
								userData.setFire_id(userJson.getString("fire_id"));
							}
							userDataList.add(userData);
							data.setUserDataList(userDataList);
						} catch (JSONException e) {
							e.printStackTrace();
						}
						// Every offer field is optional. Any exception while reading offers drops
						// only the offer list for that job.
						try {
							JSONArray jobOffer = result_data.getJSONArray("JobOffer");
							ArrayList<GetNewRequestClass.JobOfferClass> jobOfferList = new ArrayList<>();
							for (int j = 0; j < jobOffer.length(); j++) {
								GetNewRequestClass.JobOfferClass jobOfferClass = data.new JobOfferClass();
								JSONObject jsonObjectJobOffer = jobOffer.getJSONObject(j);
								if (jsonObjectJobOffer.has("job_offer_id")) {
									jobOfferClass.setTrip_offer_id(jsonObjectJobOffer.getString("job_offer_id"));
								}
								if (jsonObjectJobOffer.has("job_id")) {
									jobOfferClass.setTrip_id(jsonObjectJobOffer.getString("job_id"));
								}
								if (jsonObjectJobOffer.has("user_id")) {
									jobOfferClass.setUser_id(jsonObjectJobOffer.getString("user_id"));
								}
								if (jsonObjectJobOffer.has("partner_id")) {
									jobOfferClass.setPartner_id(jsonObjectJobOffer.getString("partner_id"));
								}
								if (jsonObjectJobOffer.has("jo_offer_amt")) {
									jobOfferClass.setOffer_amt(jsonObjectJobOffer.getString("jo_offer_amt"));
								}
								if (jsonObjectJobOffer.has("jo_desc")) {
									jobOfferClass.setTo_desc(jsonObjectJobOffer.getString("jo_desc"));
								}
								if (jsonObjectJobOffer.has("is_viewed")) {
									jobOfferClass.setIs_viewed(jsonObjectJobOffer.getString("is_viewed"));
								}
								if (jsonObjectJobOffer.has("jo_unit")) {
									jobOfferClass.setUnit(jsonObjectJobOffer.getString("jo_unit"));
								}
								if (jsonObjectJobOffer.has("jo_professional_name")) {
									jobOfferClass.setProfessional_name(jsonObjectJobOffer.optString("jo_professional_name"));
								}
								if (jsonObjectJobOffer.has("jo_professional_profile_url")) {
									jobOfferClass.setProfessional_profile_url(jsonObjectJobOffer.optString("jo_professional_profile_url"));
								}
								if (jsonObjectJobOffer.has("jo_rating")) {
									jobOfferClass.setRating(jsonObjectJobOffer.optString("jo_rating"));
								}
								if (jsonObjectJobOffer.has("jo_rating_count")) {
									jobOfferClass.setRating_count(jsonObjectJobOffer.optString("jo_rating_count"));
								}
								if (jsonObjectJobOffer.has("to_created")) {
									jobOfferClass.setTo_created(jsonObjectJobOffer.getString("to_created"));
								}
								if (jsonObjectJobOffer.has("to_modified")) {
									jobOfferClass.setTo_modified(jsonObjectJobOffer.getString("to_modified"));
								}

								jobOfferList.add(jobOfferClass);
							}
							data.setJobOfferClassList(jobOfferList);
						} catch (Exception e) {
							e.printStackTrace();
						}
						listTripList.add(data);
					}

				} catch (JSONException e) {
					e.printStackTrace();
					Toast.makeText(getApplicationContext(), Localizer.getLocalizerString("k_19_s5_net_err"), Toast.LENGTH_LONG).show();
				}
				// Only the first job in the response is used.
				if (listTripList.size() > 0) {
					getNewRequestClass = listTripList.get(0);
				}
				// Also re-binds the previous job when the new list came back empty.
				if (getNewRequestClass != null) {
					fillJobDetails();
				}
			} else {
				Toast.makeText(getApplicationContext(), Localizer.getLocalizerString("k_19_s5_net_err"), Toast.LENGTH_LONG).show();
			}
		});
	}

	/**
	 * Binds the job to the view. It runs after every fetch, so it reassigns the listeners and
	 * clears rebuilt parts such as the form-data rows each time.
	 */
	private void fillJobDetails() {
		binding.btnStartJob.setOnClickListener(sendSTartListner);
		binding.btnEndJob.setOnClickListener(completeClickListener);
		binding.btnCancelJob.setOnClickListener(cancelClickListener);

		binding.layoutMessages.setVisibility(View.GONE);

		binding.ivStartImage.setOnClickListener(selectStartImageClickListener);
		binding.bbStartImage.setOnClickListener(selectStartImageClickListener);

		binding.tvPayAmt.setText(Localizer.getLocalizerString("k_12_s6_amt"));
		// parseDouble throws NumberFormatException for a non-numeric amount, and the exception
		// propagates to the caller.
		double payAmount = Double.parseDouble(getNewRequestClass.getTrip_pay_amount());
		CategoryActor category = controller.getCategory(getNewRequestClass.getCategory_id());
		String jobType = category == null ? "" : category.getCatJobType();
		// A pay amount appears for Fixed or Hourly categories or any positive amount. For example,
		// Hourly with amount 20 shows the formatted 20.0 followed by "Per Hour", while any
		// non-Hourly case shows "Fixed". Otherwise this partner's own offer amount and unit are
		// shown, and the row is hidden if there is no offer.
		if (jobType.equalsIgnoreCase("Fixed") || jobType.equalsIgnoreCase("Hourly") || payAmount > 0) {
			binding.layoutAmount.setVisibility(View.VISIBLE);
			binding.tvPayAmtRight.setText(controller.formatAmountWithCurrencyUnit(payAmount + ""));
			if (jobType.equalsIgnoreCase("Hourly")) {
				binding.tvPayAmtRight.setText(String.format("%s %s", binding.tvPayAmtRight.getText().toString(), "Per Hour"));
			} else if (jobType.equalsIgnoreCase("Fixed")) {
				binding.tvPayAmtRight.setText(String.format("%s %s", binding.tvPayAmtRight.getText().toString(), "Fixed"));
			} else {
				binding.tvPayAmtRight.setText(String.format("%s %s", binding.tvPayAmtRight.getText().toString(), "Fixed"));
			}
		} else {
			GetNewRequestClass.JobOfferClass jobOffer = getJobOffer();
			if (jobOffer != null) {
				binding.layoutAmount.setVisibility(View.VISIBLE);
				binding.tvPayAmtRight.setText(String.format("%s %s", controller.formatAmountWithCurrencyUnit(jobOffer.getOffer_amt()), jobOffer.getUnit()));
			} else {
				binding.layoutAmount.setVisibility(View.GONE);
			}
		}

		// Status chooses the buttons. "begin" leaves only End; "completed" opens
		// FareSummaryActivity with the job under the same bundle key onCreate reads, without
		// finishing this activity; any other status shows Start and Cancel.
		String tripStatus = getNewRequestClass != null ? getNewRequestClass.getTrip_status() : "";
		if (tripStatus.equalsIgnoreCase("begin")) {
			binding.btnStartJob.setVisibility(View.GONE);
			binding.btnCancelJob.setVisibility(View.GONE);
			binding.btnEndJob.setVisibility(View.VISIBLE);
			binding.bbStartImage.setText(Localizer.getLocalizerString("k_9_s6_slct_jb_img"));
			binding.ivStartImage.setImageResource(R.drawable.ic_add_image);
			// Clears any held bitmap so it is not sent later as the completion photo.
			clearTempFile();
		} else if (tripStatus.equalsIgnoreCase("completed")) {
			clearTempFile();
			controller.pref.setTRIP_ID(getNewRequestClass.getJobId());
			Intent intent = new Intent(getApplicationContext(), FareSummaryActivity.class);
			Bundle args = new Bundle();
			args.putSerializable("ARRAYLIST", getNewRequestClass);
			intent.putExtra("BUNDLE", args);
			startActivity(intent);
		} else {
			binding.btnStartJob.setVisibility(View.VISIBLE);
			binding.btnCancelJob.setVisibility(View.VISIBLE);
			binding.btnEndJob.setVisibility(View.GONE);
			binding.bbStartImage.setText(Localizer.getLocalizerString("k_9_s6_slct_jb_img"));
		}

		// Only the first user entry is used. Any exception from the image load or the name lookup
		// is swallowed, leaving the view's defaults.
		if (getNewRequestClass.getUserDataList().size() > 0) {
			try {
				String u_profile_image_path = getNewRequestClass.getUserDataList().get(0).getU_profile_image_path();
				Glide.with(this)
						.load("https://backend.example/images/originals/" + u_profile_image_path)
						.error(R.drawable.ic_user)
						.into(binding.sideMProfileMage);

				String u_lname = getNewRequestClass.getUserDataList().get(0).getU_lname();
				binding.tvDriverName.setText(String.format("%s %s", getNewRequestClass.getUserDataList().get(0).getU_fname(), u_lname));

			} catch (Exception e) {
			}
		}

		binding.catId.setText(String.format("%s : %s", Localizer.getLocalizerString("k_2_s23_job_id"), getNewRequestClass.getJobId()));
		if (Utils.isNullOrEmpty(getNewRequestClass.getCat_desc())) {
			binding.tvTitleName.setText(getNewRequestClass.getCat_name());
		} else {
			String jobTitle = getNewRequestClass.getCat_name() + " (" + getNewRequestClass.getCat_desc() + ") ";
			binding.tvTitleName.setText(jobTitle);
		}
		binding.tvAddressCart.setText(getNewRequestClass.getTrip_to_loc());

		binding.tvAddressCart.setText(getNewRequestClass.getTrip_to_loc());

		// The server date is converted to local time before it is formatted for display.
		String dateTime = getNewRequestClass.getTrip_date();
		binding.tvDataTime.setText(Utils.dateToStringMMM(Utils.convertServerDateToAppLocalDateDate(dateTime)));

		String jobDetail = getNewRequestClass.getJob_add_details();
		// A null value, the literal text "null" and an empty string all count as no details.
		if (jobDetail == null || jobDetail.equalsIgnoreCase("null") || jobDetail.equalsIgnoreCase("")) {
			binding.tvJobDetail.setText(Localizer.getLocalizerString("k_5_s6_no_add_det"));
		} else {
			binding.tvJobDetail.setText(jobDetail);
		}

		// The phone number is captured when the job is bound. A null number shows a toast, and the
		// dial intent starts only if some app resolves it.
		final String phone_no = getNewRequestClass.getUserDataList().size() > 0 ? getNewRequestClass.getUserDataList().get(0).getU_phone() : null;
		binding.callUser.setOnClickListener(new DebouncedOnClickListener() {
			@Override
			public void onDebouncedClick(View v) {
				if (phone_no == null) {
					Toast.makeText(JobDetailsActivity1.this, Localizer.getLocalizerString("k_!3_s6_no_numb"), Toast.LENGTH_SHORT).show();
				} else {
					Intent intent = new Intent(Intent.ACTION_DIAL);
					intent.setData(Uri.parse("tel:" + phone_no));
					if (intent.resolveActivity(getPackageManager()) != null) {
						startActivity(intent);

					}
				}
			}
		});
		// The chat entry becomes visible only when this check passes, and it opens the chat for
		// the current job id.
		if (WebService.check("ech")) {
			binding.layoutMessages.setVisibility(View.VISIBLE);
			binding.layoutMessages.setOnClickListener(new DebouncedOnClickListener() {
				@Override
				public void onDebouncedClick(View v) {
					if (getNewRequestClass == null || getNewRequestClass.getJobId() == null)
						return;
					Intent intent = new Intent(JobDetailsActivity1.this, ChatActivity.class);
					intent.putExtra("job_id", getNewRequestClass.getJobId());
					startActivity(intent);
				}
			});
		}

		// Form data is a JSON object whose values are two-element arrays of [label key, value].
		// For example, {"f1":["k_size","S, M"]} adds a row labelled with the localized k_size and
		// the value "S" and "M" on separate lines. Malformed entries are logged and skipped.
		try {
			// Removes rows from an earlier bind so a re-fetch does not duplicate them.
			binding.lrDyanamicData.removeAllViews();
			if (getNewRequestClass.getForm_data() != null) {
				JSONObject jsonObject = new JSONObject(getNewRequestClass.getForm_data());

				Iterator<String> iter = jsonObject.keys();
				while (iter.hasNext()) {
					String key = iter.next();
					String name = "";
					String value = "";
					try {
						JSONArray jsonArray = jsonObject.getJSONArray(key);
						name = jsonArray.getString(0);
						value = jsonArray.getString(1);
						value = value.replace(", ", "\n");
						// A row is added only when the entry could be fully read
						addDetailRow(Localizer.getLocalizerString(name), value);
					} catch (Exception e) {
						Log.e(TAG, "updateTripDetails: " + e.getMessage(), e);
					}
				}
			}
			// The separator shows only when at least one row was added.
			binding.sapratorLrDyanamicData.setVisibility(binding.lrDyanamicData.getChildCount() > 0 ? View.VISIBLE : View.GONE);
		} catch (Exception e) {
			Log.e(TAG, "setJobDetails: " + e.getMessage(), e);
		}

	}

	/**
	 * Returns the first offer whose partner_id matches the logged-in partner's id, ignoring case,
	 * or null if there is no list or no match.
	 */
	private GetNewRequestClass.JobOfferClass getJobOffer() {
		if (getNewRequestClass != null && getNewRequestClass.getJobOfferClassList() != null) {
			for (GetNewRequestClass.JobOfferClass jobOffer : getNewRequestClass.getJobOfferClassList()) {
				if (controller.getLoggedPartner().getPartnerId().equalsIgnoreCase(jobOffer.getPartner_id())) {
					return jobOffer;
				}
			}
		}
		return null;
	}

	/**
	 * Sets the fixed screen labels from the localizer.
	 */
	private void setLocalizerString() {
		binding.jobDetailTitle.setText(Localizer.getLocalizerString("k_9_s6_job_det"));
		binding.tvServiceName.setText(Localizer.getLocalizerString("k_7_s6_serv_nme"));
		binding.tvAddress.setText(Localizer.getLocalizerString("k_1_s4_add"));
		binding.tvScheduleTime.setText(Localizer.getLocalizerString("k_8_s6_schdle_tme"));
		binding.tvJobDetails.setText(Localizer.getLocalizerString("k_9_s6_job_det"));
		binding.btnStartJob.setText(Localizer.getLocalizerString("k_4_s23_start"));
		binding.btnEndJob.setText(Localizer.getLocalizerString("k_5_s23_comptd"));
		binding.btnCancelJob.setText(Localizer.getLocalizerString("k_5_s23_cncl_jb"));
	}

	/**
	 * Marks the job "begin" with the current time in server GMT format and the pickup coordinates.
	 */
	private void updateTripStatusStart(LatLng latLng) {
		Calendar cal = Calendar.getInstance();
		Date currentLocalTime = cal.getTime();
		Map<String, String> jsonParams = new HashMap<>();
		jsonParams.put("api_key", controller.pref.getAPI_KEY());
		jsonParams.put("job_id", getNewRequestClass.getJobId());
		jsonParams.put("partner_id", controller.getLoggedPartner().getPartnerId());
		jsonParams.put("job_pickup_time", Utils.getDateInGMTZeroInServerFormat(currentLocalTime));
		jsonParams.put("job_actual_pick_lat", "" + latLng.latitude);
		jsonParams.put("job_actual_pick_lng", "" + latLng.longitude);
		jsonParams.put("job_status", "begin");

		System.out.println("Params : " + jsonParams);
		progressDialog.showDialog();
		isUpdatingJob = true;
		WebServiceUtil.excuteRequest(this, jsonParams, "https://backend.example/webservices/1.0.5/index.php/jobapi/updatejob?", (response, success, error) -> {
			progressDialog.dismiss();
			// Cleared on both outcomes, which also ends the guard set by uploadJobImage.
			isUpdatingJob = false;
			if (success) {
				// The local pickup time is updated because updateTripStatusComplete reads it to
				// bill Hourly jobs.
				getNewRequestClass.setTrip_pickup_time(Utils.getDateInGMTZeroInServerFormat(currentLocalTime));
				sendNotificationToUser(jsonParams.get("job_status"));
				binding.btnEndJob.setVisibility(View.VISIBLE);
				binding.btnStartJob.setVisibility(View.GONE);
				binding.btnCancelJob.setVisibility(View.GONE);
				binding.bbStartImage.setText(Localizer.getLocalizerString("k_9_s6_slct_jb_img"));
				binding.ivStartImage.setImageResource(R.drawable.ic_add_image);
				// Drops the start photo so it cannot be uploaded again as the completion photo.
				clearTempFile();
			} else {
				Toast.makeText(this, "" + error, Toast.LENGTH_LONG).show();
			}
		});
	}

	/**
	 * "Yes" completes without a reason. "No" opens a reason dialog whose OK also completes the
	 * job, sending that reason along.
	 */
	private void showJobCompleteDialog() {
		if (completeDialog != null && completeDialog.isShowing()) {
			return;
		}

		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		// Not cancelable, so only the buttons close it.
		builder.setCancelable(false);
		builder.setTitle(Localizer.getLocalizerString("k_33_s7_alert"));
		builder.setMessage(Localizer.getLocalizerString("k_19_s8_hve_u_cmpltd_jb"));
		builder.setPositiveButton(Localizer.getLocalizerString("k_16_s5_yes"), new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				uploadJobImage(false, null);
			}
		});
		builder.setNegativeButton(Localizer.getLocalizerString("k_17_s5_no"), new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				showJobCompletedDialog();
			}
		});
		completeDialog = builder.create();
		completeDialog.show();
	}

	/**
	 * Reuses the cancel-input layout to collect a reason. An empty reason shows a toast and the
	 * same dialog is shown again.
	 */
	private void showJobCompletedDialog() {
		if (completedDialog != null && completedDialog.isShowing()) {
			return;
		}
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setCancelable(false);
		builder.setMessage(Localizer.getLocalizerString("k_16_s5_cncl_rsn"));
		View view = LayoutInflater.from(this).inflate(R.layout.layout_job_cancel_input, null, false);
		TextView tvReason = view.findViewById(R.id.etReason);
		tvReason.setHint(Localizer.getLocalizerString("k_16_s5_plz_ntr_cncl_rsn"));
		builder.setView(view);
		builder.setPositiveButton(Localizer.getLocalizerString("k_5_s22_ok"), (dialog, which) -> {
			String reason = tvReason.getText().toString().trim();
			if (reason.isEmpty()) {
				Toast.makeText(controller, Localizer.getLocalizerString("k_16_s5_plz_ntr_cncl_rsn"), Toast.LENGTH_SHORT).show();
				showAgainLater(completedDialog);
			} else {
				dialog.dismiss();
				uploadJobImage(false, reason);
			}
		});
		builder.setNegativeButton(Localizer.getLocalizerString("k_19_s3_cncl"), new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		completedDialog = builder.create();
		completedDialog.show();
	}

	/** Shows the dialog again shortly after, once its button's click has dismissed it. */
	private void showAgainLater(Dialog dialog) {
		// Posts to the main looper with a 250 ms delay. A null dialog does nothing, and any
		// exception while showing is ignored.
		new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
			@Override
			public void run() {
				try {
					if (dialog != null)
						dialog.show();
				} catch (Exception ignored) {
				}
			}
		}, 250);
	}

	/**
	 * Asks for a mandatory reason before cancelling. The message changes to the fee variant when
	 * the free cancellation window has passed.
	 */
	private void showJobCancelDialog() {
		if (cancelDialog != null && cancelDialog.isShowing()) {
			return;
		}
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setCancelable(false);
		builder.setTitle(Localizer.getLocalizerString("k_33_s7_alert"));
		View view = LayoutInflater.from(this).inflate(R.layout.layout_job_cancel_input, null, false);
		TextView tvMsg = view.findViewById(R.id.tvCancelMsg);
		TextView etReason = view.findViewById(R.id.etReason);
		builder.setMessage(Localizer.getLocalizerString("k_16_s5_cncl_job_msg"));

		// The window is the category's free minutes. parseInt throws on a non-numeric value, and
		// without a category or an acceptance time the default message stays.
		CategoryActor category = controller.getCategory(getNewRequestClass.getCategory_id());
		if (category != null) {
			int canFreeMin = Integer.parseInt(category.getD_can_free_min());
			Date acceptedTime = Utils.convertServerDateToAppLocalDateTypeWithSeconds(getNewRequestClass.getTm_acc());
			if (acceptedTime != null) {
				Calendar acceptedCal = Calendar.getInstance();
				acceptedCal.setTime(acceptedTime);

				Calendar now = Calendar.getInstance();
				// Minutes from acceptance to now. With 5 free minutes and acceptance 8 minutes
				// ago, 8 > 5, so the fee message replaces the default.
				long totalNumberOfMinutes = Utils.getDateIntervalMinute(acceptedCal.getTime(), now.getTime());
				// Past the free cancellation window a fee applies
				if (totalNumberOfMinutes > canFreeMin) {
					builder.setMessage(Localizer.getLocalizerString("k_16_s5_cncl_job_with_fee_msg"));
				}
			}
		}

		etReason.setHint(Localizer.getLocalizerString("k_16_s5_plz_ntr_cncl_rsn"));
		builder.setView(view);
		builder.setPositiveButton(Localizer.getLocalizerString("k_16_s5_yes"), new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				String reason = etReason.getText().toString().trim();
				if (reason.isEmpty()) {
					Toast.makeText(controller, Localizer.getLocalizerString("k_16_s5_plz_ntr_cncl_rsn"), Toast.LENGTH_SHORT).show();
					// The dialog's own button click closes it, so it is shown again through
					// showAgainLater rather than kept open.
					showAgainLater(cancelDialog);
				} else {
					dialog.dismiss();
					updateTripStatusCancel(reason, false);
				}
			}
		});
		builder.setNegativeButton(Localizer.getLocalizerString("k_17_s5_no"), new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		cancelDialog = builder.create();
		cancelDialog.show();
	}

	/**
	 * Sends a cancellation with the reason and the current time as drop time. isDrop switches the
	 * request to a completed drop-side cancel.
	 */
	private void updateTripStatusCancel(String reason, boolean isDrop) {
		Calendar cal = Calendar.getInstance();
		Date currentLocalTime = cal.getTime();
		Map<String, String> jsonParams = new HashMap<>();
		jsonParams.put("api_key", controller.pref.getAPI_KEY());
		jsonParams.put("job_id", getNewRequestClass.getJobId());
		jsonParams.put("partner_id", controller.getLoggedPartner().getPartnerId());
		jsonParams.put("job_drop_time", Utils.getDateInGMTZeroInServerFormat(currentLocalTime));
		jsonParams.put("job_reason", reason);
		jsonParams.put("job_status", "cancel");
		jsonParams.put("is_cancelled", "1");
		// Without isDrop the status stays "cancel" with job_cancel "Pick"; with it, the status
		// becomes "completed" with "Drop". Both set can_fee_by to the same value.
		if (isDrop) {
			jsonParams.put("job_status", "completed");
			jsonParams.put("job_cancel", "Drop");
			jsonParams.put("can_fee_by", "d");
		} else {
			jsonParams.put("job_cancel", "Pick");
			jsonParams.put("can_fee_by", "d");
		}
		System.out.println("Params : " + jsonParams);
		progressDialog.showDialog();
		isUpdatingJob = true;
		WebServiceUtil.excuteRequest(this, jsonParams, "https://backend.example/webservices/1.0.5/index.php/jobapi/updatejob?", (response, success, error) -> {
			progressDialog.dismiss();
			isUpdatingJob = false;
			if (success) {
				sendNotificationToUser(jsonParams.get("job_status"));
				// On success the customer is notified and the screen returns to the main page,
				// which resets the stored trip id.
				gotoSlideMainPage();
			} else {
				// The server's "message" field is shown when the error body parses. A missing
				// network response or an unparseable body falls back to the generic error toast.
				if (error != null && error.networkResponse != null) {
					String responseBody = new String(error.networkResponse.data);
					try {
						JSONObject errorObj = new JSONObject(responseBody);
						Toast.makeText(this, errorObj.getString("message"), Toast.LENGTH_LONG).show();
					} catch (JSONException e2) {
						e2.printStackTrace();
						Toast.makeText(this, Localizer.getLocalizerString("k_19_s5_net_err"), Toast.LENGTH_LONG).show();
					}
				} else {
					Toast.makeText(this, Localizer.getLocalizerString("k_19_s5_net_err"), Toast.LENGTH_LONG).show();
				}
			}
		});
	}

	/**
	 * Marks the job completed with the drop coordinates, an optional reason and the final amount,
	 * then opens the fare summary.
	 */
	private void updateTripStatusComplete(LatLng latLng, String reason) {
		Calendar cal = Calendar.getInstance();
		Date currentLocalTime = cal.getTime();

		Map<String, String> jsonParams = new HashMap<>();
		jsonParams.put("api_key", controller.pref.getAPI_KEY());
		jsonParams.put("job_actual_drop_lat", "" + latLng.latitude);
		jsonParams.put("job_actual_drop_lng", "" + latLng.longitude);
		// The reason is sent only when it is non-empty, so the "Yes" path sends none.
		if (!Utils.isNullOrEmpty(reason)) {
			jsonParams.put("job_reason", reason);
		}
		jsonParams.put("job_id", getNewRequestClass.getJobId());
		jsonParams.put("partner_id", controller.getLoggedPartner().getPartnerId());
		CategoryActor category = controller.getCategory(getNewRequestClass.getCategory_id());
		String jobType = category == null ? "" : category.getCatJobType();
		double payAmt = Double.parseDouble(getNewRequestClass.getTrip_pay_amount());
		try {
			if (jobType.equalsIgnoreCase("Hourly")) {
				// Hourly jobs are charged per started hour since pickup
				Date pickupTime = Utils.convertServerDateToAppLocalDateDate(getNewRequestClass.getTrip_pickup_time());
				double totalMinute = ((currentLocalTime.getTime()) - (pickupTime.getTime())) / (1000d * 60);
				double totalHour = totalMinute / 60d;
				// Rounds the hours up to a whole number and stores that count in totalMinute. For
				// example, 90 minutes gives 1.5 hours and becomes 2, so the rate is doubled, while
				// exactly 120 minutes stays 2. If the pickup time cannot be read, the exception is
				// logged and the unscaled amount is sent.
				totalMinute = (totalHour > (int) totalHour) ? (int) totalHour + 1 : totalHour;
				payAmt = payAmt * totalMinute;
			}
		} catch (Exception e) {
			Log.e(TAG, "updateTripStatusComplete: " + e.getMessage(), e);
		}

		// Uses two decimals in the English locale so the separator is a dot on any device, for
		// example 40 becomes "40.00". Pay amount and base fare carry the same value.
		jsonParams.put("job_pay_amount", String.format(Locale.ENGLISH, "%.02f", payAmt));
		jsonParams.put("job_base_fare", String.format(Locale.ENGLISH, "%.02f", payAmt));
		jsonParams.put("job_drop_time", Utils.getDateInGMTZeroInServerFormat(currentLocalTime));
		jsonParams.put("job_status", "completed");
		System.out.println("Params : " + jsonParams);
		progressDialog.showDialog();
		isUpdatingJob = true;
		WebServiceUtil.excuteRequest(this, jsonParams, "https://backend.example/webservices/1.0.5/index.php/jobapi/updatejob?", (response, success, error) -> {
			isUpdatingJob = false;
			progressDialog.dismiss();
			if (success) {
				getNewRequestClass.setTrip_drop_time(Utils.getDateInGMTZeroInServerFormat(currentLocalTime));
				sendNotificationToUser(jsonParams.get("job_status"));
				binding.btnEndJob.setVisibility(View.VISIBLE);
				binding.btnStartJob.setVisibility(View.GONE);
				binding.btnCancelJob.setVisibility(View.GONE);
				// Storing the job id lets a later launch without a bundle reload this job.
				controller.pref.setTRIP_ID(getNewRequestClass.getJobId());
				binding.bbStartImage.setText(Localizer.getLocalizerString("k_9_s6_slct_jb_img"));
				binding.ivStartImage.setImageResource(R.drawable.ic_add_image);
				clearTempFile();
				Intent intent = new Intent(getApplicationContext(), FareSummaryActivity.class);
				Bundle args = new Bundle();
				args.putSerializable("ARRAYLIST", getNewRequestClass);
				intent.putExtra("BUNDLE", args);
				startActivity(intent);

			} else {
				Toast.makeText(this, "" + error, Toast.LENGTH_LONG).show();
			}
		});
	}

	/**
	 * Pushes a status message to the first user's device. It sends nothing when there is no user
	 * or no device token.
	 */
	private void sendNotificationToUser(String status) {
		Log.e("sendNotification", "" + status);
		if (this.getNewRequestClass.getUserDataList().size() > 0) {
			GetNewRequestClass.UserData userData = this.getNewRequestClass.getUserDataList().get(0);
			if (userData != null && userData.getU_device_token() != null) {
				String deviceType = userData.getU_device_type();
				String message = "";
				Map<String, String> jsonParams = new HashMap<>();
				// Maps the status to a localized text. "completed" and "partner_cancel_at_drop"
				// share one message, and unknown statuses get the literal fallback.
				message = status.equalsIgnoreCase("accept") ?
						Localizer.getLocalizerString("k_6_s23_job_req_cnfm") : (status.equalsIgnoreCase("completed") || status.equalsIgnoreCase("partner_cancel_at_drop")) ?
						Localizer.getLocalizerString("k_7_s23_job_comp") : status.equalsIgnoreCase("begin") ?
						Localizer.getLocalizerString("k_8_s23_job_start") : status.equalsIgnoreCase("cancel") ?
						Localizer.getLocalizerString("k_10_s5_noti_job_req_can") : "change message:";

				jsonParams.put("message", message);
				jsonParams.put("job_id", this.getNewRequestClass.getJobId());
				jsonParams.put("job_status", status);
				// The token is keyed by platform: "android" in any case goes under android, and
				// every other device type goes under ios.
				if (deviceType.equalsIgnoreCase("android")) {
					jsonParams.put("android", userData.getU_device_token());
				} else {
					jsonParams.put("ios", userData.getU_device_token());
				}
				Log.e("notificationStatus", "" + jsonParams);
				notificationStatusApi(jsonParams);
			}
		}
	}

	/**
	 * Fire-and-forget: the callback ignores the result, so a failed push is not reported.
	 */
	private void notificationStatusApi(Map<String, String> jsonParams) {
		WebServiceUtil.excuteRequest(this, jsonParams, "https://backend.example/webservices/push/RiderAndroidIosPushNotificationRev.php", (response, success, error) -> {

		});

	}

	/**
	 * The unread-count receiver is registered on the application-wide Controller instance, and the
	 * job message receiver on this activity; a failure to register the latter is only logged.
	 */
	@Override
	protected void onStart() {
		super.onStart();
		if (WebService.check("ech")) {
			Controller.getInstance().registerReceiver(updateUnreadMessagesReceiver, new IntentFilter("update_unread_messages"));
		}
		try {
			IntentFilter intentFilter = new IntentFilter("com.rennedex.partner.DISPLAY_MESSAGE");
			registerReceiver(mHandleMessageReceiver, intentFilter);
		} catch (Exception e) {
			Log.d(TAG, "onCreate: " + e.getMessage(), e);
		}
	}

	/**
	 * Unregisters both receivers. It relies on WebService.check returning the same answer here as
	 * in onStart, so that registration and removal pair up.
	 */
	@Override
	protected void onStop() {
		if (WebService.check("ech")) {
			Controller.getInstance().unregisterReceiver(updateUnreadMessagesReceiver);
		}
		unregisterReceiver(mHandleMessageReceiver);
		super.onStop();
	}

	/**
	 * Any "update_unread_messages" broadcast recounts the unread messages for this job.
	 */
	private final BroadcastReceiver updateUnreadMessagesReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			updateChatCount();
		}
	};

	/**
	 * Finds the message snapshot whose key equals the job id and counts children whose is_read is
	 * false. For example, three messages with is_read false, true, false give 2. Messages without
	 * is_read are not counted, and the loop stops after the matching job.
	 */
	private void updateChatCount() {
		if (getNewRequestClass != null) {
			int unreadCount = 0;
			for (DataSnapshot jobWiseMessage : controller.messagesList) {
				if (jobWiseMessage.getKey().equals(getNewRequestClass.getJobId())) {
					for (DataSnapshot message : jobWiseMessage.getChildren()) {
						if (message.hasChild("is_read")) {
							// The Boolean value is unboxed into a primitive here.
							boolean isRead = message.child("is_read").getValue(Boolean.class);
							if (!isRead) unreadCount++;
						}
					}
					break;
				}
			}
			((TextView) findViewById(R.id.tv_messages)).setText(unreadCount + "");
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (WebService.check("ech")) {
			updateChatCount();
		}
		// The first resume after onCreate's own fetch does not fetch the job again
		if (fetchedOnCreate) {
			fetchedOnCreate = false;
		} else if (!tripId.equalsIgnoreCase("0") && filePickerHelper.getTempCameraImagePath() == null && filePickerHelper.getPictureBitmap() == null) {
			getTrip();
		}
	}

	/**
	 * Adds one form-data row of label, colon and value, with weights 0.395, 0.01 and 0.60 out of a
	 * weight sum of 1.
	 */
	private void addDetailRow(String label, String text) {
		LinearLayout rowLayout = new LinearLayout(this);
		rowLayout.setOrientation(LinearLayout.HORIZONTAL);
		rowLayout.setWeightSum(1f);
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		lp.setMargins(0, 15, 0, 0);
		rowLayout.setLayoutParams(lp);

		BTextView labelView = new BTextView(this);
		LinearLayout.LayoutParams labelParams = new LinearLayout.LayoutParams(
				0,
				LinearLayout.LayoutParams.WRAP_CONTENT, 0.395f);


		labelView.setLayoutParams(labelParams);
		labelView.setTextSize(14);
		labelView.setTypeface(Typeface.createFromAsset(this.getAssets(), getResources().getString(R.string.KarlaRegular)));
		labelView.setTextColor(getResources().getColor(R.color.text_color));

		labelView.setText(label);

		BTextView colon = new BTextView(this);
		LinearLayout.LayoutParams colonParams = new LinearLayout.LayoutParams(
				0,
				LinearLayout.LayoutParams.WRAP_CONTENT, 0.01f);

		colon.setLayoutParams(colonParams);
		colon.setTextSize(12);
		colon.setTextColor(getResources().getColor(R.color.black_dark));
		colon.setText(getResources().getString(R.string.c));


		BTextView valueView = new BTextView(this);
		LinearLayout.LayoutParams valueParams = new LinearLayout.LayoutParams(
				0,
				LinearLayout.LayoutParams.WRAP_CONTENT, 0.60f);
		colonParams.setMargins(0, 0, 0, 0);
		valueView.setLayoutParams(valueParams);
		valueView.setPadding(14, 4, 0, 4);
		valueView.setTextSize(14);
		valueView.setTypeface(Typeface.createFromAsset(this.getAssets(), getResources().getString(R.string.KarlaRegular)));
		valueView.setTextColor(getResources().getColor(R.color.black_dark));
		valueView.setText(text);

		rowLayout.addView(labelView);
		rowLayout.addView(colon);
		rowLayout.addView(valueView);
		binding.lrDyanamicData.addView(rowLayout);
	}

	/**
	 * Acts as a toggle: if the dialog is already showing it is dismissed, otherwise the
	 * cancelled-job dialog is built. OK stops the notification sound and goes to the main page.
	 */
	private void showRiderDialog(boolean isUserCancelled) {
		try {
			if (dialog != null && dialog.isShowing()) {
				dialog.dismiss();
			} else {
				dialog = new Dialog(this);
				dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
				dialog.setContentView(R.layout.trip_cancelled_layout);
				dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
				dialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
				Window window = dialog.getWindow();
				window.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
				window.setGravity(Gravity.CENTER);
				TextView tvMessage = dialog.findViewById(R.id.tv_dialog_title);
				Button btnOk = dialog.findViewById(R.id.yes_btn);
				btnOk.setText(Localizer.getLocalizerString("k_5_s22_ok"));
				tvMessage.setText(Localizer.getLocalizerString(isUserCancelled ? "k_r_27_user_cancelled_booking" : "k_r_28_booking_has_been_cancelled"));

				btnOk.setOnClickListener(new DebouncedOnClickListener() {
					@Override
					public void onDebouncedClick(View v) {
						dialog.dismiss();
						controller.stopNotificationSound();
						gotoSlideMainPage();
					}
				});
				dialog.setCancelable(false);
				dialog.show();
			}
		} catch (Exception e) {
			// If building or showing the dialog fails, the screen leaves for the main page anyway.
			gotoSlideMainPage();
		}
	}

	/**
	 * Reads job_status from the controller's last notification: "request" leaves for the main
	 * page, "cancel" shows the cancelled dialog, and any other status refetches the job.
	 */
	private final BroadcastReceiver mHandleMessageReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			try {
				String tripStatus = controller.getNotificationMessage().get("job_status");
				if (tripStatus != null) {
					if (tripStatus.equalsIgnoreCase("request")) {
						gotoSlideMainPage();
					} else if (tripStatus.equalsIgnoreCase("cancel")) {
						showRiderDialog(true);
					} else {
						getTrip();
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	};

	/**
	 * Clears the photo, resets the stored trip id to "0" and the second trip status flag, then
	 * restarts the main screen in a cleared task and finishes this activity.
	 */
	private void gotoSlideMainPage() {
		clearTempFile();
		controller.pref.setTRIP_ID("0");
		controller.pref.setTRIP_STATUS2("no");
		Intent intent = new Intent(getApplicationContext(), SlideMainDynamicFlowActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
		startActivity(intent);
		finish();
	}

	/**
	 * Drops both the in-memory bitmap and the temporary camera file.
	 */
	private void clearTempFile() {
		this.filePickerHelper.setPictureBitmap(null);
		this.filePickerHelper.clearTempFile();
	}

	/**
	 * Updates the preview only when the helper has both a bitmap and a temporary camera path.
	 */
	@Override
	public void onCameraImageResult() {
		if (filePickerHelper.getPictureBitmap() != null && filePickerHelper.getTempCameraImagePath() != null) {
			binding.ivStartImage.setImageBitmap(filePickerHelper.getPictureBitmap());
			binding.bbStartImage.setText(Localizer.getLocalizerString("k_9_s6_jb_img_slctd"));
		}
	}

	/**
	 * Gallery results need only a bitmap, since no temporary camera file is involved.
	 */
	@Override
	public void onStorageImageResult(Uri filePath) {
		if (filePickerHelper.getPictureBitmap() != null) {
			binding.ivStartImage.setImageBitmap(filePickerHelper.getPictureBitmap());
			binding.bbStartImage.setText(Localizer.getLocalizerString("k_9_s6_jb_img_slctd"));
		}
	}
}
