package com.rennedex.partner.apiservices;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface APIInterface {

    @FormUrlEncoded
    @POST("smsapi/sendotp")
    Call<ResponseBody> sendOtp(@Field("message") String message, @Field("phone") String phoneNumber);

    @FormUrlEncoded
    @POST("categoryapi/getcategories")
    Call<CategoryRequest> getAllCategory(@Field("api_key") String apiKey, @Field("city_id") String cityId);
}
