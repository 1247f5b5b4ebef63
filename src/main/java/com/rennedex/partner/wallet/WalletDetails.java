/*
 * Shows one wallet transaction passed in the "transaction" Intent extra and finishes at once if
 * the extra is absent. The partner transaction type chooses the heading and which sections appear.
 * The other fields come from the Transactions part, with the amount formatted by the controller
 * and the date converted by Utils.
 */
package com.rennedex.partner.wallet;

import android.os.Bundle;
import android.view.View;

import com.rennedex.partner.activity.BaseCompatActivity;
import com.rennedex.partner.apiservices.Controller;
import com.rennedex.partner.databinding.ActivityWalletDetailsBinding;
import com.rennedex.partner.utils.Localizer;
import com.zalnero.DebouncedOnClickListener;

public class WalletDetails extends BaseCompatActivity {
    private ActivityWalletDetailsBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityWalletDetailsBinding.inflate(getLayoutInflater());
        View view = binding.getRoot();
        setContentView(view);
        Controller controller = (Controller) getApplicationContext();
        TransactionList transactionList = (TransactionList) getIntent().getSerializableExtra("transaction");
        // Returning after finish keeps the code below from reading a null transaction.
        if (transactionList == null) {
            finish();
            return;
        }
        // "job" and "Trip", in any case, keep the partner and user sections. Every other type hides
        // them and shows the recharge section.
        if (transactionList.partnerTransactions.getTrans_type().equalsIgnoreCase("job") || transactionList.partnerTransactions.getTrans_type().equalsIgnoreCase("Trip")) {
            binding.paidText.setText(Localizer.getLocalizerString("k_s36_prtner_ernd"));
        } else {
            binding.paidText.setText(Localizer.getLocalizerString("k_2_s18_amt_add"));
            binding.rechargeLayout.setVisibility(View.VISIBLE);
            binding.partnerLayout.setVisibility(View.GONE);
            binding.userLayout.setVisibility(View.GONE);
        }
        // The wallet transaction label is paired with trans_drv_id here and with transaction_id in
        // the order field below; the txnId field repeats trans_drv_id with no label.
        binding.addTxnId.setText(String.format("%s: %s", Localizer.getLocalizerString("k_3_s18_wllt_txn"), transactionList.transactions.getTrans_drv_id()));
        binding.amt.setText(controller.formatAmountWithCurrencyUnit(transactionList.transactions.getAmount()));
        // Uses the same conversion as the list rows (parsed at GMT, shown in the device zone), so
        // the date matches the row; unparseable text gives null.
        binding.date.setText(Utils.convertServerDateToAppLocalDate(transactionList.transactions.getCreated()));
        binding.orderId.setText(String.format("%s %s", Localizer.getLocalizerString("k_3_s18_wllt_txn"), transactionList.transactions.getTransaction_id()));
        binding.txnId.setText(transactionList.transactions.getTrans_drv_id());
        binding.recancel.setOnClickListener(new DebouncedOnClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                // Going back returns to WalletActivity, whose onResume reloads the profile and
                // history.
                onBackPressed();
            }
        });
        setLocalizeString();
    }

    private void setLocalizeString() {
        binding.textView14.setText(Localizer.getLocalizerString("k_5_s18_wllt_det"));
        binding.text2.setText(Localizer.getLocalizerString("k_6_s36_ondmd_wllt"));
        binding.text3.setText(Localizer.getLocalizerString("k_3_s35_wallet"));
        binding.text4.setText(Localizer.getLocalizerString("k_4_s18_ordr_id"));
    }
}
