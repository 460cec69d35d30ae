/*
 * Wraps Api in a configured Retrofit client and fills in each endpoint's path from ApiProperties.
 * "endpoint" must be registered before a ServerCall is constructed, and the path keys before each
 * method is called. The base URL is read once in the constructor, while paths are looked up on
 * every call. A changed path therefore takes effect at once, but a changed endpoint needs a new
 * instance.
 */
package com.prilaren.ekyc_sdk.kyc_flow.server;

import com.prilaren.ekyc_sdk.kyc_flow.home.model.UploadImageModel.UploadImageModel;
import com.prilaren.ekyc_sdk.kyc_flow.home.model.encrypted_result_model.EncryptedResult;
import com.prilaren.ekyc_sdk.kyc_flow.home.model.generate_user_id.GenerateUserIdModel;
import com.prilaren.ekyc_sdk.kyc_flow.server_url.ApiProperties;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import com.google.gson.GsonBuilder;

import io.reactivex.Single;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class ServerCall {
    private Api api;

    public ServerCall() {
        // Connect and read each give up after 60 seconds; no write timeout is set, so OkHttp's
        // default applies while upload bodies are sent.
        OkHttpClient okHttp = new OkHttpClient.Builder()
                .connectTimeout(60, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .build();
        api = new Retrofit.Builder()
                .baseUrl(ApiProperties.getProperty("endpoint"))
                .client(okHttp)
                // Calls answer on the main thread, as Retrofit's Android platform does.
                .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                .addConverterFactory(GsonConverterFactory.create(new GsonBuilder().disableHtmlEscaping().create()))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(Api.class);
    }

    public Call<UploadImageModel> uploadVideo(String auth, MultipartBody.Part video, RequestBody id) {
        return this.api.uploadVideo(ApiProperties.getProperty("upload_video_path"), auth, video, id);
    }


    /**
     * NRIC and passport uploads share "upload_image_path" and differ only in the parts they send.
     */
    public Call<UploadImageModel> uploadNricImage(String auth, MultipartBody.Part frontImage, MultipartBody.Part backImage, RequestBody id) {
        return this.api.uploadNricImage(ApiProperties.getProperty("upload_image_path"), auth, frontImage, backImage, id);
    }

    public Call<UploadImageModel> uploadPassportImage(String auth, MultipartBody.Part image, RequestBody passportDetails, RequestBody id) {
        return this.api.uploadPassportImage(ApiProperties.getProperty("upload_image_path"), auth, image, passportDetails, id);
    }

    public Single<GenerateUserIdModel> generateUserId(String auth) {
        HashMap<String, String> headerMap = new HashMap<>();
        // The "Bearer " prefix is added here, so auth must be the bare, non-null token; an already
        // prefixed token would be doubled.
        headerMap.put("Authorization", "Bearer ".concat(auth));
        return api.generateUserId(ApiProperties.getProperty("userid_path"), headerMap);
    }

    public Single<EncryptedResult> getResult(String auth, String id) {
        // Here auth is passed through unchanged, so the caller supplies the complete Authorization
        // value.
        return api.getResult(ApiProperties.getProperty("detect_path"), auth, id);
    }
}
