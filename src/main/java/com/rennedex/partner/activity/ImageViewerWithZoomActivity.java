/*
 * Shows one image from the URL passed in the "url" extra in this layout's photoViewer view, loaded
 * through WebService's Volley ImageLoader. The screen closes at once if the extra is missing. The
 * close icon acts as back, and the static flag is true only between onResume and onPause.
 */
package com.rennedex.partner.activity;

import android.os.Bundle;
import android.view.View;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.rennedex.partner.databinding.ActivityImageViewerWithZoomBinding;
import com.rennedex.partner.grepixutils.WebService;
import com.zalnero.DebouncedOnClickListener;

public class ImageViewerWithZoomActivity extends BaseCompatActivity {

    private static final String TAG = ImageViewerWithZoomActivity.class.getSimpleName();
    /**
     * Static, so shared by every instance of this screen rather than held per instance.
     */
    public static boolean isActivityOpened = false;

    private ActivityImageViewerWithZoomBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityImageViewerWithZoomBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        String url = getIntent().getStringExtra("url");

        // Finishing and returning here skips the listener setup and the image request entirely.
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
        // Only a non-null bitmap is applied, since Volley can report an immediate response with no
        // bitmap before the load completes; a failed load leaves the view blank.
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
