/*
 * Declares the Retrofit endpoints the SDK calls, with every route passed in at call time through
 * @Url, so ServerCall supplies each path and none is fixed here. The three uploads are multipart
 * POSTs that return a Call, which the caller must enqueue or execute. The user-id and result
 * lookups are GETs that return RxJava Singles, which send the request only when subscribed.
 */
package com.prilaren.ekyc_sdk.kyc_flow.server;

import com.prilaren.ekyc_sdk.kyc_flow.home.model.UploadImageModel.UploadImageModel;
import com.prilaren.ekyc_sdk.kyc_flow.home.model.encrypted_result_model.EncryptedResult;
import com.prilaren.ekyc_sdk.kyc_flow.home.model.generate_user_id.GenerateUserIdModel;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import java.util.HashMap;

import io.reactivex.Single;
import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.HeaderMap;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface Api {
    @Multipart
    @POST
    Call<UploadImageModel> uploadVideo(@Url String path, @Header("Authorization") String authorization,
                                         @Part MultipartBody.Part video, @Part("id") RequestBody id);

    /**
     * Front and back images travel as two separate file parts of one request, next to the "id"
     * text part.
     */
    @Multipart
    @POST
    Call<UploadImageModel> uploadNricImage(@Url String path, @Header("Authorization") String authorization,
                                             @Part MultipartBody.Part frontImage, @Part MultipartBody.Part backImage,
                                             @Part("id") RequestBody id);

    @Multipart
    @POST
    Call<UploadImageModel> uploadPassportImage(@Url String path, @Header("Authorization") String authorization,
                                                 @Part MultipartBody.Part image, @Part("passport_details") RequestBody passportDetails,
                                                 @Part("id") RequestBody id);

    /**
     * The headers arrive as a map, so ServerCall can build the Bearer value itself, unlike the
     * other methods, which take the Authorization value as given.
     */
    @GET
    Single<GenerateUserIdModel> generateUserId(@Url String path, @HeaderMap HashMap<String, String> headers);

    /**
     * With encoded = true Retrofit inserts the id as is, without percent-encoding it, so the
     * caller must pass a value that is already URL-safe.
     */
    @GET
    Single<EncryptedResult> getResult(@Url String path, @Header("Authorization") String authorization,
                                   @Query(value = "id", encoded = true) String userId);
}
