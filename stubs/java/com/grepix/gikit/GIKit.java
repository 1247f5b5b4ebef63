// Stand-in for the maker's kit com.grepix.gikit.GIKit (not served). Its licence server always refuses: chkJsn answers
// error, ck grants no feature and vldtLic finds no licence. It also carries the app's Volley traffic: a real queue whose
// URLs go to the host of the "server.url" system property when it is set, and a real ImageLoader on that queue. With
// the setting set, it also sends the app's Glide loads there: a Glide model loader for GlideUrl (String models reach it
// too) that moves scheme and host the same way and hands on to Glide's own HTTP loader.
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
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.load.model.stream.HttpGlideUrlLoader;

import java.io.InputStream;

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
        String server = System.getProperty("server.url");
        if (server != null && !server.isEmpty()) {
            Glide.get(context).getRegistry().replace(GlideUrl.class, InputStream.class, new GlideToServer());
        }
    }

    /** Glide's GlideUrl loader for the server.url host: rewrites each URL as toServer does, then Glide's HTTP loader fetches it. */
    private static class GlideToServer implements ModelLoader<GlideUrl, InputStream>, ModelLoaderFactory<GlideUrl, InputStream> {
        private final HttpGlideUrlLoader http = new HttpGlideUrlLoader();

        @Override
        public LoadData<InputStream> buildLoadData(GlideUrl url, int width, int height, Options options) {
            return http.buildLoadData(new GlideUrl(toServer(url.toStringUrl()), url::getHeaders), width, height, options);
        }

        @Override
        public boolean handles(GlideUrl url) {
            return true;
        }

        @Override
        public ModelLoader<GlideUrl, InputStream> build(MultiModelLoaderFactory factories) {
            return this;
        }

        @Override
        public void teardown() {
        }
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
