/*
 * Shows a list of category names as single-choice radio rows and reports the chosen name through a
 * CallBack. The selection is one shared index, mSelectedItem. A click stores the row's adapter
 * position, then redraws every row so only that row's radio stays checked.
 * setAllCategoryChildrenSelected preselects a row in two steps: it turns currentCategoryId into a
 * name using the given CategoryActor list, then finds that name among the displayed items. Both
 * clicks and binding the selected row call mCallBack directly, so setOnCategorySelectedListener
 * has to be called before either happens.
 */
package com.rennedex.partner.adaptor;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.rennedex.partner.R;
import com.rennedex.partner.model.CategoryActor;
import com.zalnero.DebouncedOnClickListener;

import java.util.ArrayList;
import java.util.List;

public class CategoryAdaptor extends RecyclerView.Adapter<CategoryAdaptor.MyViewHolder> {

    private static final String TAG = CategoryAdaptor.class.getSimpleName();
    /**
     * Raw list: each entry's toString() serves as the row text, the name matched during
     * preselection and the name reported to the callback.
     */
    private final List category;
    ArrayList<CategoryActor> allCategoryChildren = new ArrayList<>();
    /**
     * -1 means no row is selected; otherwise it holds an adapter position into category.
     */
    private int mSelectedItem = -1;
    private CallBack mCallBack;
    /**
     * Holds the name resolved from currentCategoryId, and keeps its old value when no id matches.
     */
    private String currentCategory = "";
    private String currentCategoryId = "";
    private ArrayList<CategoryActor> allCategoriesList = new ArrayList<>();


    /**
     * The context is accepted but not stored.
     */
    public CategoryAdaptor(Context context, List category, ArrayList<CategoryActor> allCategoryChildren, String currentCategoryId) {

        this.category = category;
        this.allCategoryChildren = allCategoryChildren;
        this.currentCategoryId = currentCategoryId;

    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        private final TextView parent_cat_name;
        private final RadioButton radio_select;
        private final LinearLayout layout_search;

        MyViewHolder(View view) {
            super(view);
            layout_search = view.findViewById(R.id.layout_search);
            parent_cat_name = view.findViewById(R.id.categoryTitle);
            radio_select = view.findViewById(R.id.radio_select);
            // One listener shared by the row and its radio button
            DebouncedOnClickListener clickListener = new DebouncedOnClickListener() {
                @Override
                public void onDebouncedClick(View view) {
                    mSelectedItem = getAdapterPosition();
                    radio_select.setSelected(true);
                    // Rebinds every row so the previously checked radio is cleared by
                    // onBindViewHolder.
                    notifyDataSetChanged();
                    mCallBack.onCategorySelected(parent_cat_name.getText().toString());
                }
            };
            view.setOnClickListener(clickListener);

            radio_select.setOnClickListener(clickListener);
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

        holder.parent_cat_name.setText(category.get(position).toString());
        String categoryName = category.get(position).toString();
        // Rows are recycled, so the checked state is set from the index on every bind rather than
        // left on the view.
        holder.radio_select.setChecked(mSelectedItem == position);
        // The callback fires again each time the selected row is bound, for example after each
        // notifyDataSetChanged or when the row scrolls back in. A preselected row is therefore
        // reported once it is first bound.
        if (mSelectedItem > -1) {
            if (mSelectedItem == position)
                mCallBack.onCategorySelected(category.get(position).toString());
        }
    }

    @Override
    public int getItemCount() {
        return category.size();
    }


    /**
     * Example: if the entry with id "12" is named "Plumbing" and category holds
     * ["Cleaning","plumbing"], the case-insensitive matches give mSelectedItem = 1. In both loops
     * a later match overwrites an earlier one. An exception, such as a null id, is logged, and
     * anything set before it stays. No refresh is triggered, so the change shows at the next bind.
     */
    public void setAllCategoryChildrenSelected(ArrayList<CategoryActor> allCategoryParent) {

        this.allCategoriesList = allCategoryParent;
        try {
            for (int i = 0; i < allCategoryParent.size(); i++) {
                if (allCategoryParent.get(i).getCategory_id().equalsIgnoreCase(currentCategoryId)) {
                    currentCategory = allCategoryParent.get(i).getCat_name();
                }
            }
            for (int i = 0; i < category.size(); i++) {
                if (category.get(i).toString().equalsIgnoreCase(currentCategory)) {
                    mSelectedItem = i;
                }
            }


        } catch (Exception e) {
            Log.e(TAG, "CategoryAdaptor: " + e.getMessage(), e);
        }

    }

    public ArrayList<CategoryActor> getAllCategoryChildren() {
        return allCategoryChildren;
    }

    public void setAllCategoryChildren(ArrayList<CategoryActor> allCategoryChildren) {
        this.allCategoryChildren = allCategoryChildren;
    }

    public void setCurrentCategoryId(String currentCategoryId) {
        this.currentCategoryId = currentCategoryId;
    }

    /**
     * Returns true when allCategoriesList holds an entry with the same category id, ignoring case.
     */
    private boolean isContains(CategoryActor allCategoryChild) {

        boolean ret = false;

        for (CategoryActor categoryActor : allCategoriesList) {
            if (categoryActor.getCategory_id().equalsIgnoreCase(allCategoryChild.getCategory_id())) {
                ret = true;
                break;
            }
        }


        return ret;

    }


    public void setOnCategorySelectedListener(CallBack mCallBack) {
        this.mCallBack = mCallBack;
    }

    /**
     * Receives the display name of the chosen row.
     */
    public interface CallBack {
        void onCategorySelected(String categoryName);
    }


}
