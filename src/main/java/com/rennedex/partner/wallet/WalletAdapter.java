/*
 * Turns the TransactionList list it shares with WalletActivity into wallet_layout rows, reusing
 * views through a view holder. Each row shows a formatted balance, a title built from the partner
 * transaction type, the created time converted by Utils and a signed amount; a tap opens
 * WalletDetails with that item. The list is read live, so the activity's edits appear after
 * notifyDataSetChanged.
 */
package com.rennedex.partner.wallet;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rennedex.partner.R;
import com.rennedex.partner.apiservices.Controller;
import com.rennedex.partner.utils.Localizer;
import com.zalnero.DebouncedOnClickListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

class WalletAdapter extends BaseAdapter {
    private final Controller controller;
    private final List<TransactionList> transactionLists;

    public WalletAdapter(Activity context, ArrayList<TransactionList> transactionLists) {
        // Keeps the caller's list rather than a copy, so WalletActivity's additions and this
        // adapter's clear act on the same list.
        this.transactionLists = transactionLists;
        this.controller = (Controller) context.getApplication();
    }

    @Override
    public int getCount() {
        return transactionLists.size();
    }

    @Override
    public TransactionList getItem(int position) {
        return transactionLists.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MyViewHolder mViewHolder;
        // A new view gets a holder stored as its tag and a recycled view reuses it, so
        // findViewById runs once per row view.
        if (convertView == null) {
            LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
            convertView = layoutInflater.inflate(R.layout.wallet_layout, parent, false);
            mViewHolder = new MyViewHolder(convertView);
            convertView.setTag(mViewHolder);
        } else {
            mViewHolder = (MyViewHolder) convertView.getTag();
        }
        // The current_bal text from the Transactions part is formatted by the controller into the
        // balance field.
        String current_bal = transactionLists.get(position).transactions.getCurrent_bal();

        String currencyunit = controller.currencyUnit();
        mViewHolder.balanceAmount.setText(controller.formatAmountWithCurrencyUnit(current_bal));
        // Odd and even positions get different backgrounds, set on every bind so a recycled view
        // does not keep its old colour.
        if ((position % 2) == 1) {
            convertView.setBackgroundColor(Color.parseColor("#f6f6f6"));
        } else {
            convertView.setBackgroundColor(Color.parseColor("#D3D3D3"));
        }
        RelativeLayout paymentfulllayout = convertView.findViewById(R.id.revi);

        final TransactionList transactionList = getItem(position);

        String type = transactionList.partnerTransactions.getTrans_type();
        String title;
        // "job" or "trip" in any case gives "<job label> : <job id> (<pay mode>)"; any other type
        // is shown as its raw text.
        if (type.equalsIgnoreCase("job") || type.equalsIgnoreCase("trip")) {
            title = String.format("%s : %s (%s)", Localizer.getLocalizerString("k_2_s23_job_id"), transactionList.partnerTransactions.getJobId(), transactionList.partnerTransactions.getTrans_pay_mode());
        } else {
            title = type;
        }
        mViewHolder.tvName.setText(title);

        // Null when the created text does not match the server pattern.
        String time = Utils.convertServerDateToAppLocalDate(transactionList.transactions.getCreated());
        mViewHolder.tvTime.setText(time);

        String trans_type = transactionList.transactions.getTrans_type();
        // Formats with two decimals in English digits, so "12.5" becomes "12.50"; a non-numeric
        // amount makes Double.valueOf throw NumberFormatException.
        String amount = String.format(Locale.ENGLISH, "%.2f", Double.valueOf(transactionList.transactions.getAmount()));
        // Only "CR", in any case, is shown as a credit with "+"; every other type gets "-", giving
        // a minus sign, the currency unit, then "12.50".
        if (trans_type.equalsIgnoreCase("CR")) {
            mViewHolder.tvAmount.setText(String.format("+%s%s", currencyunit, amount));
            mViewHolder.tvAmount.setTextColor(Color.parseColor("#22a56b"));
        } else {
            mViewHolder.tvAmount.setText(String.format("-%s%s", currencyunit, amount));
            mViewHolder.tvAmount.setTextColor(Color.parseColor("#ffac30"));
        }
        // The item is stored on the view and read back at click time, so a recycled row opens the
        // item it currently shows.
        paymentfulllayout.setTag(transactionList);
        paymentfulllayout.setOnClickListener(new DebouncedOnClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                v.getContext().startActivity(new Intent(v.getContext(), WalletDetails.class).putExtra("transaction", (TransactionList) v.getTag()));
            }
        });
        return convertView;
    }

    private static class MyViewHolder {
        final TextView tvName;
        final TextView tvTime;
        final TextView tvAmount;
        final TextView balanceAmount;

        MyViewHolder(View view) {
            tvName = view.findViewById(R.id.trans_desc);
            tvTime = view.findViewById(R.id.trans_time);
            tvAmount = view.findViewById(R.id.trans_amount);
            balanceAmount = view.findViewById(R.id.rem_amount);
        }
    }

    /**
     * Empties the list shared with WalletActivity and redraws at once.
     */
    public void clear() {
        transactionLists.clear();
        notifyDataSetChanged();
    }

    /**
     * Equals the rows held.
     */
    public int getLastOffSet() {
        return transactionLists.size();
    }

    /**
     * Page size: WalletActivity sends it as the request limit and treats a page of exactly this
     * many entries as a sign that more may exist.
     */
    public int getDataLimit() {
        return 10;
    }
}
