/*
 * Shows the partner's rating. On create, it posts the API key and partner id from controller.pref
 * to the profile update endpoint and parses the response into a PartnerModel. It then stores that
 * response as the sign-in response and fills the rating bar and review count. The button only
 * shows the bar's current value in a toast.
 */
package com.rennedex.partner.activity;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.rennedex.partner.apiservices.Controller;
import com.rennedex.partner.app.PartnerModel;
import com.rennedex.partner.custom.CustomProgressDialog;
import com.rennedex.partner.databinding.StarRatingLayoutBinding;
import com.rennedex.partner.grepixutils.WebServiceUtil;
import com.zalnero.DebouncedOnClickListener;

import java.util.HashMap;
import java.util.Map;

public class RatingActivity extends BaseCompatActivity {

    private TextView ratingCount;
    private RatingBar ratingbar1;
    private CustomProgressDialog dialog;
    private Typeface typeface;
    private StarRatingLayoutBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = StarRatingLayoutBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        dialog = new CustomProgressDialog(RatingActivity.this);
        binding.tvRating.setTypeface(typeface);
        // The bar is marked neither clickable nor focusable; its value is set only by
        // partnerUpdateProfileRating.
        binding.ratingBar1.setClickable(false);
        binding.ratingBar1.setFocusable(false);
        binding.backIconRating.setOnClickListener(new DebouncedOnClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                finish();
            }
        });

        binding.button1.setOnClickListener(new DebouncedOnClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                // getRating returns a float, so the toast shows text such as "4.5".
                String rateValue = String.valueOf(binding.ratingBar1.getRating());
                Toast.makeText(getApplicationContext(), rateValue, Toast.LENGTH_LONG).show();
            }
        });
        partnerUpdateProfileRating();
    }

    /**
     * Sends only the credentials. The dialog is dismissed on every callback, and a failure or
     * unparseable response leaves the bar and count untouched.
     */
    private void partnerUpdateProfileRating() {
        dialog.showDialog();
        Controller controller = (Controller) getApplicationContext();
        Map<String, String> params = new HashMap<>(); // API params
        params.put("api_key", controller.pref.getAPI_KEY());
        params.put("partner_id", controller.pref.getPARTNER_ID());
        WebServiceUtil.excuteRequest(this, params,
                "https://apps.service-host.example/webservices/1.0.5/index.php/partnerapi/updatepartnerprofile?",
                new WebServiceUtil.DeviceTokenServiceListener() {
                    @Override
                    public void onUpdateDeviceTokenOnServer(Object object, boolean isSuccess, VolleyError error) {
                        dialog.dismiss();
                        if (isSuccess) {
                            PartnerModel model = PartnerModel.parseJson(object.toString());
                            if (model != null) {
                                // Stores the response so later reads of the sign-in response, such
                                // as setPartnerInfo on the profile screen, see this data.
                                controller.setSignInResponse(object.toString());
                                String res = model.getP_rating();
                                // An empty rating skips both the bar and the count. Example: "4.5"
                                // sets the bar to 4.5, and a count of "12.0" parses to 12.0, is
                                // cast to 12 and is shown as " 12".
                                if (res.length() != 0) {
                                    Float rating = Float.parseFloat(res);
                                    binding.ratingBar1.setRating(rating);
                                    res = model.getP_rating_count();
                                    int reviewCount = (int) Float.parseFloat(res);
                                    binding.ratingCount.setText(" " + reviewCount);
                                }
                            }
                        }
                    }
                });
    }
}
