/*
 * Shows one image loaded through the Volley ImageLoader from WebService, using the URL passed in
 * the "url" extra. The screen closes straight away when that extra is missing. The close icon acts
 * as back, and the static flag tracks whether the screen is in the foreground.
 */
package com.rennedex.partner.activity;

import android.os.Bundle;
import android.view.View;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.rennedex.partner.databinding.ActivityImageViewerBinding;
import com.rennedex.partner.grepixutils.WebService;
import com.zalnero.DebouncedOnClickListener;

public class ImageViewerActivity extends BaseCompatActivity {

    public static boolean isActivityOpened = false;

    private ActivityImageViewerBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityImageViewerBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        String url = getIntent().getStringExtra("url");

        // Returning right after finish keeps the listener and the image request from being set up
        // for a screen that is closing.
        if (url == null) {
            finish();
            return;
        }

        binding.ivClose.setOnClickListener(new DebouncedOnClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                onBackPressed();
            }
        });

        // Volley may first call onResponse at once with a null bitmap when the image is not
        // cached, which is why the bitmap is checked; errors are ignored and the view stays empty.
        WebService.getImageLoader(this).get(url, new ImageLoader.ImageListener() {
            @Override
            public void onResponse(ImageLoader.ImageContainer response, boolean isImmediate) {
                if (response != null && response.getBitmap() != null) {
                    binding.photoViewer.setImageBitmap(response.getBitmap());
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });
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
}
