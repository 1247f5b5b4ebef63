/*
 * Shows job history rows in a BaseAdapter. addData appends trips and clear empties the list, and
 * both notify the view. Each row shows the user name, category, amount formatted by Controller,
 * local date, profile image and, when WebService.check("ech") is true, the number of unread
 * messages for that job from controller.messagesList. A row click opens TripDetailActivity
 * carrying the row's TripModel.
 */
package com.rennedex.partner.adaptor;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.bumptech.glide.Glide;
import com.google.firebase.database.DataSnapshot;
import com.rennedex.partner.R;
import com.rennedex.partner.activity.TripDetailActivity;
import com.rennedex.partner.apiservices.Controller;
import com.rennedex.partner.databinding.ReviewlistBinding;
import com.rennedex.partner.grepixutils.WebService;
import com.rennedex.partner.model.TripModel;
import com.rennedex.partner.utils.Utils;
import com.zalnero.DebouncedOnClickListener;

import java.util.ArrayList;

/**
 * Rows of the job history (reviewlist). A row opens TripDetailActivity with its job as "job_history".
 */
public class CustomRiderAdapter extends BaseAdapter {
    /**
     * Fixed at ten entries per page.
     */
    private static final int DATA_LIMIT = 10;
    private final Activity activity;
    private final Controller controller;
    private final ArrayList<TripModel> tripList;

    public CustomRiderAdapter(Activity activity, ArrayList<TripModel> tripList) {
        this.activity = activity;
        // The Application object is cast to Controller, so this needs the app's Application class
        // to be Controller.
        this.controller = (Controller) activity.getApplication();
        this.tripList = tripList;
    }

    /** Page size sent as limit. */
    public int getDataLimit() {
        return DATA_LIMIT;
    }

    public void clear() {
        tripList.clear();
        notifyDataSetChanged();
    }

    public void addData(ArrayList<TripModel> trips) {
        for (TripModel trip : trips) {
            // Entries that are null or have a null trip are dropped, because getView reads
            // tripModel.trip for every row.
            if (trip != null && trip.trip != null) tripList.add(trip);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return tripList.size();
    }

    @Override
    public TripModel getItem(int position) {
        return tripList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ReviewlistBinding binding;
        // The row binding is stored as the view's tag on inflation and read back when the view is
        // recycled.
        if (convertView == null) {
            binding = ReviewlistBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            convertView = binding.getRoot();
            convertView.setTag(binding);
        } else {
            binding = (ReviewlistBinding) convertView.getTag();
        }
        final TripModel tripModel = getItem(position);
        binding.name.setText(tripModel.user.getU_name());
        binding.carName.setText(tripModel.trip.getCat_name());
        binding.amount2.setText(controller.formatAmountWithCurrencyUnit(tripModel.trip.getTrip_pay_amount()));
        // A missing job date shows as empty text.
        binding.timestamp.setText(tripModel.trip.getTrip_date() != null ? Utils.dateToStringMMM(Utils.convertServerDateToAppLocalDateDate(tripModel.trip.getTrip_date())) : "");
        Glide.with(activity).load("https://apps.example/images/originals/" + tripModel.user.getUProfileImagePath())
                .error(R.drawable.ic_user).into(binding.profileHis);

        binding.layoutMessages.setVisibility(View.GONE);
        if (WebService.check("ech")) {
            int unreadCount = 0;
            // The unread count comes from the first message group whose key equals the trip id;
            // messages without an is_read child are not counted. For example, three messages with
            // is_read true, false and absent give 1.
            for (DataSnapshot jobWiseMessage : controller.messagesList) {
                if (jobWiseMessage.getKey().equals(tripModel.trip.getTrip_id())) {
                    for (DataSnapshot message : jobWiseMessage.getChildren()) {
                        if (message.hasChild("is_read") && !message.child("is_read").getValue(Boolean.class)) unreadCount++;
                    }
                    break;
                }
            }
            // The count is shown even when it is 0, as long as the check passed.
            binding.tvMessages.setText(unreadCount + "");
            binding.layoutMessages.setVisibility(View.VISIBLE);
        }

        convertView.setOnClickListener(new DebouncedOnClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                Intent intent = new Intent(activity, TripDetailActivity.class);
                // TripDetailActivity must read the job from the "job_history" extra.
                intent.putExtra("job_history", tripModel);
                activity.startActivity(intent);
            }
        });
        return convertView;
    }
}
