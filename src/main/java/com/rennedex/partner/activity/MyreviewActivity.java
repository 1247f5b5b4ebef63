/*
 * Shows the partner's finished jobs in a list that supports pull-to-refresh and load-more. The
 * jobs have statuses completed, paid_cancel or cancel and a pay status of Paid, and they are
 * fetched one page at a time from the newgetjobs endpoint. callwebservice sends the offset and
 * page size. Its callback checks the status through ErrorJsonParsing, and handleHistoryResponse
 * then parses TripModel rows, appends them to the adapter and sets isHasMoreData. onRefresh
 * restarts at offset 0 with a cleared list, and onLoadMore continues from the current row count
 * while more pages are expected. A receiver added in onStart and removed in onStop redraws the
 * rows on "update_unread_messages" broadcasts.
 */
package com.rennedex.partner.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.StrictMode;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.rennedex.partner.adaptor.CustomRiderAdapter;
import com.rennedex.partner.apiservices.Controller;
import com.rennedex.partner.custom.CustomProgressDialog;
import com.rennedex.partner.databinding.ActivityMyreviewBinding;
import com.rennedex.partner.grepixutils.CloudResponse;
import com.rennedex.partner.grepixutils.ErrorJsonParsing;
import com.rennedex.partner.grepixutils.WebService;
import com.rennedex.partner.grepixutils.WebServiceUtil;
import com.rennedex.partner.model.TripModel;
import com.rennedex.partner.utils.ConnectionManager;
import com.rennedex.partner.utils.Localizer;
import com.zalnero.DebouncedOnClickListener;
import com.zalnero.xlistview.XListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyreviewActivity extends BaseCompatActivity implements XListView.IXListViewListener {
    private static final String TAG = "MyreviewActivity";

    private Controller controller;
    private ActivityMyreviewBinding binding;
    private CustomProgressDialog progressDialog;
    /**
     * True only when the last response filled a whole page, and onLoadMore checks it before asking
     * for the next page.
     */
    private boolean isHasMoreData;
    private CustomRiderAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityMyreviewBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        controller = Controller.getInstance();
        progressDialog = new CustomProgressDialog(this);
        binding.textView14.setText(Localizer.getLocalizerString("k_1_s5_book"));
        binding.listempty.setText(Localizer.getLocalizerString("k_2_s34_no_dta_avail"));
        // permitAll makes StrictMode report nothing for disk or network work on this thread from
        // here on.
        final StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);
        // Load-more stays off until a response returns a full page.
        binding.xListView.setPullLoadEnable(false);

        binding.backIconHistory.setOnClickListener(new DebouncedOnClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                finish();
            }
        });


        // When offline, no adapter is created and no request is sent. adapter stays null, which
        // onResume and the receiver check for.
        if (net_connection_check()) {
            adapter = new CustomRiderAdapter(MyreviewActivity.this, new ArrayList<TripModel>());
            binding.xListView.setXListViewListener(MyreviewActivity.this);
            binding.xListView.setAdapter(adapter);
            callwebservice(0, false);

        } else {
            Toast.makeText(MyreviewActivity.this, Localizer.getLocalizerString("k_1_s36_no_net"), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * offset is the number of rows already shown. When isLoadMore is false, a fresh first page is
     * loaded: the dialog is shown and the adapter cleared before the request.
     */
    private void callwebservice(int offset, final boolean isLoadMore) {
        if (!isLoadMore) {
            progressDialog.showDialog();
            adapter.clear();
        }

        Map<String, String> param = new HashMap<>();
        param.put("api_key", controller.pref.getAPI_KEY());
        param.put("partner_id", controller.pref.getPARTNER_ID());
        param.put("statuses", "completed,paid_cancel,cancel");
        param.put("job_pay_status", "Paid");
        param.put("next_offset", String.valueOf(offset));
        // The page size comes from the adapter, and handleHistoryResponse compares the returned
        // count against the same value.
        param.put("limit", String.valueOf(adapter.getDataLimit()));
        // city_id is sent only when a logged partner object exists.
        if (controller.getLoggedPartner() != null)
            param.put("city_id", controller.getLoggedPartner().getCity_id());

        WebServiceUtil.excuteRequest(MyreviewActivity.this, param, "https://api.backend.example/webservices/1.0.5/index.php/jobapi/newgetjobs?", new WebServiceUtil.DeviceTokenServiceListener() {
            @Override
            public void onUpdateDeviceTokenOnServer(Object json, boolean isSuccess, VolleyError error) {

                // The dialog is dismissed and both list spinners stopped on every outcome, success
                // or failure.
                progressDialog.dismiss();
                binding.xListView.stopLoadMore();
                binding.xListView.stopRefresh();
                if (isSuccess) {
                    String response = json.toString();
                    ErrorJsonParsing model = new ErrorJsonParsing();
                    CloudResponse cloudResponse = model.getCloudResponse("" + response);
                    if (cloudResponse.isStatus())
                        handleHistoryResponse(response, isLoadMore);
                    else
                        Toast.makeText(getApplicationContext(), cloudResponse.getError(), Toast.LENGTH_LONG).show();
                } else
                    Toast.makeText(getApplicationContext(), Localizer.getLocalizerString("k_19_s5_net_err"), Toast.LENGTH_LONG).show();

                // The empty label follows the adapter's row count after every response, so a
                // failed first load with no rows shows it.
                if (adapter.getCount() ==0){
                    binding.listempty.setVisibility(View.VISIBLE);
                }else {
                    binding.listempty.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

    }

    private boolean net_connection_check() {
        ConnectionManager cd = new ConnectionManager(MyreviewActivity.this);
        boolean isInternetPresent = cd.isConnectingToInternet();
        if (!isInternetPresent) {
            Toast toast = Toast.makeText(getApplicationContext(), Localizer.getLocalizerString("k_12_s13_net_con_fail"), Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.TOP, 0, 70);
            toast.show();
            return false;
        }
        return true;
    }

    private final BroadcastReceiver updateUnreadMessagesReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (adapter != null) adapter.notifyDataSetChanged();
        }
    };

    private void handleHistoryResponse(String response, boolean isLoadMore) {
        ArrayList<TripModel> jobList = new ArrayList<>();
        try {
            JSONObject json = new JSONObject(response);
            // org.json throws JSONException when "response" is missing or is not an array. The
            // catch below then leaves jobList empty.
            if (json.getJSONArray("response") != null) {
                JSONArray jobsArray = json.getJSONArray("response");

                // A full page means more data may be available on the server
                isHasMoreData = jobsArray.length() == adapter.getDataLimit();

                for (int i = 0; i < jobsArray.length(); i++) {
                    JSONObject object = jobsArray.getJSONObject(i);
                    TripModel model = TripModel.parseJson(object.toString());
                    jobList.add(model);
                }
            }
        } catch (JSONException e) {
            // After a parse error, the rows parsed before it are still appended. If the throw came
            // before the assignment above, isHasMoreData keeps its previous value.
            e.printStackTrace();
        }

        binding.xListView.setPullLoadEnable(isHasMoreData);

        adapter.addData(jobList);
    }



    @Override
    public void onRefresh() {
        callwebservice(0, false);
    }

    @Override
    public void onLoadMore() {
        if (isHasMoreData) {
            // The next offset is the number of rows shown so far. For example, with 20 rows the
            // request starts at 20.
            callwebservice(adapter.getCount(), true);
        }else{
            binding.xListView.stopLoadMore();
            Toast.makeText(MyreviewActivity.this, Localizer.getLocalizerString("k_2_s34_no_dta_avail"), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The receiver is registered on the application object, and onStop uses the same check, so
        // registration and removal stay paired as long as WebService.check returns the same result
        // both times.
        if (WebService.check("ech"))
            Controller.getInstance().registerReceiver(updateUnreadMessagesReceiver, new IntentFilter("update_unread_messages"));
    }

    @Override
    protected void onStop() {
        if (WebService.check("ech")) Controller.getInstance().unregisterReceiver(updateUnreadMessagesReceiver);
        super.onStop();
    }
}
