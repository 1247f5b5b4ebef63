/*
 * Shows the editing page for one profile document. It reads the Document passed in the intent and
 * titles the screen with its localized doc title. The back button goes through the normal back
 * handling. The page itself is the fragment the document builds, placed in fragmentContainer.
 */
package com.rennedex.partner.completeProfile.activity;

import android.os.Bundle;
import android.view.View;

import com.rennedex.partner.R;
import com.rennedex.partner.activity.BaseCompatActivity;
import com.rennedex.partner.completeProfile.model.Document;
import com.rennedex.partner.databinding.ActivityDynamicProfileBinding;
import com.rennedex.partner.utils.Localizer;
import com.zalnero.DebouncedOnClickListener;

/**
 * Edits one profile document (extra "document") outside the complete-profile flow; its page
 * closes this activity after a successful save.
 */
public class DynamicProfileActivity extends BaseCompatActivity {

    private ActivityDynamicProfileBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityDynamicProfileBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // The "document" extra is required: without it getSerializableExtra returns null and the
        // next line throws.
        Document document = (Document) getIntent().getSerializableExtra("document");
        binding.tvTitle.setText(Localizer.getLocalizerString(document.getDocTitle()));
        binding.lnBtBack.setOnClickListener(new DebouncedOnClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                onBackPressed();
            }
        });

        // Only on a fresh start: after recreation the fragment manager restores the fragment it
        // already holds, and replacing it again would discard that restored state.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.fragmentContainer, document.setupFragment(false)).commit();
        }
    }
}
