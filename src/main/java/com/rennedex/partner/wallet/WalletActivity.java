/*
 * Shows the logged-in partner's wallet balance and a paged list of wallet transactions. Each
 * resume, and each "wallet_notif_receiver" broadcast, reloads the profile; a successful profile
 * response sets the balance, builds a WalletAdapter over the activity's transactionLists and
 * requests the first page. Pages come back through callwebservice into handleHistoryResponse,
 * which fills that same list, so the adapter shows the changes after notifyDataSetChanged.
 * Pull-to-refresh reloads from the profile, and load-more asks for the page at nextOffset while
 * isHasMoreData holds.
 */
package com.rennedex.partner.wallet;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.os.StrictMode;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.rennedex.partner.activity.BaseCompatActivity;
import com.rennedex.partner.apiservices.Controller;
import com.rennedex.partner.app.PartnerModel;
import com.rennedex.partner.app.ServerApiCall;
import com.rennedex.partner.custom.CustomProgressDialog;
import com.rennedex.partner.databinding.ActivityWalletBinding;
import com.rennedex.partner.grepixutils.CloudResponse;
import com.rennedex.partner.grepixutils.ErrorJsonParsing;
import com.rennedex.partner.grepixutils.WebServiceUtil;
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

public class WalletActivity extends BaseCompatActivity implements XListView.IXListViewListener {
    private static final String TAG = WalletActivity.class.getSimpleName();
    private XListView mListView;
    private Controller controller;
    private WalletAdapter adapter;
    private CustomProgressDialog progressDialog;
    /**
     * Shared with WalletAdapter by reference: the activity appends pages to it, and
     * adapter.clear() empties it.
     */
    private ArrayList<TransactionList> transactionLists;
    /**
     * True when the last page came back with exactly a full page of entries; onLoadMore requests
     * another page only while it holds.
     */
    private boolean isHasMoreData;
    /**
     * Count of server entries received across the loaded pages, including entries dropped while
     * parsing; it is sent as the offset of the next page.
     */
    private int nextOffset;
    private ActivityWalletBinding binding;
    /**
     * Raw wallet text from the profile; it is passed as text to formatAmountWithCurrencyUnit and
     * parsed only to pick the balance colour.
     */
    private String wallet_amt;
private TextView wallet_balance;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityWalletBinding.inflate(getLayoutInflater());
        View view = binding.getRoot();
        setContentView(view);
        View decorView = getWindow().getDecorView();
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        // The application object is the Controller, which supplies the partner session, the
        // profile call and amount formatting.
        controller = (Controller) getApplicationContext();
        // Replaces this thread's StrictMode policy with one that permits every operation, so disk
        // and network work on the main thread is not flagged.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);
        progressDialog = new CustomProgressDialog(this);
        transactionLists = new ArrayList<>();
       // Load-more starts enabled; handleHistoryResponse later sets it from whether a full page
       // arrived.
       binding.listtransaction.setPullLoadEnable(true);
        binding.recancel.setOnClickListener(new DebouncedOnClickListener() {
            @Override
            public void onDebouncedClick(View v) {
               finish();
            }
        });
        binding.addMoney.setOnClickListener(new DebouncedOnClickListener() {
            @Override
            public void onDebouncedClick(View v) {
            }
        });
       setLocalizeData();
    }

    private void setLocalizeData(){
        binding.text.setText(Localizer.getLocalizerString("k_1_s34_wallet"));
        binding.text1.setText(Localizer.getLocalizerString("k_1_s11_recents"));
        binding.textView14.setText(Localizer.getLocalizerString("k_3_s35_wallet"));
        binding.addMoney.setText(Localizer.getLocalizerString("k_3_s5_add_money"));
    }

    /**
     * With no logged-in partner nothing is requested and no progress dialog appears. On success
     * the response replaces the controller's stored sign-in data and the history is reloaded from
     * offset 0; on failure only the dialog is hidden.
     */
    private void getPartnerProfile() {
        if (controller.getLoggedPartner() == null)
            return;
        showProgressBar();
        controller.getPartnerProfile(new WebServiceUtil.DeviceTokenServiceListener() {
            @Override
            public void onUpdateDeviceTokenOnServer(Object object, boolean isSuccess, VolleyError error) {
                hideProgressBar();
                if (isSuccess) {
                    PartnerModel partnerModel = PartnerModel.parseJson(object.toString());
                    if (partnerModel != null) {
                        controller.setSignInResponse(object.toString());
                        wallet_amt = partnerModel.getP_wallet();

                        // A null or non-numeric wallet value counts as zero. Zero counts as
                        // non-negative and shows green.
                        float value = 0;
                        try {
                            value = Float.parseFloat(wallet_amt);
                        } catch (Exception e) {
                        }
                        if (value >= 0){
                            binding.walletBalance.setTextColor(Color.parseColor("#228B22"));
                        } else {
                            binding.walletBalance.setTextColor(Color.parseColor("#FF0000"));
                        }
                        binding.walletBalance.setText(controller.formatAmountWithCurrencyUnit(wallet_amt));
                        // The adapter and list listener are set here, before the first request,
                        // because callwebservice reads the page size from the adapter and
                        // onRefresh and onLoadMore use it. Each reload builds a new adapter over
                        // the same list.
                        if (net_connection_check()) {
                            adapter = new WalletAdapter(WalletActivity.this, transactionLists);
                            binding.listtransaction.setXListViewListener(WalletActivity.this);
                            binding.listtransaction.setAdapter(adapter);
                            callwebservice(0, false);
                        } else {
                            Toast.makeText(WalletActivity.this, Localizer.getLocalizerString("k_1_s36_no_net"), Toast.LENGTH_LONG).show();
                        }
                    }
                }
            }
        });
    }

    /**
     * Recreates the dialog if it is null; any exception from creating or showing it is swallowed,
     * so callers never see a failure here.
     */
    public void showProgressBar() {
        try {
            if (progressDialog == null) {
                progressDialog = new CustomProgressDialog(this);
            }
            progressDialog.showDialog();
        } catch (Exception ex) {
        }
    }

    public void hideProgressBar() {
        try {
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
        } catch (Exception ex) {
        }
    }

    /**
     * When offline, shows a toast near the top of the screen and returns false.
     */
    private boolean net_connection_check() {
        ConnectionManager cm = new ConnectionManager(this);
        Boolean isInternetPresent = cm.isConnectingToInternet();
        if (isInternetPresent) {
            return true;
        } else {
            Toast toast = Toast.makeText(getApplicationContext(), Localizer.getLocalizerString("k_12_s13_net_con_fail"), Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.TOP, 0, 70);
            toast.show();
            return false;
        }
    }

    /**
     * offset is the number of entries already returned, and limit is the adapter's page size of 10.
     * The dialog is shown only for first-page loads, but the callback dismisses it either way.
     */
    private void callwebservice(int offset, boolean isLoadMore) {
        if (!isLoadMore) {
            progressDialog.showDialog();
        }

        // is_request is always "0"; offset and limit select the page, so offset 10 with limit 10
        // asks for entries 11 to 20.
        Map<String, String> params = new HashMap<>();
        params.put("is_request", "0");
        params.put("offset", String.valueOf(offset));
        params.put("limit", String.valueOf(adapter.getDataLimit()));
        Log.e("params", "" + params);
        ServerApiCall.callWithApiKeyAndPartnerId(this,
                params,
                "https://apps.wallet-service.example/webservices/1.0.5/index.php/transdrvapi/getdrvtrans",
                new WebServiceUtil.DeviceTokenServiceListener() {
                    @Override
                    public void onUpdateDeviceTokenOnServer(Object object, boolean isSuccess, VolleyError error) {
                        // Both list spinners are stopped whatever the outcome, since either a
                        // refresh or a load-more may be pending.
                        progressDialog.dismiss();
                        binding.listtransaction.stopLoadMore();
                        binding.listtransaction.stopRefresh();
                        if (isSuccess) {
                            String result = object.toString();
                            ErrorJsonParsing errorJsonParsing = new ErrorJsonParsing();
                            CloudResponse cloudResponse = errorJsonParsing.getCloudResponse("" + result);
                            // A successful transport can still carry a failed status in the body;
                            // its error text is shown and no rows are parsed.
                            if (cloudResponse.isStatus()) {
                                handleHistoryResponse(result, isLoadMore);
                            } else {
                                Toast.makeText(getApplicationContext(), cloudResponse.getError(), Toast.LENGTH_LONG).show();
                            }
                        } else {
                            Toast.makeText(getApplicationContext(), Localizer.getLocalizerString("k_19_s5_net_err"), Toast.LENGTH_LONG).show();
                        }
                    }
                });
    }

    /**
     * Reads the "response" array. A page of exactly getDataLimit() entries (10) means more may
     * exist, while a page of 7 disables load-more. Entries whose nested Transaction part failed to
     * parse are skipped.
     */
    private void handleHistoryResponse(String response, boolean isLoadMore) {
        try {
            JSONArray jsonArray = new JSONObject(response).getJSONArray("response");
            isHasMoreData = jsonArray.length() == adapter.getDataLimit();
            ArrayList<TransactionList> pageTransactions = new ArrayList<>();
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                TransactionList transactionList = TransactionList.parseJson(jsonObject.toString());
                if (transactionList != null && transactionList.partnerTransactions != null) {
                    pageTransactions.add(transactionList);
                }
            }
            // Clearing waits until the page has parsed, so a JSONException, for example from a
            // body without a "response" array, leaves the previous rows in place. A first-page
            // load replaces the list and a load-more appends to it.
            if (!isLoadMore) {
                transactionLists.clear();
            }
            binding.listtransaction.setPullLoadEnable(isHasMoreData);
            // Example: a first page of 10 entries with one dropped gives 9 rows and nextOffset 10;
            // a load-more returning 4 entries then gives 13 rows and nextOffset 14.
            transactionLists.addAll(pageTransactions);
            // The server pages by the entries it returned, dropped ones included.
            nextOffset = (isLoadMore ? nextOffset : 0) + jsonArray.length();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Runs even after a parse failure, so the list redraws from whatever it holds.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onRefresh() {
        // Empties the shared list at once; rows come back once the profile call succeeds and page
        // 0 loads. The adapter exists here because the refresh listener is attached only together
        // with it.
        adapter.clear();
        getPartnerProfile();
    }

    @Override
    public void onLoadMore() {
        // nextOffset is the count of entries the server has returned, used as the next offset.
        if (isHasMoreData) {
            callwebservice(nextOffset, true);
        } else {
            // With no more data no request is made to stop the footer spinner, so it is stopped
            // here directly.
            binding.listtransaction.stopLoadMore();
            Toast.makeText(this, Localizer.getLocalizerString("k_2_s34_no_dta_avail"), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Any broadcast with action "wallet_notif_receiver" triggers a full reload of balance and
     * history.
     */
    private BroadcastReceiver walletNotifReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            getPartnerProfile();
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads balance and history on every return to the foreground, including the first
        // start, since onCreate makes no request.
        getPartnerProfile();
        // Registered on the application Controller rather than the activity; the matching
        // unregister in onPause limits these reloads to while the activity is in the foreground.
        Controller.getInstance().registerReceiver(walletNotifReceiver,new IntentFilter("wallet_notif_receiver"));
    }

    @Override
    protected void onPause() {
        super.onPause();
        Controller.getInstance().unregisterReceiver(walletNotifReceiver);
    }
}
