/*
 * Hosts the sign-in and registration pages as two tabs over a ViewPager, with a language picker
 * and a forced update check. The tab layout and the pager each listen to the other, so swiping and
 * tapping stay in step. The adapter builds the two fragments and keeps references to them. The
 * shown language comes from the saved localeString preference, or else from the default entry.
 * Picking another language saves it and restarts the app from the splash screen. Each resume
 * compares the server's version constant with the build's version code and, if the server's is
 * higher, shows a dialog that can only be left by opening the store page.
 */
package com.rennedex.partner.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.ListPopupWindow;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.rennedex.partner.BuildConfig;
import com.rennedex.partner.R;
import com.rennedex.partner.apiservices.Controller;
import com.rennedex.partner.databinding.ActivitySignInSignUpMainBinding;
import com.rennedex.partner.fragment.RegisterFragment;
import com.rennedex.partner.fragment.SignInFragment;
import com.rennedex.partner.model.LangModel;
import com.rennedex.partner.utils.Localizer;
import com.rennedex.partner.utils.Utils;
import com.google.android.material.tabs.TabLayout;
import com.zalnero.DebouncedOnClickListener;

import java.util.ArrayList;
import java.util.List;

/* SignInSignUpMainActivity is the sign in activity of the application which contains two fragments
 * 1--> SignIn page
 * 2--> SignUp page
 * these two pages are display on viewpager
 * */

public class SignInSignUpMainActivity extends BaseCompatActivity {

    private Controller controller;

    private RegisterFragment registerFragment;
    private SignInFragment signInFragment;
    /**
     * Set true in onResume and false in onPause, so it reflects whether this screen is in the
     * foreground for any code that reads it.
     */
    public static boolean isActivityOpened;
    /**
     * Set when the update dialog is shown and cleared only when its button is pressed, so onResume
     * skips another check while the dialog is up.
     */
    private boolean ishowingUpdateDailog = false;

    private View llSelectLang;
    private TextView tvLanguage;
    /**
     * Kept so that a second tap on the language row closes the open popup instead of stacking
     * another.
     */
    private ListPopupWindow popupWindow;
    private ActivitySignInSignUpMainBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivitySignInSignUpMainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        controller = Controller.getInstance();

        binding.title.setText(R.string.name_inside);
        // Each direction gets its own listener: swiping pages selects tabs, and tapping tabs moves
        // the pager.
        binding.mainTabs.addTab(binding.mainTabs.newTab().setText(Localizer.getLocalizerString("k_2_s1_login")));
        binding.mainTabs.addTab(binding.mainTabs.newTab().setText(Localizer.getLocalizerString("k_3_s2_register")));
        binding.mainTabs.setTabGravity(TabLayout.GRAVITY_FILL);

        final ViewPager vp_pager = binding.vpPager;

        vp_pager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(binding.mainTabs));
        binding.mainTabs.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(vp_pager));
        myPagerAdapter pageAdapter = new myPagerAdapter(getSupportFragmentManager(), binding.mainTabs.getTabCount());
        vp_pager.setAdapter(pageAdapter);

        final List<LangModel> langs = controller.getLangList();
        // The saved code is compared with each language's code, ignoring case; the first match
        // sets the label.
        String currentLang = PreferenceManager.getDefaultSharedPreferences(controller).getString("localeString", null);
        if (currentLang != null) {
            for (int i = 0; i < langs.size(); i++) {
                LangModel langModel = langs.get(i);
                if (langModel.getCode() != null && langModel.getCode().equalsIgnoreCase(currentLang)) {
                    binding.tvLanguage.setText(langModel.getName());
                    break;
                }
            }

        }
        // Set default language
        if (binding.tvLanguage.getText().toString().isEmpty()) {
            for (int i = 0; i < langs.size(); i++) {
                LangModel langModel = langs.get(i);
                if (langModel.getIsDefault().equalsIgnoreCase("1")) {
                    binding.tvLanguage.setText(langModel.getName());
                    break;
                }
            }
        }

        // The picker appears only with two or more languages; with one or none it is hidden.
        binding.llSelectLang.setVisibility(langs.size() > 1 ? View.VISIBLE : View.GONE);
        binding.llSelectLang.setOnClickListener(new DebouncedOnClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                showListMenu(v, langs);
            }
        });

    }


// Activity call on resume

    @Override
    protected void onResume() {
        super.onResume();
        isActivityOpened = true;

        // Skipping the check while the dialog is up keeps a return to this screen from opening a
        // second dialog.
        if (!ishowingUpdateDailog) {
            checkVersionUpdateRequired();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        isActivityOpened = false;
    }

    /**
     * A null, blank or "0" constant turns the check off; any other value is read as an integer.
     * With build code 12, "15" forces the dialog, while "12" or lower does nothing. A non-numeric
     * value throws and is silently ignored.
     */
    private void checkVersionUpdateRequired() {
        try {
            String serverVersion = controller.getConstantsValueForKey("and_driver_app_ver");
            Log.d("serverVersion", serverVersion + "");
            Log.d("currentAppVersion", BuildConfig.VERSION_CODE + "");
            if (serverVersion != null) {
                if (!serverVersion.trim().equalsIgnoreCase("") && !serverVersion.equals("0")) {
                    int servAppVersion = Integer.valueOf(serverVersion);
                    Log.d("servAppVersion", servAppVersion + "");
                    Log.d("currAppVersion", BuildConfig.VERSION_CODE + "");
                    if (BuildConfig.VERSION_CODE < servAppVersion) {
                        showUpdateDialogForceFully();
                    }
                }
            }
        } catch (Exception e) {
        }
    }

    public void showUpdateDialogForceFully() {
        // The dialog cannot be cancelled and has only a positive button, so the user can leave it
        // only by opening the store page for this package.
        ishowingUpdateDailog = true;
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        dialog.setTitle(getString(R.string.app_name));
        dialog.setMessage(Localizer.getLocalizerString("k_76_s4_new_ver"));
        dialog.setCancelable(false);
        dialog.setPositiveButton(Localizer.getLocalizerString("k_94_s4_upt_now"),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
                        dialog.dismiss();
                        ishowingUpdateDailog = false;
                    }
                });
        dialog.setCancelable(false);
        dialog.show();
    }

    /*****************************************************
     * Select Language On Menu
     ****************************************************/
    private void showListMenu(View anchor, final List<LangModel> langs) {

        // Tapping the row while the popup is open just closes it.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
            return;
        }
        popupWindow = new ListPopupWindow(this);

        // Retrieve the list titles:
        ListAdapter adapter = new ArrayAdapter<String>(
                this, R.layout.list_item_lang_drop_down, getLangNames(langs));
        // Rows are the language names in list order, so a clicked position indexes the same langs
        // list.
        popupWindow.setAdapter(adapter);
        // Set the anchor:
        popupWindow.setAnchorView(anchor);
        // Set the position:
        popupWindow.setDropDownGravity(Gravity.END);
        // Set width, this should be approx. the width of the largest title:
        popupWindow.setWidth(Utils.dpToPx(120, this));
        // Set the item click listener:
        popupWindow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                setLanguage(position, langs);
                popupWindow.dismiss();
            }
        });
        popupWindow.show();
    }

    /**
     * If single Language Change local language code
     */
    void setLanguage(int position, List<LangModel> langs) {
        // A negative position is ignored, so no language is saved or applied.
        if (position >= 0) {
            onSusscessSavedLanguageToServer(langs.get(position).getCode());
        }

    }

    /**
     * Changed Language Successfully Save into Context, Shared Pref.
     * Re Render All Activity in App.
     */

    private void onSusscessSavedLanguageToServer(String langCode) {

        // commit writes synchronously, so the new code is stored before the task is cleared. The
        // code is also set in the app preferences and applied before the restart.
        PreferenceManager.getDefaultSharedPreferences(controller)
                .edit()
                .putString("localeString", langCode)
                .commit();
        controller.pref.setSelectedLanguage(langCode);
        Utils.applyAppLanguage(controller);

        // NEW_TASK with CLEAR_TASK, plus finishAffinity, removes every activity in the task. The
        // splash screen then starts fresh with reLoadData false, so screens are built again under
        // the new language.
        Intent intent = new Intent(controller, SplashScreenActivity.class);
        intent.putExtra("reLoadData", false);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finishAffinity();
    }

    /**
     * Return all language Name
     */
    private ArrayList<String> getLangNames(List<LangModel> langs) {
        ArrayList<String> langNames = new ArrayList<>();
        for (LangModel lang : langs) {
            langNames.add(lang.getName());
        }
        return langNames;
    }

    /*####################################################################
     | tabs class
     * ####################################################################*/
    class myPagerAdapter extends FragmentPagerAdapter {
        myPagerAdapter(FragmentManager fm, int NumOfTabs) {
            super(fm);
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {

            // Position 0 is sign-in and 1 is register, and each created fragment is also stored in
            // the activity's fields. The default branch is never reached while getCount returns
            // two.
            switch (position) {
                case 0:
                    signInFragment = SignInFragment.newInstance("", "Page # 1");
                    return signInFragment;
                case 1:
                    registerFragment = RegisterFragment.newInstance("", "Page # 2");
                    return registerFragment;
                default:
                    return SignInFragment.newInstance("", "Page # 1");
            }
        }

        @Override
        public int getCount() {
            // The page count is fixed at two, matching the two tabs added in onCreate.
            return 2;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Any position other than 1 gets the login title.
            if (position != 1)
                return Localizer.getLocalizerString("k_2_s1_login");
            else
                return Localizer.getLocalizerString("k_3_s2_register");

        }
    }

}
