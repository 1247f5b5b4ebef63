/*
 * Shows one notification's url in a WebView under a localized heading. It expects the
 * "notificationResponse" extra put by NotificationAdapter. If that extra is absent, getUrl is
 * called on null and onCreate throws.
 */
package com.rennedex.partner.notificationsModule;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.rennedex.partner.activity.BaseCompatActivity;
import com.rennedex.partner.databinding.ActivityNotificationDetailsBinding;
import com.rennedex.partner.utils.Localizer;
import com.zalnero.DebouncedOnClickListener;

public class NotificationDetails extends BaseCompatActivity {
    private ActivityNotificationDetailsBinding binding;
    private NotificationResponse notificationResponse;
    private String url, title;
    private ImageView noti_detail_Back;
    private WebView not_details;
    private TextView title_not;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityNotificationDetailsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        // The cast requires that the extra was stored as a NotificationResponse, as
        // NotificationAdapter does.
        notificationResponse = (NotificationResponse) getIntent().getSerializableExtra("notificationResponse");
        url = notificationResponse.getUrl();

        binding.titleNot.setText(Localizer.getLocalizerString("k_r1_s11_notification"));

        binding.notiDetailBack.setOnClickListener(new DebouncedOnClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                finish();
            }
        });

        binding.notDetails.getSettings().setLoadsImagesAutomatically(true);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // another app.
        binding.notDetails.setWebViewClient(new WebViewClient());
        // JavaScript is turned on so that pages which build their content with scripts can render.
        binding.notDetails.getSettings().setJavaScriptEnabled(true);
        binding.notDetails.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        // Loaded last so the settings above already apply to the first page.
        binding.notDetails.loadUrl(url);
    }
}
