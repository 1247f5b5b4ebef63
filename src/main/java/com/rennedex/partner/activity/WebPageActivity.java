/*
 * Shows either a URL or an HTML string from the intent extras in a WebView, titled from the
 * "title" extra. JavaScript is enabled and a bridge named AndroidFunction is exposed. A page that
 * posts "Finish" closes the screen through the static activity field, which onCreate sets and
 * onDestroy clears. File choosing requested by the page goes through FileUploaderNew. Back steps
 * through the WebView history before leaving the screen.
 */
package com.rennedex.partner.activity;

import android.app.Activity;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.util.Base64;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.core.text.HtmlCompat;

import com.rennedex.partner.databinding.ActivityWebPageBinding;
import com.rennedex.partner.utils.FileUploaderNew;
import com.zalnero.DebouncedOnClickListener;

import java.nio.charset.StandardCharsets;

public class WebPageActivity extends BaseCompatActivity {
    private static final String TAG = WebPageActivity.class.getSimpleName();
    private ActivityWebPageBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding =ActivityWebPageBinding.inflate(getLayoutInflater());
        View view=binding.getRoot();
        setContentView(view);

        binding.recancel.setOnClickListener(new DebouncedOnClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                onBackPressed();
            }
        });

        //check for title and url
        if (!getIntent().hasExtra("title") || (!getIntent().hasExtra("url") && !getIntent().hasExtra("data"))) {
            // A title is required, plus at least one of url or data; otherwise the screen closes.
            finish();
            return;
        }
        String data = getIntent().getStringExtra("data");
        String url = getIntent().getStringExtra("url");
        String title = getIntent().getStringExtra("title");

        if (getSupportActionBar() != null)
            getSupportActionBar().setTitle(title);

        binding.textView14.setText(title);

        // The instance is stored in a static field so that the static JavaScriptInterface can
        // reach the live screen.
        activity=this;

        WebSettings ws = binding.webView1.getSettings();
        ws.setBuiltInZoomControls(false);
        ws.setSupportZoom(false);
        ws.setJavaScriptEnabled(true);
        ws.setJavaScriptCanOpenWindowsAutomatically(true);
        ws.setAllowFileAccess(true);
        ws.setDomStorageEnabled(true);

        binding.webView1.setWebChromeClient(new WebChromeClient());
        binding.webView1.setWebViewClient(new WebViewClient() {

            @Override
            public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {
                super.onReceivedSslError(view, handler, error);
            }

        });
        // Page scripts reach postMessage under the name AndroidFunction.
        binding.webView1.addJavascriptInterface(new JavaScriptInterface(), "AndroidFunction");
        uploader = new FileUploaderNew();
        // FileUploaderNew attaches file-chooser handling to the WebView. Both callbacks here only
        // log or do nothing.
        uploader.Chooser(binding.webView1, this, activityLauncher,multiPermissionLauncher, new FileUploaderNew.callBackListner() {
            @Override
            public void onOpenedChooser(ValueCallback<Uri[]> filePathCallback, Activity ctx) {
                Log.d("uy", "cancel file chooser popup");
            }

            @Override
            public void pendingOpenedChooserForPermission(ValueCallback<Uri[]> filePathCallback, Activity ctx) {

            }
        });
        // When both extras are present, url takes precedence over data.
        if (url != null) {
            binding.tvDataText.setVisibility(View.GONE);
            binding.webView1.setVisibility(View.VISIBLE);
            binding.webView1.loadUrl(url);
        } else if (data != null) {
            try {
                // Base64 encoding stops characters such as '#' or '%' in the HTML from being read
                // as URL syntax by loadData. The charset in the MIME type makes the bytes decode
                // as UTF-8.
                String encodedData = Base64.encodeToString(data.getBytes(StandardCharsets.UTF_8), Base64.DEFAULT);
                binding.tvDataText.setVisibility(View.GONE);
                binding.webView1.setVisibility(View.VISIBLE);
                binding.webView1.loadData(encodedData, "text/html; charset=utf-8", "base64");
            } catch (Exception e) {
                // As a fallback, the HTML is shown as styled text in a TextView, and
                // LinkMovementMethod makes its links tappable.
                binding.webView1.setVisibility(View.GONE);
                binding.tvDataText.setVisibility(View.VISIBLE);
                Spanned spannedData= HtmlCompat.fromHtml(data, HtmlCompat.FROM_HTML_MODE_COMPACT);
                binding.tvDataText.setText(spannedData);

                binding.tvDataText.setMovementMethod(LinkMovementMethod.getInstance());

            }
        }

    }


    FileUploaderNew uploader;

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        // The field is cleared only while it still points to this instance, so destroying an older
        // screen cannot clear a newer one's reference.
        if (activity == this) activity = null;
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {

        //check for previous page
        if (binding.webView1.canGoBack()) {
            binding.webView1.goBack();
        } else super.onBackPressed();
    }


    public static class JavaScriptInterface {
        @JavascriptInterface
        public static void postMessage(final String msg) {
            Log.d(TAG, "JavaScriptInterface: postMessage: " + msg);
            if (activity != null && msg != null) {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        if (msg.equalsIgnoreCase("Finish")) {
                            try {
                                // The history is cleared before finishing so a late back call
                                // finds no page to return to.
                                activity.binding.webView1.clearHistory();
                              activity.finish();
                            } catch (Exception e) {
                                Log.e(TAG, "onClick: " + e.getMessage(), e);

                            }

                        }

                    }
                });
            }


        }
    }

    public WebView webView1;
     static WebPageActivity activity;


}
