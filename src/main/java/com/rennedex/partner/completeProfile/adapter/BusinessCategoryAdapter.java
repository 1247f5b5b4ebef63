/*
 * Lists top-level business categories as cards, each with a radio mark and a hidden 3-column grid
 * of its child categories. The grid is driven by BusinessCategoryChildAdapter. Tapping a card that
 * has children expands or collapses it and scrolls it into view. Tapping a childless card toggles
 * its own selection. Selection lives on the CategoryActor objects themselves, so the getters walk
 * the same list to gather the selected parents or children, either as objects or as comma-joined
 * ids.
 */
package com.rennedex.partner.completeProfile.adapter;

import android.content.Context;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.rennedex.partner.R;
import com.rennedex.partner.databinding.ItemSelectCategoriesBinding;
import com.rennedex.partner.model.CategoryActor;
import com.rennedex.partner.model.City;

import java.util.ArrayList;
import java.util.List;

public class BusinessCategoryAdapter extends RecyclerView.Adapter<BusinessCategoryAdapter.ViewHolder> {

    private final Context context;
    private List<CategoryActor> categoryActors;
    /**
     * The outer list that holds these cards, passed to each holder so an expanded card can scroll
     * itself into view.
     */
    private final RecyclerView recylerView_table;
    /**
     * Only its id is used, handed to each child adapter; a null city is sent as "0".
     */
    private City city;


    public BusinessCategoryAdapter(Context context, List<CategoryActor> categoryActors, RecyclerView recylerView_table,City city) {
        this.categoryActors = categoryActors!=null?categoryActors:new ArrayList<>();
        this.context = context;
        this.recylerView_table = recylerView_table;
        this.city = city;
    }

    @NonNull
    @Override
    public BusinessCategoryAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemSelectCategoriesBinding binding = ItemSelectCategoriesBinding.inflate(LayoutInflater.from(context), parent, false);
        return new BusinessCategoryAdapter.ViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull BusinessCategoryAdapter.ViewHolder holder, int position) {
        // Skips binding for NO_POSITION or an index past the current list, which can happen right
        // after setCategoryActors swaps in a shorter list.
        if(position!=RecyclerView.NO_POSITION && position< categoryActors.size()){
            holder.bind(BusinessCategoryAdapter.this, categoryActors.get(position),recylerView_table,city);
        }

    }

    @Override
    public int getItemCount() {
        return categoryActors.size();
    }

    /**
     * Replaces both the list and the city, then rebinds every card, so each child grid is rebuilt
     * with the new city id.
     */
    public void setCategoryActors(List<CategoryActor> categoryActors,City city) {
        this.categoryActors = categoryActors;
        this.city = city;
        notifyDataSetChanged();
    }



    /**
     * Joins category_id of selected top-level categories only: with ids 4 and 9 selected the
     * result is "4,9", and with none it is "".
     */
    public String getSelectedCategories(){
        StringBuilder sb = new StringBuilder();
        for(int i=0;i<this.categoryActors.size();i++){
            {
                CategoryActor cat = this.categoryActors.get(i);
                if(cat.isSelected()){
                    if(sb.length()>0)
                        sb.append(",");
                    sb.append(cat.getCategory_id());
                }
            }

        }
        return sb.toString();
    }
    /**
     * Same filter as getSelectedCategories, but it returns the category objects themselves.
     */
    public List<CategoryActor> getSelectedCategoriesList(){
       List<CategoryActor> retList = new ArrayList<>();
       for(int i=0;i<this.categoryActors.size();i++){
            {
                CategoryActor cat = this.categoryActors.get(i);
                if(cat.isSelected()){
                    retList.add(cat);
                }
            }

        }
        return retList;
    }
    /**
     * Looks one level down under every parent, whether or not the parent is selected. For example,
     * A with children 2 (selected) and 5, and B with child 7 (selected), gives "2,7".
     */
    public String getSelectedChildCategories(){
        StringBuilder sb = new StringBuilder();
        for(CategoryActor parent : this.categoryActors){
            for(int i=0;i<parent.getChild().size();i++){
                CategoryActor child = parent.getChild().get(i);
                if(child.isSelected()){
                    if(sb.length()>0)
                        sb.append(",");
                    sb.append(child.getCategory_id());
                }
            }
        }
        return sb.toString();
    }
    public List<CategoryActor> getSelectedChildCategoriesList(){
        List<CategoryActor> retList = new ArrayList<>();
        for(CategoryActor parent : this.categoryActors){
            for(int i=0;i<parent.getChild().size();i++){
                CategoryActor child = parent.getChild().get(i);
                if(child.isSelected()){
                    retList.add(child);
                }
            }
        }
        return retList;
    }
    /**
     * Collects selected children in the same order but reads each id through getCategoryId.
     */
    public List<String> getSelectedChildCategoryIDsList(){
        List<String> retList = new ArrayList<>();
        for(CategoryActor parent : this.categoryActors){
            for(int i=0;i<parent.getChild().size();i++){
                CategoryActor child = parent.getChild().get(i);
                if(child.isSelected()){
                    retList.add(child.getCategoryId());
                }
            }
        }
        return retList;
    }



    public class ViewHolder extends RecyclerView.ViewHolder {
        private ItemSelectCategoriesBinding binding;

        ViewHolder(ItemSelectCategoriesBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
        /**
         * Rebuilds the whole card on each bind, including a fresh layout manager and child
         * adapter. The child adapter gets this card's radio button so that taps on children can
         * update it.
         */
        public void bind(final BusinessCategoryAdapter adapter, CategoryActor categoryActor, RecyclerView recyclerView, City city) {

            binding.categoryTitle.setText(categoryActor.getCat_name());
            binding.categoryDescription.setText(categoryActor.getCatDesc());
            binding.categoryTitle.setText(categoryActor.getCatName());
            binding.radioSelect.setChecked(categoryActor.isSelected());

            binding.innerRecyclerView.setLayoutManager(new GridLayoutManager(itemView.getContext(), 3));
            binding.innerRecyclerView.setAdapter(
                    new BusinessCategoryChildAdapter(itemView.getContext(),categoryActor,binding.radioSelect,city!=null?city.getCity_id():"0")
            );
            // Expanded cards show the child grid and hide the white spacer; collapsed cards do the
            // reverse.
            if(categoryActor.isExpanded()){
                binding.vExtraWhite.setVisibility(View.GONE);
                binding.innerRecyclerView.setVisibility(View.VISIBLE);
            }
            else{
                binding.innerRecyclerView.setVisibility(View.GONE);
                binding.vExtraWhite.setVisibility(View.VISIBLE);
            }

            binding.cardView.setOnClickListener(v->{
                // Position is read when the tap happens, so it matches the card's current place
                // even after earlier inserts or moves.
                int idx = getBindingAdapterPosition();
                // Cards with children only expand or collapse, and their selection follows the
                // children through the child adapter.
                if(categoryActor.getChild().size()>0){
                    categoryActor.setExpanded(!categoryActor.isExpanded());
                    // Rebinding the card applies the new expanded state through the visibility
                    // branch above.
                    adapter.notifyItemChanged(idx);
                    try{
                        if(categoryActor.isExpanded()) {
                            // The scroll runs 250 ms later on this thread's handler, after the
                            // click has been handled; failures there, or while posting it, are
                            // only logged.
                            new Handler().postDelayed(() -> {
                                try {
                                    recyclerView.smoothScrollToPosition(idx);
                                } catch (Exception err){
                                    Log.e("BINDER", "bind: "+err.getMessage(),err);
                                }
                            }, 250);
                        }
                    }catch (Exception err){
                        Log.e("BINDER", "bind: "+err.getMessage(),err);
                    }
                }
                else{
                    // A leaf category toggles its own selection, and its grid is forced hidden
                    // because it has no children to show.
                    categoryActor.setSelected(!categoryActor.isSelected());
                    binding.radioSelect.setChecked(categoryActor.isSelected());
                    binding.innerRecyclerView.setVisibility(View.GONE);
                    binding.vExtraWhite.setVisibility(View.VISIBLE);
                }

            });

            // Loads the banner behind the card, with the cell placeholder both while loading and
            // on failure.
            Glide.with(context)
                    .load(categoryActor.getCatBanner()).placeholder(R.drawable.cell_placeholder)
                    .error(R.drawable.cell_placeholder).into(binding.imageBackground);


        }
    }

}
