package com.rennedex.partner.apiservices;

import android.os.Handler;
import android.os.Looper;

import com.rennedex.partner.interfaces.Constants;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class APIClient {
    private static Retrofit retrofit;

    /**
     * The base is the server.url setting when it is set, else the app's own web service base.
     */
    public static Retrofit getClient() {
        String host = System.getProperty("server.url");
        String baseUrl = (host == null ? Constants.Urls.URL_BASE : host.replaceAll("/+$", "") + "/webservices/1.0.5/index.php") + "/";
        if (retrofit == null || !retrofit.baseUrl().toString().equals(baseUrl)) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .addConverterFactory(GsonConverterFactory.create())
                    .callbackExecutor(new Handler(Looper.getMainLooper())::post) // answers on the main thread, as on Android
                    .build();
        }
        return retrofit;
    }
}
