/*
 * Shows one parent category's children as tiles inside that parent's card. Each tile loads the
 * same icon into two views, a grayscale one and a color one, and selection only switches which of
 * the two is visible. After each bind and each tap, the parent's selected flag and its card's
 * radio button are reset to "any child selected". Parent selection therefore always mirrors the
 * children shown here.
 */
package com.rennedex.partner.completeProfile.adapter;

import android.content.Context;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.rennedex.partner.R;
import com.rennedex.partner.databinding.ItemSelectChildCategoriesBinding;
import com.rennedex.partner.model.CategoryActor;
import com.zalnero.DebouncedOnClickListener;

public class BusinessCategoryChildAdapter extends RecyclerView.Adapter<BusinessCategoryChildAdapter.ViewHolder>{


    /**
     * Its child list is read live for count and binding, so changes to it show on the next bind.
     */
    private final CategoryActor parentCategory;
    private final Context context;
    /**
     * The radio button of the parent's card, kept in step with the child selections.
     */
    private final CheckBox parentCheck;
    private final String cityId;
    public BusinessCategoryChildAdapter(Context context,CategoryActor parentCategory, CheckBox parentCheck,String cityId) {
        this.parentCategory = parentCategory;
        this.context = context;
        this.parentCheck = parentCheck;
        this.cityId = cityId;
    }

    @NonNull
    @Override
    public BusinessCategoryChildAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemSelectChildCategoriesBinding binding = ItemSelectChildCategoriesBinding.inflate(LayoutInflater.from(context),parent,false);
        return new BusinessCategoryChildAdapter.ViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull BusinessCategoryChildAdapter.ViewHolder holder, int position) {
        // Ignores positions that no longer fit the parent's current child list.
        if(position!=RecyclerView.NO_POSITION && position< this.parentCategory.getChild().size()){
            holder.bind(parentCategory.getChild().get(position),position,this.parentCategory,this.parentCheck);
        }
    }

    @Override
    public int getItemCount() {
        return this.parentCategory.getChild().size();
    }



    public static class ViewHolder extends RecyclerView.ViewHolder {

        private ItemSelectChildCategoriesBinding biningChildCategory;
        ViewHolder(ItemSelectChildCategoriesBinding biningChildCategory) {
            super(biningChildCategory.getRoot());
            this.biningChildCategory = biningChildCategory;
        }

        public void bind(final CategoryActor categoryActor,int position,final CategoryActor parentCategory,final CheckBox parentCheck) {


            biningChildCategory.itemTextView.setText(categoryActor.getCatName());
            biningChildCategory.ivSelected.setVisibility(categoryActor.isSelected()?View.VISIBLE:View.GONE);
            biningChildCategory.linearLayoutHolder.setBackgroundResource(R.drawable.table_row_boarder);

            // The icon is loaded into both views up front, so switching on selection is only a
            // visibility change with no reload.
            Glide.with(itemView.getContext())
                    .load(categoryActor.getCatIcon()).placeholder(R.drawable.tools_icon)
                    .error(R.drawable.tools_icon).into(biningChildCategory.imgvCatImageGrey);
            ColorMatrix colorMatrix = new ColorMatrix();
            colorMatrix.setSaturation(0f); //0 means grayscale
            ColorMatrixColorFilter grayscaleFilter = new ColorMatrixColorFilter(colorMatrix);
            biningChildCategory.imgvCatImageGrey.setColorFilter(grayscaleFilter);


            Glide.with(itemView.getContext())
                    .load(categoryActor.getCatIcon()).placeholder(R.drawable.tools_icon)
                    .error(R.drawable.tools_icon).into(biningChildCategory.imgvCatImage);

            if(categoryActor.isSelected()) {
                biningChildCategory.imgvCatImageGrey.setVisibility(View.GONE);
                biningChildCategory.imgvCatImage.setVisibility(View.VISIBLE);
            }
            else {
                biningChildCategory.imgvCatImage.setVisibility(View.GONE);
                biningChildCategory.imgvCatImageGrey.setVisibility(View.VISIBLE);
            }
            // Binding itself writes parent state. Children [false, true, false] make the parent
            // selected and check its radio, and all-false clears both.
            boolean isChildSelected = isChildSelected(parentCategory);
            parentCategory.setSelected(isChildSelected);
            parentCheck.setChecked(isChildSelected);


            DebouncedOnClickListener onClickListener
                    = new DebouncedOnClickListener() {
                @Override
                public void onDebouncedClick(View v) {
                                // Only childless tiles toggle; a tile that has children of its own
                                // ignores taps.
                                if(categoryActor.getChild().size()==0) {
                            categoryActor.setSelected(!categoryActor.isSelected());
                            biningChildCategory.ivSelected.setVisibility(categoryActor.isSelected() ? View.VISIBLE : View.GONE);
                            if (categoryActor.isSelected()) {
                                biningChildCategory.imgvCatImageGrey.setVisibility(View.GONE);
                                biningChildCategory.imgvCatImage.setVisibility(View.VISIBLE);
                            } else {
                                biningChildCategory.imgvCatImage.setVisibility(View.GONE);
                                biningChildCategory.imgvCatImageGrey.setVisibility(View.VISIBLE);
                            }
                            // Recomputed after each toggle, so deselecting the last selected child
                            // also deselects the parent and unchecks its radio.
                            boolean anyChildSelected = isChildSelected(parentCategory);
                            parentCategory.setSelected(anyChildSelected);
                            parentCheck.setChecked(anyChildSelected);
                        }
                }
            };
            biningChildCategory.linearLayoutHolder.setOnClickListener(onClickListener);
        }

        /**
         * Returns true at the first selected child; an empty child list gives false.
         */
        private boolean isChildSelected(CategoryActor parent){
            for (CategoryActor cat : parent.getChild()){
                if(cat.isSelected())
                    return true;
            }
            return false;
        }
    }
}
