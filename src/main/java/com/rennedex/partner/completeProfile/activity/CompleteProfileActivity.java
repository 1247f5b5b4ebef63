package com.rennedex.partner.completeProfile.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.rennedex.partner.activity.BaseCompatActivity;
import com.rennedex.partner.activity.SlideMainDynamicFlowActivity;
import com.rennedex.partner.apiservices.Controller;
import com.rennedex.partner.completeProfile.fragment.BaseFragment;
import com.rennedex.partner.completeProfile.fragment.ProfileCompleteFragment;
import com.rennedex.partner.completeProfile.model.Document;
import com.rennedex.partner.databinding.ActivityCompleteProfileBinding;
import com.rennedex.partner.utils.Localizer;
import com.zalnero.DebouncedOnClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * The complete-profile wizard: one page per document, then the congratulations page. Pages move
 * only through nextPage, which each page calls once it is done; after the last page the partner
 * goes to the main screen.
 */
public class CompleteProfileActivity extends BaseCompatActivity {

    private ActivityCompleteProfileBinding binding;
    private List<Document> documents = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityCompleteProfileBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        documents = Controller.getInstance().getDocuments();
        binding.lnBtBack.setOnClickListener(new DebouncedOnClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                onBackPressed();
            }
        });

        binding.pbCP.setMax(documents.size() + 1);
        binding.viewpagerCP.setUserInputEnabled(false);
        binding.viewpagerCP.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                binding.pbCP.setProgress(position + 1);
                binding.tvTitle.setText(Localizer.getLocalizerString(position < documents.size() ? documents.get(position).getDocTitle() : "Complete"));
            }
        });
        binding.viewpagerCP.setAdapter(new FragmentStateAdapter(this) {
            @NonNull
            @Override
            public Fragment createFragment(int position) {
                if (position == documents.size()) return ProfileCompleteFragment.newInstance();
                BaseFragment fragment = documents.get(position).setupFragment(true);
                // Read by the page when its view is created: the last document page shows "Complete".
                fragment.setLastPage(position == documents.size() - 1);
                return fragment;
            }

            @Override
            public int getItemCount() {
                return documents.size() + 1;
            }
        });
    }

    public void nextPage() {
        int next = binding.viewpagerCP.getCurrentItem() + 1;
        if (next < documents.size() + 1) {
            binding.viewpagerCP.setCurrentItem(next);
        } else {
            Intent intent = new Intent(this, SlideMainDynamicFlowActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            finish();
        }
    }
}
