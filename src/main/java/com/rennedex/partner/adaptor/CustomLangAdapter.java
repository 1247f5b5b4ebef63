/*
 * Binds a list of LangModel entries to language rows, showing each name and the check image only
 * for entries whose getisChecked is true.
 */
package com.rennedex.partner.adaptor;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.rennedex.partner.databinding.LanguageListsBinding;
import com.rennedex.partner.model.LangModel;

import java.util.List;

/**
 * Language rows (language_lists): the name, and the check mark on the checked language. Clicks are
 * handled by the screen.
 */
public class CustomLangAdapter extends RecyclerView.Adapter<CustomLangAdapter.LangHolder> {
    private final List<LangModel> langList;

    public CustomLangAdapter(Context context, List<LangModel> langList) {
        // The list is kept by reference, not copied, so changes to it appear only after the
        // adapter is notified.
        this.langList = langList;
    }

    @NonNull
    @Override
    public LangHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new LangHolder(LanguageListsBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull LangHolder holder, int position) {
        LangModel langModel = langList.get(position);
        holder.binding.languagesTv.setText(langModel.getName());
        // INVISIBLE rather than GONE keeps the check image's space, so checked and unchecked rows
        // keep the same layout.
        holder.binding.ivCheck.setVisibility(langModel.getisChecked() ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public int getItemCount() {
        return langList.size();
    }

    /**
     * The holder keeps the row's binding so onBindViewHolder reaches the views without looking
     * them up again.
     */
    static class LangHolder extends RecyclerView.ViewHolder {
        final LanguageListsBinding binding;

        LangHolder(LanguageListsBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
