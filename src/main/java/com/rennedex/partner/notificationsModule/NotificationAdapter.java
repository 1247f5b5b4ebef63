/*
 * Renders each notification row with its title, message and formatted created time. Tapping a row
 * opens NotificationDetails with that item when its url is neither null nor empty.
 * NotificationActivity supplies the items through setNotifications, which swaps in the new list
 * and redraws every row.
 */
package com.rennedex.partner.notificationsModule;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.rennedex.partner.databinding.NotificationBinding;
import com.rennedex.partner.utils.Utils;
import com.zalnero.DebouncedOnClickListener;

import java.util.ArrayList;

public class NotificationAdapter extends RecyclerView.Adapter<NotificationAdapter.MyViewHolder> {

    Context context;
    NotificationActivity notificationActivity;
    private ArrayList<NotificationResponse> notificationResponses = new ArrayList<>();

    /**
     * Keeps a reference to the given list rather than a copy, replacing the empty list from the
     * field initializer.
     */
    public NotificationAdapter(ArrayList<NotificationResponse> notificationResponses, Context context, NotificationActivity notificationActivity) {
        this.notificationResponses = notificationResponses;
        this.context = context;
        this.notificationActivity = notificationActivity;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        NotificationBinding binding = NotificationBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new MyViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        holder.bind(notificationResponses.get(position));
    }

    @Override
    public int getItemCount() {
        return notificationResponses.size();
    }

    /**
     * Replaces the list reference; notifyDataSetChanged rebinds all rows because no per-item
     * changes are reported.
     */
    public void setNotifications(ArrayList<NotificationResponse> notificationResponses) {
        this.notificationResponses = notificationResponses;
        notifyDataSetChanged();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        private NotificationBinding binding;

        public MyViewHolder(NotificationBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public void bind(NotificationResponse notificationResponse) {
            binding.heading.setText(notificationResponse.getTitle());
            binding.desc.setText(notificationResponse.getMessage());
            binding.createdTime.setText(Utils.getTimeForNotification(notificationResponse.getCreated()));
            // The tag carries the bound item to the click handler. A recycled row gets a new tag
            // and a new listener on each bind.
            binding.getRoot().setTag(notificationResponse);

            binding.getRoot().setOnClickListener(new DebouncedOnClickListener() {
                @Override
                public void onDebouncedClick(View v) {
                    NotificationResponse clickedItem = (NotificationResponse) v.getTag();
                    // Only the tag is null-checked; the url tested is from the item captured at
                    // bind time. An item with url "" is not opened.
                    if (clickedItem != null && !(notificationResponse.getUrl() == null) && !notificationResponse.getUrl().equalsIgnoreCase("")) {
                        Intent i = new Intent(context, NotificationDetails.class);
                        // NotificationDetails reads this extra with getSerializableExtra under the
                        // same key, so both ends must keep the key "notificationResponse".
                        i.putExtra("notificationResponse", notificationResponse);
                        // context is the application context passed in by NotificationActivity,
                        // and starting an activity from a non-activity context requires
                        // FLAG_ACTIVITY_NEW_TASK.
                        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(i);
                    }
                }
            });
        }
    }
}
