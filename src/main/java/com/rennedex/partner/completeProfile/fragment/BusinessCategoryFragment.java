/*
 * Lets a partner pick a city and the business categories offered there, then posts the choice to
 * the profile-update web service. onViewCreated fills the city spinner from the Controller's
 * cached cities. Choosing a city, by spinner or directly when there is at most one, fetches that
 * city's category tree through Retrofit. The fetch sorts parents and children, marks the partner's
 * current categories from the stored sign-in response and hands the list to the adapter. The
 * update button needs at least one selected child category; it then sends the form, stores the
 * reply as the new sign-in response and moves the host activity on.
 */
package com.rennedex.partner.completeProfile.fragment;

import android.os.Bundle;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.text.HtmlCompat;

import com.rennedex.partner.R;
import com.rennedex.partner.apiservices.APIClient;
import com.rennedex.partner.apiservices.APIInterface;
import com.rennedex.partner.apiservices.CategoryRequest;
import com.rennedex.partner.apiservices.Controller;
import com.rennedex.partner.completeProfile.activity.BusinessCategoryActivity;
import com.rennedex.partner.completeProfile.adapter.BusinessCategoryAdapter;
import com.rennedex.partner.custom.CustomProgressDialog;
import com.rennedex.partner.custom.WrapContentLinearLayoutManager;
import com.rennedex.partner.databinding.FragmentBusinessCategoryBinding;
import com.rennedex.partner.grepixutils.WebService;
import com.rennedex.partner.grepixutils.WebServiceUtil;
import com.rennedex.partner.model.CategoryActor;
import com.rennedex.partner.model.City;
import com.rennedex.partner.model.CityAdapter;
import com.rennedex.partner.utils.Localizer;
import com.google.gson.Gson;
import com.zalnero.DebouncedOnClickListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BusinessCategoryFragment extends BaseFragment {

    private static final String TAG = "BusinessCategoryFragment";
    /**
     * Argument key telling whether the fragment runs inside the complete-profile flow; it decides
     * both the button label and where gotoNextPage goes.
     */
    private static final String ARG_CP = "completeProfile";
    private Controller controller;
    private boolean isFromCompleteProfile;
    private List<City> cities = new ArrayList<>();
    private List<CategoryActor> allCategoriesList = new ArrayList<>();
    /**
     * The request in flight, kept so that picking another city can cancel it before a new one
     * starts.
     */
    private Call<CategoryRequest> arrCall;
    private Spinner spCity;
    /**
     * Currently chosen city; it is null until onCitySelected resolves one, and while null no
     * categories are fetched and no city_id is sent.
     */
    private City city;
    private CityAdapter cityAdapter;
    private FragmentBusinessCategoryBinding binding;
    private BusinessCategoryAdapter categoryAdaptor;

    public BusinessCategoryFragment() {
    }


    public static BusinessCategoryFragment newInstance(boolean isFromCompleteProfile) {
        BusinessCategoryFragment fragment = new BusinessCategoryFragment();
        Bundle args = new Bundle();
        args.putBoolean(ARG_CP, isFromCompleteProfile);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments the flag stays false, so the fragment acts as the standalone update
        // screen.
        if (getArguments() != null) {
            isFromCompleteProfile = getArguments().getBoolean(ARG_CP);
        }
        controller = Controller.getInstance();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentBusinessCategoryBinding.inflate(getLayoutInflater(), container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The description is rendered from HTML and given LinkMovementMethod so that links in it
        // respond to taps.
        Spanned bnsDesc = HtmlCompat.fromHtml(Localizer.getLocalizerString("k_3_s32_busns_desc"),0);
        binding.tvTitle1.setText(bnsDesc);
        binding.tvTitle1.setMovementMethod(LinkMovementMethod.getInstance());
        binding.selectYour.setText(Localizer.getLocalizerString("k_4_s32_sel_ur"));

        // Inside the flow the label depends on isLastPage, which the host must set before the view
        // is created; outside the flow it always shows the update label.
        if(isFromCompleteProfile)
        {
            if (isLastPage()){
                binding.btnUpdate.setText(Localizer.getLocalizerString("Complete"));
            }else {
                binding.btnUpdate.setText(Localizer.getLocalizerString("k_2_s26_next"));
            }
        }
        else
        {
            binding.btnUpdate.setText(Localizer.getLocalizerString("k_8_s12_upt"));
        }

        binding.btnUpdate.setOnClickListener(new DebouncedOnClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                // Only child category selections are checked; a parent alone does not count, so
                // with no child ticked a toast is shown and nothing is sent.
                if (categoryAdaptor.getSelectedChildCategoryIDsList().size() == 0) {
                    Toast.makeText(controller, Localizer.getLocalizerString("k_2_s32_plz_sel_cat"), Toast.LENGTH_SHORT).show();
                    return;
                }
                saveBusinessCategories();
            }
        });


        binding.rvCategories.setLayoutManager(new WrapContentLinearLayoutManager(getActivity()));
        // The adapter starts with an empty list and a null city; the real data arrives later
        // through setCategoryActors, once the fetch for a city completes.
        categoryAdaptor = new BusinessCategoryAdapter(
                getActivity(),
                allCategoriesList,
                binding.rvCategories, city
        );
        binding.rvCategories.setAdapter(categoryAdaptor);
        cities = controller.getCities();

        cityAdapter = new CityAdapter(getActivity(), R.layout.spinner_text_currency, cities);
        binding.spCity.setAdapter(cityAdapter);
        binding.spCity.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                onCitySelected(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });


        // With two or more cities the spinner is shown and moved to the logged-in partner's city,
        // and its selection callback then starts the category fetch. Entries with a null id are
        // skipped so equalsIgnoreCase is never called on null.
        if (cities.size() > 1) {
            for (int i = 0; i < cities.size(); i++) {
                if(cities.get(i).getCity_id() == null) continue;
                if (cities.get(i).getCity_id().equalsIgnoreCase(controller.getLoggedPartner().getCity_id())) {
                    binding.spCity.setSelection(i);
                    break;
                }
            }
            binding.spCity.setVisibility(View.VISIBLE);

        } else {
            binding.spCity.setVisibility(View.GONE);
            if (cities.size() > 0) {
                onCitySelected(0);
            }
        }


    }





    private void saveBusinessCategories() {
        // Returns without sending when no partner is logged in, since the api key and partner id
        // come from that partner.
        if (controller.getLoggedPartner() == null) return;
        showProgressBar();
        final String url = "https://apps.partner-service.example/webservices/1.0.5/index.php/partnerapi/updatepartnerprofile";
        Map<String, String> params = new HashMap<>();
        params.put("api_key", controller.getLoggedPartner().getApi_key());
        params.put("partner_id", controller.getLoggedPartner().getPartnerId());
        // is_available is sent as 0 in both branches; only is_verified depends on the
        // WebService.check result.
        if(WebService.check("adv"))
        {
            params.put("is_verified", "0");
            params.put("is_available", "0");
        }
        else
        {
            params.put("is_verified", "1");
            params.put("is_available", "0");
        }

        if (city != null) {
            params.put("city_id", city.getCity_id());
        }

        // Add Parent Category Ids
        String pCatIds = categoryAdaptor.getSelectedCategories();
        // When getSelectedCategories returns null, the category_id key is left out of the form.
        if (pCatIds != null) {
            params.put("category_id", pCatIds);
        }

        // Add Child Category Ids
        List<String> childCatSt = categoryAdaptor.getSelectedChildCategoryIDsList();
        // Children are sent as indexed form keys; for example, selected ids ["5", "9"] become
        // partner_categories[0]=5 and partner_categories[1]=9.
        for (int i = 0; i < childCatSt.size(); i++) {
            params.put("partner_categories[" + i + "]", childCatSt.get(i));
        }
        WebServiceUtil.excuteRequest(getActivity(), params, url, (response, isSuccess, error) -> {
            // The dialog is closed on both outcomes; on failure no message is shown and the screen
            // stays open.
            progressDialog.dismiss();
            if (isSuccess) {
                // The reply replaces the stored sign-in response, which
                // setPreSelectedPartnerCategories reads the next time categories load.
                controller.setSignInResponse(response.toString());
                Toast.makeText(controller, "Business Updated", Toast.LENGTH_SHORT).show();
                gotoNextPage();
            }
        });


    }

    private void gotoNextPage() {
        // Navigation happens only when BusinessCategoryActivity is the host: inside the flow it
        // returns to the complete-profile step, otherwise it closes the activity.
        if (getActivity() instanceof BusinessCategoryActivity) {
            if (isFromCompleteProfile) {
                ((BusinessCategoryActivity) getActivity()).gotoCompleteProfile();
            } else {
                getActivity().finish();
            }
        }
    }


    private void onCitySelected(int position) {

        // city is cleared first, so a position beyond both the adapter and the list leaves it null
        // and the fetch then returns early; -1 skips the fetch entirely.
        city = null;

        if (position != -1) {
            if (cityAdapter.getCount() > 0 && cityAdapter.getCount() > position) {
                city = cityAdapter.getCity(position);
            } else if (cities.size() > 0 && cities.size() > position) {
                city = cityAdapter.getCity(position);
            }
            callRetrofitToGetCategories();
        }
    }

    private void callRetrofitToGetCategories() {
        if (city == null) return;
        APIInterface apiInterface = APIClient.getClient().create(APIInterface.class);
        // Cancelling the earlier call stops a slower reply for a previous city from overwriting
        // the current one; a cancelled call reports through onFailure, which only hides the
        // dialog.
        if (arrCall != null) {
            arrCall.cancel();
        }
        showProgressBar();
        arrCall = apiInterface.getAllCategory(controller.pref.getAPI_KEY(), city.getCity_id());
        arrCall.enqueue(new Callback<CategoryRequest>() {
            @Override
            public void onResponse(Call<CategoryRequest> call, Response<CategoryRequest> response) {
                hideProgressBar();
                if (response.isSuccessful()) {
                    CategoryRequest allCategoryRequest = response.body();

                    if (allCategoryRequest != null) {
                        // A null body is treated as no categories, so the adapter is cleared
                        // rather than left showing the previous city's list.
                        allCategoriesList = allCategoryRequest.getAllCategory();
                    } else allCategoriesList = new ArrayList<>();

                    if (allCategoriesList.size() > 0) {
                        // Parents are sorted first, then each parent's non-empty child list is
                        // sorted in place with the same comparator.
                        Collections.sort(allCategoriesList, CategoryActor.getComparator());

                    }
                    for (int i = 0; i < allCategoriesList.size(); i++) {
                        CategoryActor one = allCategoriesList.get(i);
                        if (one.getChild() != null && one.getChild().size() > 0) {
                            Collections.sort(one.getChild(), CategoryActor.getComparator());
                        }
                    }

                    // Selection flags must be set before the list reaches the adapter, so that the
                    // partner's saved categories appear ticked.
                    setPreSelectedPartnerCategories();
                    categoryAdaptor.setCategoryActors(allCategoriesList, city);
                    categoryAdaptor.notifyDataSetChanged();

                } else {
                    Toast.makeText(controller, Localizer.getLocalizerString("k_18_s5_err_fnd"), Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<CategoryRequest> call, Throwable t) {
                hideProgressBar();
                call.cancel();
            }
        });
    }

    /**
     * Reads the stored sign-in JSON, whose "response" may be an object or an array whose first
     * element is used, and turns its PartnerCategory entries into CategoryActor objects. It then
     * marks matching parents and children as selected. Any exception, including a missing key, is
     * logged, and only the entries parsed before it are used. For example, an entry with category
     * id 12 and parent id 3 selects parent 3 and child 12.
     */
    private void setPreSelectedPartnerCategories() {
        if (allCategoriesList.size() == 0) return;
        List<CategoryActor> allPartnerCategory = new ArrayList<>();

        try {
            String sigInResponse = controller.pref.getSIGN_IN_RESPONSE();
            JSONObject jsonObject = new JSONObject(sigInResponse);
            JSONObject response = null;
            if (jsonObject.get("response") instanceof JSONArray &&
                    jsonObject.getJSONArray("response").length() > 0) {
                response = jsonObject.getJSONArray("response").getJSONObject(0);
            } else if (jsonObject.get("response") instanceof JSONObject) {
                response = jsonObject.getJSONObject("response");
            }

            if (response != null) {
                org.json.JSONArray orgJSONArray = response.getJSONArray("PartnerCategory");
                for (int i = 0; i < orgJSONArray.length(); i++) {
                    CategoryActor x = new Gson().fromJson(orgJSONArray.get(i).toString(), CategoryActor.class);
                    allPartnerCategory.add(x);
                }

            }
        } catch (Exception e) {
            Log.e(TAG, "onResponse: " + e.getMessage(), e);
        }


        if (allPartnerCategory.size() > 0) {

            for (CategoryActor oneParentCategories : allCategoriesList) {
                checkParentCategory(oneParentCategories, allPartnerCategory);

                if (oneParentCategories.getChild() != null && oneParentCategories.getChild().size() > 0) {
                    List<CategoryActor> allChildCategories = oneParentCategories.getChild();
                    for (CategoryActor oneCategory : allChildCategories) {
                        checkCategory(oneCategory, allPartnerCategory);
                    }
                }
            }
        }
    }

    /**
     * A parent counts as selected when any partner category names it as its parent; the match
     * ignores case and stops at the first hit.
     */
    private void checkParentCategory(CategoryActor oneCategory, List<CategoryActor> allPartnerCategory) {
        for (CategoryActor onePartnerCategory : allPartnerCategory) {
            if (onePartnerCategory.getParent_id().equalsIgnoreCase(oneCategory.getCategoryId())) {
                oneCategory.setSelected(true);
                break;
            }
        }
    }

    /**
     * A child is selected when a partner category carries the same id, compared ignoring case.
     */
    private void checkCategory(CategoryActor oneCategory, List<CategoryActor> allPartnerCategory) {
        for (CategoryActor onePartnerCategory : allPartnerCategory) {
            if (onePartnerCategory.getCategoryId().equalsIgnoreCase(oneCategory.getCategoryId())) {
                oneCategory.setSelected(true);
                break;
            }
        }
    }

    /**
     * Created lazily on first show and reused for every later request, so the save callback
     * dismisses the same dialog it opened.
     */
    private CustomProgressDialog progressDialog;

    public void showProgressBar() {
        // Exceptions from building or showing the dialog are swallowed, so the fetch or save that
        // called this still goes ahead.
        try {
            if (progressDialog == null) {
                progressDialog = new CustomProgressDialog(getActivity());
            }
            progressDialog.showDialog();
        } catch (Exception err) {

        }
    }

    public void hideProgressBar() {
        // Does nothing before the dialog has been created, and any exception while dismissing is
        // swallowed.
        try {
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
        } catch (Exception err) {

        }
    }


}
