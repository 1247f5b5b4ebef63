/*
 * Lists predicted addresses, each row showing the text of one PredictAddress. A single listener
 * given through setOnClickListener is shared by all rows. Each row's clickable layout carries its
 * PredictAddress as a view tag, so the listener can find which address was tapped by calling
 * getTag on the clicked view.
 */
package com.rennedex.partner.adaptor;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.rennedex.partner.SlideEditProfile.PredictAddress;
import com.rennedex.partner.databinding.ItemCustomAutoLocationAdapterBinding;
import com.zalnero.DebouncedOnClickListener;

import java.util.List;

public class CustomAutoLocationAdapter extends RecyclerView.Adapter<CustomAutoLocationAdapter.MyViewHolder> {

    private final List<PredictAddress> locationList;
    private final Activity ctx;
    private DebouncedOnClickListener onClickListener;


    public CustomAutoLocationAdapter(Activity ctx, List<PredictAddress> list) {
        this.ctx = ctx;
        this.locationList = list;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        private RecyclerView recyclerView_search;
        private ItemCustomAutoLocationAdapterBinding binding;

        MyViewHolder(ItemCustomAutoLocationAdapterBinding b) {
            super(b.getRoot());
            this.binding = b;
        }

        public void bind(PredictAddress predictAddress) {
            binding.tvLocationName.setText(predictAddress.getAddress());
            // The tag is how the shared listener identifies the clicked address.
            binding.layoutSearch1.setTag(predictAddress);
            // The listener field is read at bind time, so rows bound before setOnClickListener
            // keep whatever value it held then, until they are rebound.
            binding.layoutSearch1.setOnClickListener(onClickListener);
        }
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        ItemCustomAutoLocationAdapterBinding binding = ItemCustomAutoLocationAdapterBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup, false);
        return new MyViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder myViewHolder, int i) {
        myViewHolder.bind(locationList.get(i));
    }

    public void setOnClickListener(DebouncedOnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    @Override
    public int getItemCount() {
        return locationList.size();
    }
}
