/*
 * Shows the final congratulations step of the complete-profile flow. The headline joins two
 * localized strings, and the description and button label are localized too. The debounced button
 * asks the host CompleteProfileActivity to move to its next page.
 */
package com.rennedex.partner.completeProfile.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rennedex.partner.completeProfile.activity.CompleteProfileActivity;
import com.rennedex.partner.databinding.FragmentCompleteProfileBinding;
import com.rennedex.partner.utils.Localizer;
import com.zalnero.DebouncedOnClickListener;

public class ProfileCompleteFragment extends BaseFragment {

    private FragmentCompleteProfileBinding binding;

    public ProfileCompleteFragment() {
    }

    /**
     * Arguments are set to an empty bundle; the fragment reads no values from it.
     */
    public static ProfileCompleteFragment newInstance() {
        ProfileCompleteFragment fragment = new ProfileCompleteFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentCompleteProfileBinding.inflate(getLayoutInflater(),container,false);

        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The %s%s format joins the two strings with no separator, so any space between them must
        // already end the first localized string.
        binding.text.setText(String.format("%s%s", Localizer.getLocalizerString("Congratulations! You completed all step to grow your business with "), Localizer.getLocalizerString("k_1_s19_dmd_patnr")));
        binding.descriptions.setText(Localizer.getLocalizerString("you will now start to receive new job opportunities that match your profile. Pick the jobs that you want and start winning customers!"));
        binding.btnUpdate.setText(Localizer.getLocalizerString("Complete"));

        binding.btnUpdate.setOnClickListener(new DebouncedOnClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                gotoNextPage();
            }
        });
    }
    /**
     * When another activity is the host, the click does nothing.
     */
    private void gotoNextPage() {
        if (getActivity() instanceof CompleteProfileActivity) {
            (( CompleteProfileActivity )getActivity()).nextPage();
        }
    }
}
