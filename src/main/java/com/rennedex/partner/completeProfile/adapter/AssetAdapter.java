/*
 * Shows the partner's uploaded assets as tiles, followed by one extra "add" tile. Positions past
 * the end of the list, and null entries, are drawn as the upload placeholder. Each bind stores the
 * tile's asset, or null, as the view tag. The debounced listeners read that tag at click time to
 * choose between opening the asset, adding a new one, or removing one. The adapter keeps the
 * caller's list by reference, so addDocument changes that same list.
 */
package com.rennedex.partner.completeProfile.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.rennedex.partner.R;
import com.rennedex.partner.databinding.ListItemDocumentUploadBinding;
import com.rennedex.partner.model.AllPartnerAsset;
import com.zalnero.DebouncedOnClickListener;

import java.util.ArrayList;
import java.util.List;

public class AssetAdapter extends RecyclerView.Adapter<AssetAdapter.ViewHolder> {
    /**
     * Backing list shared with the caller; the trailing add tile is not an entry in it.
     */
    private List<AllPartnerAsset> assets=new ArrayList<>();
    private Context context;
    private AssetClickListener assetClickListener;


    public AssetAdapter(Context context,List<AllPartnerAsset> assets, AssetClickListener assetClickListener) {
        // A null list becomes an empty one, so the adapter still shows the single add tile and
        // addDocument has a list to insert into.
        this.assets = assets!=null?assets:new ArrayList<>();
        this.context = context;
        this.assetClickListener = assetClickListener;
    }

    @NonNull
    @Override
    public AssetAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ListItemDocumentUploadBinding binding= ListItemDocumentUploadBinding.inflate(LayoutInflater.from(context), parent, false);
        return new AssetAdapter.ViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull AssetAdapter.ViewHolder holder, int position) {
        holder.bind(assets, position, assetClickListener);
    }

    @Override
    public int getItemCount() {
        // One row more than the list holds: with 3 assets there are 4 rows, and position 3 is the
        // add tile.
        return assets.size()+1;
    }

    public void setDocuments(List<AllPartnerAsset> documentsList) {
        // Swaps in the new list reference as is, then rebinds every row.
        assets = documentsList;
        notifyDataSetChanged();
    }

    /**
     * Inserting at index 0 shifts the existing assets down by one; appending puts the asset just
     * before the add tile, which always stays last.
     */
    public void addDocument(AllPartnerAsset asset, boolean isAddAtTop) {
        if(isAddAtTop) {
            this.assets.add(0, asset);
        }
        else {
            this.assets.add(asset);
        }
        notifyDataSetChanged();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder{
        private ListItemDocumentUploadBinding binding;

        public ViewHolder(ListItemDocumentUploadBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
        /**
         * Every view is reset on every path because holders are recycled; a holder that last
         * showed an asset would otherwise keep its image, remove icon and tag.
         */
        public void bind(List<AllPartnerAsset> assets, int position, AssetClickListener assetClickListener) {
            if(position<assets.size()) {
                AllPartnerAsset asset = assets.get(position);
                if(asset!=null) {
                    // PDFs get a fixed icon instead of a thumbnail. Their remove icon, like that
                    // of images, is shown only when there is no local path.
                    if (asset.getFileType().equalsIgnoreCase("pdf")) {
                        binding.ivAssetImage.setImageResource(R.drawable.pdf_icon);
                        // The remove listener reads this tag, so clearing it as well as hiding the
                        // icon keeps a recycled holder from removing a stale asset.
                        if(asset.getImgLocalPath()!=null) {
                            binding.ivRemoveAsset.setVisibility(View.GONE);
                            binding.ivRemoveAsset.setTag(null);
                        }
                        else {
                            binding.ivRemoveAsset.setVisibility(View.VISIBLE);
                            binding.ivRemoveAsset.setTag(asset);
                        }
                    }
                    else {
                        if(asset.getImgLocalPath()!=null) {
                            // A local image loads from its path, using the placeholder both while
                            // loading and on failure.
                            Glide.with(binding.getRoot().getContext())
                                    .load(asset.getImgLocalPath())
                                    .placeholder(R.drawable.image_placeholder)
                                    .error(R.drawable.image_placeholder)
                                    .into(binding.ivAssetImage);

                            binding.ivRemoveAsset.setVisibility(View.GONE);
                            binding.ivRemoveAsset.setTag(null);
                        }
                        else {
                            // Without a local path, the image URL is built by appending the
                            // asset's stored image path to a fixed base address.
                            Glide.with(binding.getRoot().getContext())
                                    .load("https://apps.example/images/originals/" + asset.getImgPath())
                                    .placeholder(R.drawable.image_placeholder)
                                    .error(R.drawable.image_placeholder)
                                    .into(binding.ivAssetImage);
                            binding.ivRemoveAsset.setVisibility(View.VISIBLE);
                            binding.ivRemoveAsset.setTag(asset);
                        }
                    }
                    // The tile's tag is what makes a click open this asset rather than start a new
                    // upload.
                    binding.parentConstraint.setTag(asset);
                }
                else {
                    // A null entry inside the list is drawn and handled exactly like the add tile.
                    binding.ivAssetImage.setImageResource(R.drawable.upload_image_icon);
                    binding.ivRemoveAsset.setVisibility(View.GONE);
                    binding.ivRemoveAsset.setTag(null);
                    binding.parentConstraint.setTag(null);
                }
            }
            else {
                // Position equals the list size here, which is the add tile: its tag is null, so a
                // tap asks for a new asset.
                binding.ivAssetImage.setImageResource(R.drawable.upload_image_icon);
                binding.ivRemoveAsset.setVisibility(View.GONE);
                binding.ivRemoveAsset.setTag(null);
                binding.parentConstraint.setTag(null);
            }
            // Listeners are installed again on each bind and take the asset from the clicked
            // view's tag, not from a captured variable.
            binding.parentConstraint.setOnClickListener(new DebouncedOnClickListener() {
                @Override
                public void onDebouncedClick(View v) {
                    AllPartnerAsset asset = (AllPartnerAsset) v.getTag();
                    if (assetClickListener != null) {
                        if(asset!=null)
                            assetClickListener.onAssetClicked(asset);
                        else
                            assetClickListener.onAddNewAssetClicked();
                    }
                }
            });

            binding.ivRemoveAsset.setOnClickListener(new DebouncedOnClickListener() {
                @Override
                public void onDebouncedClick(View v) {
                    AllPartnerAsset asset = (AllPartnerAsset) v.getTag();
                    // Removal needs both a listener and a tagged asset; untagged remove icons do
                    // nothing even if they are tapped.
                    if (assetClickListener != null && asset!=null) {
                            assetClickListener.onRemoveAssetClicked(asset);
                    }
                }
            });
        }
    }
}
