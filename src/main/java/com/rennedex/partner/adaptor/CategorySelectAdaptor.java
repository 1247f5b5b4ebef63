/*
 * Shows CategoryActor rows with checkboxes for multi-select, limited to children of one parent at
 * a time. The selection lives in allCategoryChildrenSelected. Row clicks add to it or remove from
 * it, and onBindViewHolder reads it by category id to set each checkbox. Choosing an item whose
 * parent differs from any already selected clears the list first. The getter returns the live
 * list, and the setter replaces it, which is how a preselection can be seeded.
 */
package com.rennedex.partner.adaptor;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.rennedex.partner.R;
import com.rennedex.partner.model.CategoryActor;
import com.zalnero.DebouncedOnClickListener;

import java.util.ArrayList;
import java.util.List;

public class CategorySelectAdaptor extends RecyclerView.Adapter<CategorySelectAdaptor.MyViewHolder> {

    private static final String TAG = CategorySelectAdaptor.class.getSimpleName();
    private final List<CategoryActor> category;
    /**
     * Items here are compared by category id, ignoring case, not by object identity.
     */
    private ArrayList<CategoryActor> allCategoryChildrenSelected = new ArrayList<>();


    public CategorySelectAdaptor(Context context, List<CategoryActor> category) {

        this.category = category;

    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        private final TextView parent_cat_name;
        private final CheckBox radio_select;

        MyViewHolder(View view) {
            super(view);

            parent_cat_name = view.findViewById(R.id.categoryTitle);
            radio_select = view.findViewById(R.id.radio_select);

            view.setOnClickListener(new DebouncedOnClickListener() {
                @Override
                public void onDebouncedClick(View view) {

                    // The checkbox currently on screen decides the direction. Unchecking removes
                    // the first entry with the same id. Checking may first clear a selection from
                    // another parent, then appends the item.
                    if (radio_select.isChecked()) {
                        remove(category.get(getAdapterPosition()));
                        radio_select.setChecked(false);
                    } else {
                        // Must run before the add, so the clear cannot drop the newly chosen item.
                        removeOtherCategoryItems(category.get(getAdapterPosition()));
                        radio_select.setChecked(true);
                        allCategoryChildrenSelected.add(category.get(getAdapterPosition()));
                    }
                }
            });
        }

    }


    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_select_categories, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, final int position) {

        holder.parent_cat_name.setText(category.get(position).getCat_name());
        // The checked state is recomputed from the selection list because rows are recycled.
        holder.radio_select.setChecked(isContains(category.get(position)));
    }

    private boolean isContains(CategoryActor allCategoryChild) {

        boolean ret = false;

        for (CategoryActor categoryActor : allCategoryChildrenSelected) {
            if (categoryActor.getCategory_id().equalsIgnoreCase(allCategoryChild.getCategory_id())) {
                ret = true;
                break;
            }
        }


        return ret;

    }

    // Clears the whole selection when the new item belongs to a different parent category
    private void removeOtherCategoryItems(CategoryActor allCategoryChild) {

        // Example: if the selected items have parent "5" and the clicked item has parent "7", the
        // list is cleared and then holds only the new item. Null entries and null parent ids never
        // count as a different parent.
        boolean hasOtherParent = false;

        if (allCategoryChildrenSelected != null)
            for (int i = 0; i < allCategoryChildrenSelected.size(); i++) {
                if (allCategoryChildrenSelected.get(i) != null && allCategoryChild != null) {


                    Log.d(TAG, "allCategoryChild.getParent_id(): " + allCategoryChild.getParent_id());
                    Log.d(TAG, "allCategoryChildrenSelected.get(i).getParent_id(): " + allCategoryChildrenSelected.get(i).getParent_id());

                    if (allCategoryChildrenSelected.get(i).getParent_id() != null &&
                            allCategoryChild.getParent_id() != null &&
                            !allCategoryChildrenSelected.get(i).getParent_id().equalsIgnoreCase(allCategoryChild.getParent_id())) {
                        hasOtherParent = true;
                        break;
                    }
                }
            }


        if (hasOtherParent) {
            allCategoryChildrenSelected.clear();
            // Redraws all rows so checkboxes of the dropped items turn off.
            notifyDataSetChanged();
        }


    }

    /**
     * Returns right after the first match, so the index shift caused by remove never affects the
     * loop. If no id matches, the list is unchanged.
     */
    private void remove(CategoryActor allCategoryChild) {
        for (int i = 0; i < allCategoryChildrenSelected.size(); i++) {

            if (allCategoryChildrenSelected.get(i).getCategory_id().equalsIgnoreCase(allCategoryChild.getCategory_id())) {
                allCategoryChildrenSelected.remove(i);
                return;
            }
        }
    }


    @Override
    public int getItemCount() {
        return category.size();
    }

    public ArrayList<CategoryActor> getAllCategoryChildrenSelected() {
        return allCategoryChildrenSelected;
    }

    /**
     * The new list is what later clicks edit and binds read. No refresh happens here.
     */
    public void setAllCategoryChildrenSelected(ArrayList<CategoryActor> allCategoryChildrenSelected) {
        this.allCategoryChildrenSelected = allCategoryChildrenSelected;
    }
}
