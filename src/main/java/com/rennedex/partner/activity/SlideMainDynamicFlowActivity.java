/*
 * Builds the partner home screen from the stored partner. onResume fills the drawer header, syncs
 * the availability switch and, only for a verified account, calls getJobs. getJobs empties the
 * three shared jobLists in place, sorts each returned job into the tabs whose status list holds
 * its lowercased status, then rebinds every page. Each JobAdapter holds one of those lists by
 * reference, so an in-place refill plus notifyDataSetChanged is what updates the tabs. The pages
 * array holds only the tabs the pager has instantiated, and bindPage skips the others until they
 * are created.
 */
package com.rennedex.partner.activity;

import android.app.Dialog;
import android.content.Intent;
import android.content.res.TypedArray;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.view.GravityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.rennedex.partner.R;
import com.rennedex.partner.apiservices.Controller;
import com.rennedex.partner.app.PartnerModel;
import com.rennedex.partner.app.ServerApiCall;
import com.rennedex.partner.completeProfile.activity.CompleteProfileActivity;
import com.rennedex.partner.completeProfile.model.Document;
import com.rennedex.partner.databinding.DrawerListItemBinding;
import com.rennedex.partner.databinding.ItemViewPagerBinding;
import com.rennedex.partner.databinding.ListCustomBookingAdapterBinding;
import com.rennedex.partner.databinding.LogoutLayoutBinding;
import com.rennedex.partner.databinding.SlideActivityMainBinding;
import com.rennedex.partner.grepixutils.ErrorJsonParsing;
import com.rennedex.partner.grepixutils.WebServiceUtil;
import com.rennedex.partner.interfaces.Constants;
import com.rennedex.partner.model.GetNewRequestClass;
import com.rennedex.partner.notificationsModule.NotificationActivity;
import com.rennedex.partner.service.LocationService;
import com.rennedex.partner.service.TrackRecordingServiceConnectionUtils;
import com.rennedex.partner.utils.Localizer;
import com.rennedex.partner.utils.Utils;
import com.rennedex.partner.wallet.WalletActivity;
import com.zalnero.DebouncedOnClickListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Home screen: the partner's jobs in tabs by status, the availability switch that keeps
 * LocationService running, the account status and the drawer.
 */
public class SlideMainDynamicFlowActivity extends BaseActivity {
    private static final String TAG = "SlideMainDynamicFlow";
    /**
     * Set in onResume and cleared in onPause, so it is true only while this screen is in the
     * foreground; public and static so it can be read without an instance.
     */
    public static boolean isActivityOpened = false;

    /**
     * Index t ties TAB_TITLES[t], TAB_STATUSES[t], jobLists.get(t) and pages[t] together, so these
     * must keep the same length and order.
     */
    private static final String[] TAB_TITLES = {"New Requests", "Ongoing", "Completed"};
    /**
     * getJobs puts a job in tab t only when TAB_STATUSES[t] contains its status lowercased; a
     * status found in no list shows in no tab, and one found in two lists would show in both.
     */
    private static final String[][] TAB_STATUSES = {{Constants.JobStatus.REQUEST, Constants.JobStatus.OFFER}, {Constants.JobStatus.ACCEPT, Constants.JobStatus.BEGIN}, {Constants.JobStatus.COMPLETED}};
    /**
     * Drawer rows in the order of the arrays nav_id_list and nav_drawer_icons; the row after
     * these is logout.
     */
    private static final Class<?>[] DRAWER_SCREENS = {EditProfileDynamicActivity.class, MyreviewActivity.class, RatingActivity.class, WalletActivity.class, NotificationActivity.class, LanguageSelectionActivity.class};

    private SlideActivityMainBinding binding;
    private Controller controller;
    /**
     * One list per tab, created once in onCreate and only cleared and refilled after that, because
     * each JobAdapter keeps the list object it was given; assigning a new list would leave the
     * adapter showing the old one.
     */
    private final List<ArrayList<GetNewRequestClass>> jobLists = new ArrayList<>();
    /**
     * Holds a tab's binding from instantiateItem until destroyItem sets it back to null; bindPage
     * uses the null to skip tabs that have no view.
     */
    private final ItemViewPagerBinding[] pages = new ItemViewPagerBinding[TAB_TITLES.length];

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = SlideActivityMainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        controller = Controller.getInstance();

        // The lists must exist before the pager adapter is set, since instantiateItem reads
        // jobLists.get(position) as soon as the pager lays out its pages.
        for (int i = 0; i < TAB_TITLES.length; i++) {
            jobLists.add(new ArrayList<>());
        }
        binding.viewpager.setAdapter(new JobPagerAdapter());
        // The tab labels come from JobPagerAdapter.getPageTitle, so they are localized there and
        // not here.
        binding.tabs.setupWithViewPager(binding.viewpager);
        setupDrawer();

        // All of these views share one debounced listener, which tells them apart by comparing the
        // clicked view with each binding field.
        binding.icdrawer.setOnClickListener(clickListener);
        binding.editProfiles.setOnClickListener(clickListener);
        binding.btnUploadDocs.setOnClickListener(clickListener);
        binding.btnContactUs.setOnClickListener(clickListener);
        binding.tvAccountStatusRefresh.setOnClickListener(clickListener);
        binding.privacyPolicy.setOnClickListener(clickListener);
        setLocalizeString();
    }

    @Override
    protected void onResume() {
        super.onResume();
        isActivityOpened = true;
        // With no logged partner the method returns before touching any view, but isActivityOpened
        // has already been set.
        PartnerModel partner = controller.getLoggedPartner();
        if (partner == null) {
            return;
        }
        binding.tvDrawerProfileName.setText(String.format("%s %s", partner.getP_fname(), partner.getP_lname()));
        binding.tvDrawerProfileEmail.setText(partner.getP_email());
        Glide.with(this).load("https://apps.service-host.example/images/originals/" + partner.getP_profile_image_path())
                .error(R.drawable.ic_user)
                .into(binding.iii);
        showAvailability();
        // Jobs are requested only for a verified partner; an unverified one gets the account
        // status panel instead of the tabs.
        if (showAccountStatus()) {
            getJobs();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        isActivityOpened = false;
    }

    private void setLocalizeString() {
        // The message views and the progress bar start hidden; getJobs shows the progress bar
        // while its request runs, and bindPage shows each page's own no-result text.
        binding.title.setText(R.string.name_inside);
        binding.newRequestMsg.setVisibility(View.GONE);
        binding.noJob.setVisibility(View.GONE);
        binding.noResult.setVisibility(View.GONE);
        binding.progressBar.setVisibility(View.GONE);
        binding.tvUnverifiedTitle.setText(Localizer.getLocalizerString("Your account is not verified yet"));
        binding.tvReasonTitle.setVisibility(View.GONE);
        binding.accountOnHoldAlertText.setText(Localizer.getLocalizerString("You will get jobs once your account is verified."));
        binding.tvInCompleteProfile.setText(Localizer.getLocalizerString("k_4_s26_u_r_few_stp_awy"));
        binding.tvAccountStatusRefresh.setText(Localizer.getLocalizerString("Refresh"));
        binding.btnUploadDocs.setText(Localizer.getLocalizerString("Upload documents"));
        binding.btnContactUs.setText(Localizer.getLocalizerString("Contact us"));
        binding.privacyPolicy.setText(Localizer.getLocalizerString("k_2_s4_prvcy_pol"));
    }

    private final DebouncedOnClickListener clickListener = new DebouncedOnClickListener() {
        @Override
        public void onDebouncedClick(View v) {
            if (v == binding.icdrawer) {
                binding.drawerLayout.openDrawer(GravityCompat.START);
            } else if (v == binding.editProfiles) {
                startActivity(new Intent(SlideMainDynamicFlowActivity.this, EditProfileDynamicActivity.class));
            } else if (v == binding.btnUploadDocs) {
                startActivity(new Intent(SlideMainDynamicFlowActivity.this, CompleteProfileActivity.class));
            } else if (v == binding.btnContactUs) {
                // The mail intent is started only when some installed app can handle it; otherwise
                // the tap does nothing and shows no message.
                Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + Constants.Urls.EMAIL_FOR_SUPPORT));
                if (intent.resolveActivity(getPackageManager()) != null) {
                    startActivity(intent);
                }
            } else if (v == binding.privacyPolicy) {
                startActivity(new Intent(SlideMainDynamicFlowActivity.this, WebPageActivity.class)
                        .putExtra("title", Localizer.getLocalizerString("k_2_s4_prvcy_pol"))
                        .putExtra("url", controller.getSettingsValueForKeyEmpty("enable_pp")));
            } else if (v == binding.tvAccountStatusRefresh) {
                showProgress();
                // The progress is hidden on every answer. The response is stored only when the
                // call succeeds and PartnerModel can parse it, so a failed refresh leaves the
                // stored partner and the screen as they were.
                controller.getPartnerProfile((response, isSuccess, error) -> {
                    hideProgress();
                    if (isSuccess && PartnerModel.parseJson(response.toString()) != null) {
                        controller.setSignInResponse(response.toString());
                        if (showAccountStatus()) {
                            getJobs();
                        }
                    }
                });
            }
        }
    };

    /**
     * An unverified partner sees the account status instead of the job lists, and the way to
     * profile completion while a required document is missing. Returns true when verified.
     */
    private boolean showAccountStatus() {
        boolean isVerified = controller.getLoggedPartner().isDocVerified();
        binding.layoutAccountStatus.setVisibility(isVerified ? View.GONE : View.VISIBLE);
        binding.tabs.setVisibility(isVerified ? View.VISIBLE : View.GONE);
        binding.viewpager.setVisibility(isVerified ? View.VISIBLE : View.GONE);
        // Documents are checked only for an unverified partner, so a verified one never sees the
        // upload prompt.
        boolean isMissing = !isVerified && isDocumentMissing();
        binding.tvInCompleteProfile.setVisibility(isMissing ? View.VISIBLE : View.GONE);
        binding.btnUploadDocs.setVisibility(isMissing ? View.VISIBLE : View.GONE);
        return isVerified;
    }

    /**
     * A required document is missing when an image document has no PartnerAsset of its key, or
     * another document's key is empty in the stored partner.
     */
    private boolean isDocumentMissing() {
        try {
            JSONObject partner = new JSONObject(controller.getLoggedPartner().getPartnerJSON());
            JSONArray assets = partner.optJSONArray("PartnerAsset");
            for (Document document : controller.getDocuments()) {
                // Only documents whose isReq is exactly "1" count; the first required one that is
                // not done returns true at once.
                if (!"1".equals(document.getIsReq())) {
                    continue;
                }
                boolean isDone = false;
                if (document.getType().equalsIgnoreCase("image")) {
                    for (int i = 0; assets != null && i < assets.length(); i++) {
                        // Keys are compared ignoring case, so a required image key "license" is
                        // met by an asset whose img_type is "LICENSE". A null PartnerAsset array
                        // leaves every required image document undone.
                        isDone |= document.getKey().equalsIgnoreCase(assets.getJSONObject(i).optString("img_type"));
                    }
                } else {
                    // A field that is absent is read as null before it goes to Utils.isNull.
                    isDone = !Utils.isNull(partner.optString(document.getKey(), null));
                }
                if (!isDone) {
                    return true;
                }
            }
        } catch (JSONException e) {
            Log.e(TAG, "isDocumentMissing: " + e.getMessage(), e);
        }
        return false;
    }

    /**
     * Kept in a field so showAvailability can detach and reattach this same listener around its
     * setChecked call.
     */
    private final CompoundButton.OnCheckedChangeListener availabilityListener = (buttonView, isChecked) -> updateAvailability(isChecked);

    private void updateAvailability(final boolean isAvailable) {
        HashMap<String, String> params = new HashMap<>();
        // The server gets "1" for available and "0" for unavailable.
        params.put(Constants.Keys.IS_AVAILABLE, isAvailable ? "1" : "0");
        showProgress();
        ServerApiCall.callWithApiKeyAndPartnerId(this, params, "https://apps.example/webservices/1.0.5/index.php/partnerapi/updatepartnerprofile?", (response, isSuccess, error) -> {
            hideProgress();
            // The answer replaces the stored partner only when the call succeeds and its parsed
            // status is true.
            if (isSuccess && new ErrorJsonParsing().getCloudResponse(response.toString()).isStatus()) {
                controller.setSignInResponse(response.toString());
            }
            // The switch follows the stored partner, so a refused change flips it back.
            showAvailability();
        });
    }

    /**
     * LocationService runs exactly while the partner is available.
     */
    private void showAvailability() {
        PartnerModel partner = controller.getLoggedPartner();
        // With no logged partner, or any value other than "1", the partner counts as unavailable
        // and the service is stopped.
        boolean isAvailable = partner != null && partner.getP_is_available().equals("1");
        // The listener is removed while the switch is set from stored data; otherwise setChecked
        // would call updateAvailability and send a request for a value that came from the server.
        binding.availableSwitch.setOnCheckedChangeListener(null);
        binding.availableSwitch.setChecked(isAvailable);
        binding.availableSwitch.setOnCheckedChangeListener(availabilityListener);
        binding.tvAvailiabiliytTextId.setText(Localizer.getLocalizerString(isAvailable ? "Available" : "Unavailable"));
        Intent service = new Intent(this, LocationService.class);
        if (!isAvailable) {
            stopService(service);
        } else if (!TrackRecordingServiceConnectionUtils.isRecordingServiceRunning(this, LocationService.class)) {
            startService(service);
        }
    }

    private void getJobs() {
        Map<String, String> params = new HashMap<>();
        params.put("api_key", controller.pref.getAPI_KEY());
        params.put("partner_id", controller.pref.getPARTNER_ID());
        // A single request asks for every status the three tabs use.
        params.put("statuses", "request,offer,accept,begin,completed");
        binding.progressBar.setVisibility(View.VISIBLE);
        WebServiceUtil.excuteRequest(this, params, "https://api.backend.example/webservices/1.0.5/index.php/jobapi/newgetjobs?", (response, isSuccess, error) -> {
            binding.progressBar.setVisibility(View.GONE);
            // The lists are cleared before the success check, so a failed request leaves every tab
            // empty with its no-data text instead of showing stale jobs.
            for (ArrayList<GetNewRequestClass> jobs : jobLists) {
                jobs.clear();
            }
            if (isSuccess) {
                try {
                    // A JSON error stops the loop partway; jobs parsed before it stay in their
                    // tabs.
                    JSONArray jsonArray = new JSONObject(response.toString()).getJSONArray("response");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        GetNewRequestClass job = parseJob(jsonArray.getJSONObject(i));
                        for (int t = 0; t < TAB_STATUSES.length; t++) {
                            if (Arrays.asList(TAB_STATUSES[t]).contains(job.getTrip_status().toLowerCase())) {
                                jobLists.get(t).add(job);
                            }
                        }
                    }
                } catch (JSONException e) {
                    Log.e(TAG, "getJobs: " + e.getMessage(), e);
                }
            } else {
                Toast.makeText(getApplicationContext(), Localizer.getLocalizerString("k_19_s5_net_err"), Toast.LENGTH_LONG).show();
            }
            // Every tab is rebound after each answer, whether it succeeded or not.
            for (int t = 0; t < pages.length; t++) {
                bindPage(t);
            }
        });
    }

    /**
     * Fields read with getString are required, and a missing one throws, which stops getJobs's
     * loop at that job. optString fields become "" when absent, except form data and the device
     * token, which become null. The user list holds one entry when a "User" object is present and
     * is empty otherwise.
     */
    private GetNewRequestClass parseJob(JSONObject jo) throws JSONException {
        GetNewRequestClass job = new GetNewRequestClass();
        job.setTrip_id(jo.getString("job_id"));
        job.setTrip_date(jo.getString("job_date"));
        job.setTrip_to_loc(jo.getString("job_to_loc"));
        job.setTrip_pickup_time(jo.optString("job_pickup_time"));
        job.setTrip_drop_time(jo.optString("job_drop_time"));
        job.setTrip_status(jo.getString("job_status"));
        job.setTrip_pay_amount(jo.getString("job_pay_amount"));
        job.setCategory_id(jo.getString("category_id"));
        job.setForm_data(jo.optString("job_form_data", null));
        job.setCat_name(jo.optString("cat_name"));
        job.setCat_desc(jo.optString("cat_desc"));
        job.setJob_add_details(jo.optString("job_add_details"));
        ArrayList<GetNewRequestClass.UserData> userDataList = new ArrayList<>();
        JSONObject user = jo.optJSONObject("User");
        if (user != null) {
            // UserData is an inner class of GetNewRequestClass, so each instance is created
            // through the job it belongs to.
            GetNewRequestClass.UserData userData = job.new UserData();
            userData.setUser_id(user.optString("user_id"));
            userData.setU_fname(user.optString("u_fname"));
            userData.setU_lname(user.optString("u_lname"));
            userData.setU_phone(user.optString("u_phone"));
            userData.setU_profile_image_path(user.optString("u_profile_image_path"));
            userData.setU_device_type(user.optString("u_device_type"));
            userData.setU_device_token(user.optString("u_device_token", null));
            userData.setFire_id(user.optString("fire_id"));
            userDataList.add(userData);
        }
        job.setUserDataList(userDataList);
        return job;
    }

    /**
     * An open request (with or without offers) opens the quote screen, a completed job the fare
     * summary, any other the job details.
     */
    private void openJob(GetNewRequestClass job) {
        Class<?> screen = JobDetailsActivity1.class;
        // Statuses are compared ignoring case here, while tab sorting compares against the
        // lowercased status.
        if (job.getTrip_status().equalsIgnoreCase(Constants.JobStatus.REQUEST) || job.getTrip_status().equalsIgnoreCase(Constants.JobStatus.OFFER)) {
            screen = SubmitQuotesActivity.class;
        } else if (job.getTrip_status().equalsIgnoreCase(Constants.JobStatus.COMPLETED)) {
            screen = FareSummaryActivity.class;
        }
        Bundle args = new Bundle();
        // The receiving screen must read the job from the "BUNDLE" extra under the key
        // "ARRAYLIST".
        args.putSerializable("ARRAYLIST", job);
        startActivity(new Intent(this, screen).putExtra("BUNDLE", args));
    }

    /**
     * Because the adapter's list was changed in place, notifyDataSetChanged is needed for the rows
     * to follow; the no-result text shows only when that tab's list is empty.
     */
    private void bindPage(int position) {
        ItemViewPagerBinding page = pages[position];
        if (page == null) {
            return;
        }
        page.recylerViewFragmentTable.getAdapter().notifyDataSetChanged();
        page.noResult.setText(Localizer.getLocalizerString("k_2_s34_no_dta_avail"));
        page.noResult.setVisibility(jobLists.get(position).isEmpty() ? View.VISIBLE : View.GONE);
    }

    private void setupDrawer() {
        // The row count comes from the titles array; icon ids are copied out before the TypedArray
        // is recycled, and rows past the end of the icon array get no icon set.
        final String[] titles = getResources().getStringArray(R.array.nav_id_list);
        TypedArray icons = getResources().obtainTypedArray(R.array.nav_drawer_icons);
        final int[] iconIds = new int[icons.length()];
        for (int i = 0; i < iconIds.length; i++) {
            iconIds[i] = icons.getResourceId(i, 0);
        }
        icons.recycle();

        binding.listSlidermenu.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return titles.length;
            }

            @Override
            public Object getItem(int position) {
                return titles[position];
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // A recycled row is rebound to its existing views instead of being inflated again.
                DrawerListItemBinding row = convertView == null ? DrawerListItemBinding.inflate(getLayoutInflater(), parent, false) : DrawerListItemBinding.bind(convertView);
                if (position < iconIds.length) {
                    row.icon.setImageResource(iconIds[position]);
                }
                row.title.setText(Localizer.getLocalizerString(titles[position]));
                row.counter.setVisibility(View.GONE);
                return row.getRoot();
            }
        });
        binding.listSlidermenu.setOnItemClickListener((parent, view, position, id) -> {
            binding.drawerLayout.closeDrawer(GravityCompat.START);
            // Any position past DRAWER_SCREENS opens the logout dialog, so nav_id_list needs one
            // more title than DRAWER_SCREENS, and any further rows would also log out.
            if (position < DRAWER_SCREENS.length) {
                startActivity(new Intent(SlideMainDynamicFlowActivity.this, DRAWER_SCREENS[position]));
            } else {
                showLogoutDialog();
            }
        });
    }

    private void showLogoutDialog() {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LogoutLayoutBinding logoutBinding = LogoutLayoutBinding.inflate(getLayoutInflater());
        dialog.setContentView(logoutBinding.getRoot());
        logoutBinding.tvDialogTitle.setText(Localizer.getLocalizerString("Are you sure you want to logout?"));
        logoutBinding.yesBtn.setText(Localizer.getLocalizerString("k_16_s5_yes"));
        logoutBinding.noBtn.setText(Localizer.getLocalizerString("k_17_s5_no"));
        logoutBinding.yesBtn.setOnClickListener(new DebouncedOnClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                dialog.dismiss();
                // The location service is stopped before the logout so it does not keep running
                // for a partner who has signed out.
                stopService(new Intent(SlideMainDynamicFlowActivity.this, LocationService.class));
                controller.forceLogout();
            }
        });
        logoutBinding.noBtn.setOnClickListener(new DebouncedOnClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * instantiateItem builds one page per tab around that tab's shared job list and registers it
     * in pages, then bindPage shows the lists' current state on the page.
     */
    private class JobPagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return TAB_TITLES.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return Localizer.getLocalizerString(TAB_TITLES[position]);
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            ItemViewPagerBinding page = ItemViewPagerBinding.inflate(getLayoutInflater(), container, false);
            page.recylerViewFragmentTable.setLayoutManager(new LinearLayoutManager(SlideMainDynamicFlowActivity.this));
            page.recylerViewFragmentTable.setAdapter(new JobAdapter(jobLists.get(position)));
            pages[position] = page;
            bindPage(position);
            container.addView(page.getRoot());
            return page.getRoot();
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
            // Clearing the slot keeps a later getJobs from binding a page that is no longer
            // attached.
            pages[position] = null;
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // instantiateItem returns the page's root view as its key, so identity is the test.
            return view == object;
        }
    }

    /**
     * Shows the list it was given by reference, so changes made through jobLists appear after a
     * notifyDataSetChanged.
     */
    private class JobAdapter extends RecyclerView.Adapter<JobAdapter.ViewHolder> {
        private final List<GetNewRequestClass> jobs;

        JobAdapter(List<GetNewRequestClass> jobs) {
            this.jobs = jobs;
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ViewHolder(ListCustomBookingAdapterBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            final GetNewRequestClass job = jobs.get(position);
            holder.row.tvTitle.setText(job.getCat_name());
            holder.row.tvAddress.setText(job.getTrip_to_loc());
            // The server date is converted to the app's local date before being formatted for
            // display.
            holder.row.tvDateAndTime.setText(Utils.dateToStringMMM(Utils.convertServerDateToAppLocalDateDate(job.getTrip_date())));
            holder.row.tvResponseShow.setText(String.format("%s : %s", Localizer.getLocalizerString("k_2_s23_job_id"), job.getJobId()));
            holder.row.btnCancelRequest.setVisibility(View.GONE);
            holder.row.btnReschedule.setVisibility(View.GONE);
            holder.row.imgvVisible.setVisibility(View.GONE);
            holder.row.layoutMessages.setVisibility(View.GONE);
            // The user image is loaded only when the job has a user entry.
            if (job.getUserDataList().size() > 0) {
                Glide.with(SlideMainDynamicFlowActivity.this)
                        .load("https://backend.example/images/originals/" + job.getUserDataList().get(0).getU_profile_image_path())
                        .error(R.drawable.ic_user)
                        .into(holder.row.profileOngoing);
            }
            holder.row.getRoot().setOnClickListener(new DebouncedOnClickListener() {
                @Override
                public void onDebouncedClick(View v) {
                    // The job captured for this row decides which screen openJob starts.
                    openJob(job);
                }
            });
        }

        @Override
        public int getItemCount() {
            return jobs.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            final ListCustomBookingAdapterBinding row;

            ViewHolder(ListCustomBookingAdapterBinding row) {
                super(row.getRoot());
                this.row = row;
            }
        }
    }
}
