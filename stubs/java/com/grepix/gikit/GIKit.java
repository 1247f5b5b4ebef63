// Stand-in for the maker's kit com.grepix.gikit.GIKit (not served). Its licence server always refuses: chkJsn answers
// error, ck grants no feature and vldtLic finds no licence. It also carries the app's Volley traffic: a real queue whose
// URLs go to the host of the "server.url" system property when it is set, and a real ImageLoader on that queue.
package com.grepix.gikit;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.util.LruCache;

import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;

public class GIKit {

    private static final String TAG = "GIKit";

    private final RequestQueue queue;
    private final ImageLoader imageLoader;
    private final String baseUrl;
    private boolean licenced;
    private String ucns;

    public GIKit(Context context, String baseUrl) {
        this.baseUrl = baseUrl;
        queue = Volley.newRequestQueue(context.getApplicationContext(), new HurlStack(GIKit::toServer));
        imageLoader = new ImageLoader(queue, new ImageLoader.ImageCache() {
            private final LruCache<String, Bitmap> cache = new LruCache<>(20);

            @Override
            public Bitmap getBitmap(String url) {
                return cache.get(url);
            }

            @Override
            public void putBitmap(String url, Bitmap bitmap) {
                cache.put(url, bitmap);
            }
        });
    }

    private static String toServer(String url) {
        String server = System.getProperty("server.url");
        if (server == null || server.isEmpty()) {
            return url;
        }
        Uri to = Uri.parse(server);
        return Uri.parse(url).buildUpon().scheme(to.getScheme()).encodedAuthority(to.getEncodedAuthority()).build().toString();
    }

    public RequestQueue getQueue() {
        return queue;
    }

    public ImageLoader getImageLoader() {
        return imageLoader;
    }

    public void cancelRequestInQueue(String tag) {
        queue.cancelAll(tag);
    }

    public void vldtLic() {
        licenced = false;
        Log.w(TAG, "no licence for " + baseUrl);
    }

    public boolean ck(String fun) {
        return licenced;
    }

    public void setUcns(String ucns) {
        this.ucns = ucns;
    }

    public void chkJsn(GIKitListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.error(new VolleyError("licence refused")));
    }
}
