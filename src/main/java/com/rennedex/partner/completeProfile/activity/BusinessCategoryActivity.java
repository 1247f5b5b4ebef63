package com.rennedex.partner.completeProfile.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.rennedex.partner.R;
import com.rennedex.partner.activity.BaseCompatActivity;
import com.rennedex.partner.apiservices.Controller;
import com.rennedex.partner.completeProfile.fragment.BusinessCategoryFragment;
import com.rennedex.partner.databinding.ActivityDynamicProfileBinding;
import com.rennedex.partner.utils.Localizer;
import com.zalnero.DebouncedOnClickListener;

/**
 * Hosts BusinessCategoryFragment. Opened after sign-in or registration ("isFromRegister") it is
 * the first step of profile completion; opened from the profile checklist it only updates.
 */
public class BusinessCategoryActivity extends BaseCompatActivity {

    public static boolean isActivityOpened = false;

    private ActivityDynamicProfileBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityDynamicProfileBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        binding.tvTitle.setText(Localizer.getLocalizerString("k_11_s26_updy_buss_cat"));
        binding.lnBtBack.setOnClickListener(new DebouncedOnClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                onBackPressed();
            }
        });

        if (savedInstanceState == null) {
            // The splash and OTP screens send "isFromRegister"; the fragment keeps it as "completeProfile".
            BusinessCategoryFragment fragment = BusinessCategoryFragment.newInstance(getIntent().getBooleanExtra("isFromRegister", false));
            // With no documents to fill, this is the last step before the congratulations page.
            fragment.setLastPage(Controller.getInstance().getDocuments().isEmpty());
            getSupportFragmentManager().beginTransaction().replace(R.id.fragmentContainer, fragment).commit();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        isActivityOpened = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        isActivityOpened = false;
    }

    public void gotoCompleteProfile() {
        startActivity(new Intent(this, CompleteProfileActivity.class));
        finish();
    }
}
