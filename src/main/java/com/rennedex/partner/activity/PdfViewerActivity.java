/*
 * Sets up a titled screen with a back button for a PDF given by a "url" or "uri" intent extra, and
 * closes at once when neither extra is present.
 */
package com.rennedex.partner.activity;

import android.os.Bundle;
import android.view.View;

import com.rennedex.partner.custom.CustomProgressDialog;
import com.rennedex.partner.databinding.ActivityPdfViewerBinding;
import com.zalnero.DebouncedOnClickListener;

public class PdfViewerActivity extends BaseCompatActivity {

    private static final String TAG = PdfViewerActivity.class.getSimpleName();
    private CustomProgressDialog progressDialog;

    private ActivityPdfViewerBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding=ActivityPdfViewerBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        progressDialog = new CustomProgressDialog(PdfViewerActivity.this);

        String url = getIntent().getStringExtra("url");
        String uri = getIntent().getStringExtra("uri");
        // Either extra is enough. With neither, the activity finishes and returns before the title
        // and back listener are set.
        if (url == null && uri == null) {
            finish();
            return;
        }

        binding.tvTitle.setText("PDF Viewer");

        binding.imgvBackIcon.setOnClickListener(new DebouncedOnClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                onBackPressed();
            }
        });
    }

    /**
     * Both helpers wrap the dialog created in onCreate and ignore any exception its show or
     * dismiss throws.
     */
    private void showProgress() {
        try {
            progressDialog.showDialog();
        } catch (Exception ignored) {
        }
    }

    private void hideProgress() {
        try {
            progressDialog.dismiss();
        } catch (Exception ignored) {
        }
    }
}
