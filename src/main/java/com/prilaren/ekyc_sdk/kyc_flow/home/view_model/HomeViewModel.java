/*
 * Drives the home verification flow. Screens store captured files, base64 images, the selfie video
 * and passport details in LiveData, then call uploadImage, which chains into uploadVideo when the
 * image upload succeeds. getUserId fetches the user id and passes its encryption settings to
 * Crypto.setProperties. getResult later decrypts the result payload through Crypto.decrypt and
 * publishes a ResultModel. The Retrofit uploads report through loading, error LiveData and toasts.
 * The Rx requests run on the io scheduler, deliver on the main thread, and are held in
 * compositeDisposable until onCleared.
 */
package com.prilaren.ekyc_sdk.kyc_flow.home.view_model;

import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.Base64;
import android.widget.Toast;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.prilaren.ekyc_sdk.kyc_flow.fragment.error_model.ErrorModel;
import com.prilaren.ekyc_sdk.kyc_flow.home.model.FilesModelNric;
import com.prilaren.ekyc_sdk.kyc_flow.home.model.FilesModelPassport;
import com.prilaren.ekyc_sdk.kyc_flow.home.model.ResultModel;
import com.prilaren.ekyc_sdk.kyc_flow.home.model.UploadImageModel.UploadImageModel;
import com.prilaren.ekyc_sdk.kyc_flow.home.model.detect_model.DetectModel;
import com.prilaren.ekyc_sdk.kyc_flow.home.model.detect_model.NricData;
import com.prilaren.ekyc_sdk.kyc_flow.home.model.detect_model.PassportData;
import com.prilaren.ekyc_sdk.kyc_flow.home.model.encrypted_result_model.EncryptedResult;
import com.prilaren.ekyc_sdk.kyc_flow.home.model.generate_user_id.GenerateUserIdModel;
import com.prilaren.ekyc_sdk.kyc_flow.server.ServerCall;
import com.prilaren.ekyc_sdk.kyc_flow.utility.Crypto;
import com.prilaren.ekyc_sdk.kyc_flow.utility.KYCStaticContent;
import com.otaliastudios.cameraview.VideoResult;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Objects;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import io.reactivex.Single;

import io.reactivex.disposables.CompositeDisposable;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Extends AndroidViewModel so it outlives configuration changes and receives the Application in
 * its constructor.
 */
public class HomeViewModel extends AndroidViewModel {
    //region ..........................Variables.............................
    public MutableLiveData<Boolean> loading = new MutableLiveData<>();
    public MutableLiveData<Boolean> backable = new MutableLiveData<>();
    public MutableLiveData<String> loadingText = new MutableLiveData<>();

    /**
     * Set to true only after the video upload succeeds, which is the last step of the upload
     * chain.
     */
    public MutableLiveData<Boolean> dataUploaded = new MutableLiveData<>();
    public MutableLiveData<Bitmap> passport = new MutableLiveData<>();
    public MutableLiveData<Bitmap> frontCard = new MutableLiveData<>();
    public MutableLiveData<Bitmap> backCard = new MutableLiveData<>();
    /**
     * Receives the ResultModel from getResult, which pairs the detection data with the stored
     * base64 images and selfie path.
     */
    public MutableLiveData<ResultModel> resultRawResponse = new MutableLiveData<>();
    /**
     * Holds the Throwable message when getResult fails, and that message may itself be null.
     */
    public MutableLiveData<String> errorResult = new MutableLiveData<>();
    public MutableLiveData<ErrorModel> imageUploadErrorData = new MutableLiveData<>();
    public MutableLiveData<ErrorModel> videoUploadErrorData = new MutableLiveData<>();
    /**
     * uploadVideo reads the file from this value, so it must be set before an image upload
     * succeeds or requireNonNull throws.
     */
    public MutableLiveData<VideoResult> selfieResult = new MutableLiveData<>();
    public MutableLiveData<String> selfieRawPath = new MutableLiveData<>();
    public MutableLiveData<GenerateUserIdModel> userIdData = new MutableLiveData<>();
    /**
     * uploadImage needs frontCardFile and backCardFile for NRIC or passportFile otherwise, and
     * throws NullPointerException when the needed one is unset.
     */
    public MutableLiveData<File> passportFile = new MutableLiveData<>();
    public MutableLiveData<File> frontCardFile = new MutableLiveData<>();
    public MutableLiveData<File> backCardFile = new MutableLiveData<>();
    /**
     * Base64 strings that getResult passes unchanged into FilesModelNric or FilesModelPassport.
     * They are not uploaded.
     */
    public MutableLiveData<String> b64Passport = new MutableLiveData<>();
    public MutableLiveData<String> b64FrontCard = new MutableLiveData<>();
    public MutableLiveData<String> b64BackCard = new MutableLiveData<>();

    /**
     * Sent as a form part beside the passport image in uploadImage.
     */
    public MutableLiveData<String> passportDetails = new MutableLiveData<>();
    /**
     * Owns the Rx subscriptions from getUserId and getResult so that onCleared can dispose them.
     */
    private CompositeDisposable compositeDisposable = new CompositeDisposable();
    //endregion

    //region ..........................Class & Global Functions............................

    private RequestBody createRequestBody(File file) {
        return RequestBody.create(MediaType.Companion.parse("image/*"), file);
    }

    /**
     * Starts the two-step upload. It builds a multipart request for the document type, and when
     * the server replies with a non-error status it calls uploadVideo with the same user and
     * token. A verificationType equal to VerificationType.NRIC sends the front and back images,
     * and any other value is handled as a passport.
     */
    public void uploadImage(Context mContext, String mUserId, String mAccessToken, int verificationType) {

        ServerCall serverCall = new ServerCall();
        Call<UploadImageModel> call = null;
        if (verificationType == KYCStaticContent.VerificationType.NRIC) {
            String ioFrontCardFile = getMediaType(Objects.requireNonNull(frontCardFile.getValue()));
            String ioBackCardFile = getMediaType(Objects.requireNonNull(backCardFile.getValue()));

            RequestBody reqFileFront = RequestBody.create(MediaType.Companion.parse(ioFrontCardFile), Objects.requireNonNull(frontCardFile.getValue()));
            RequestBody reqFileBack = RequestBody.create(MediaType.Companion.parse(ioBackCardFile), Objects.requireNonNull(backCardFile.getValue()));
            MultipartBody.Part front_mykad = MultipartBody.Part.Companion.createFormData("front_mykad", Objects.requireNonNull(frontCardFile.getValue()).getName(), reqFileFront);
            MultipartBody.Part backFile = MultipartBody.Part.Companion.createFormData("back_mykad", Objects.requireNonNull(backCardFile.getValue()).getName(), reqFileBack);
            // The user id goes as a plain part whose type is parsed from MultipartBody.FORM's
            // string form, "multipart/form-data".
            RequestBody userId = RequestBody.create(MediaType.Companion.parse(String.valueOf(MultipartBody.FORM)), mUserId);

            // Prefixes the token with "Bearer ". String.concat throws NullPointerException if
            // mAccessToken is null.
            call = serverCall.uploadNricImage("Bearer ".concat(mAccessToken), front_mykad, backFile, userId);

        } else {
            String mediaTypeString = getMediaType(Objects.requireNonNull(passportFile.getValue()));
            RequestBody reqFile = RequestBody.create(MediaType.Companion.parse(mediaTypeString), Objects.requireNonNull(passportFile.getValue()));
            MultipartBody.Part passport = MultipartBody.Part.Companion.createFormData("passport", Objects.requireNonNull(passportFile.getValue()).getName(), reqFile);
            // The passport details travel as their own part, so setPassportDetails must be called
            // before this.
            RequestBody mDetails = RequestBody.create(MediaType.Companion.parse(String.valueOf(MultipartBody.FORM)), passportDetails.getValue());
            RequestBody userId = RequestBody.create(MediaType.Companion.parse(String.valueOf(MultipartBody.FORM)), mUserId);
            call = serverCall.uploadPassportImage("Bearer ".concat(mAccessToken), passport, mDetails, userId);
        }

        if (call != null) {
            call.enqueue(new Callback<UploadImageModel>() {
                @Override
                public void onResponse(Call<UploadImageModel> call, Response<UploadImageModel> response) {
                    // Any body status other than "error" continues to uploadVideo. loading is not
                    // cleared here, so the indicator stays on through both uploads.
                    if (response.body() != null) {
                        if (!response.body().getStatus().equals("error")) {
                            uploadVideo(mContext, mUserId, mAccessToken);
                        } else {
                            loading.setValue(false);
                            Toast.makeText(mContext, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        // With no parsed body, the HTTP failure becomes an ErrorModel. For
                        // example, a 413 reply gives the code "error 413" and the reply's reason
                        // phrase as the message.
                        loading.setValue(false);
                        String rawResponse = String.valueOf(response.raw());
                        if (response.errorBody() != null) {
                            try {
                                String code = "error " + response.raw().code();
                                String message = response.raw().message();
                                ErrorModel error = new ErrorModel();
                                error.setCode(code);
                                error.setMessage(message);
                                imageUploadErrorData.setValue(error);
                            } catch (Exception ignored) {
                                // If building or posting the ErrorModel throws, a toast shows the
                                // HTTP code instead.
                                ignored.printStackTrace();
                                Toast.makeText(mContext, "An error occurred. Image error code " + response.raw().code() + ".", Toast.LENGTH_LONG).show();
                            }
                        } else {
                            // Reached when the response has neither a parsed body nor an error
                            // body.
                            loading.setValue(false);
                            Toast.makeText(mContext, "An error occurred. Please try again.", Toast.LENGTH_SHORT).show();
                        }
                    }
                }

                @Override
                public void onFailure(Call<UploadImageModel> call, Throwable t) {
                    // Network and conversion failures end the chain with a generic toast, and
                    // nothing is posted to imageUploadErrorData.
                    loading.setValue(false);
                    Toast.makeText(mContext, "An error occurred. Please try again.", Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    /**
     * Second upload step, called only from uploadImage's success path. It sends the selfie video
     * with the user id. Success is judged by the nested data status, not the top-level status that
     * the image step checks.
     */
    private void uploadVideo(Context mContext, String mUserId, String mAccessToken) {
        ServerCall serverCall = new ServerCall();

        // requireNonNull throws here if no selfie result was stored through setSelfieVideoResult.
        File file = Objects.requireNonNull(selfieResult.getValue()).getFile();
        String mediaTypeString = getMediaType(file);
        RequestBody reqFile = RequestBody.create(MediaType.Companion.parse(mediaTypeString), selfieResult.getValue().getFile());
        MultipartBody.Part video = MultipartBody.Part.Companion.createFormData("video", selfieResult.getValue().getFile().getName(), reqFile);
        RequestBody userId = RequestBody.create(MediaType.Companion.parse(String.valueOf(MultipartBody.FORM)), mUserId);

        Call<UploadImageModel> call = serverCall.uploadVideo("Bearer ".concat(mAccessToken), video, userId);

        call.enqueue(new Callback<UploadImageModel>() {
            @Override
            public void onResponse(Call<UploadImageModel> call, Response<UploadImageModel> response) {
                if (response.body() != null) {
                    if (!response.body().getData().getStatus().equals("error")) {
                        // On success it shows the nested message and sets dataUploaded. loading is
                        // left for the observer to clear.
                        Toast.makeText(mContext, response.body().getData().getMessage(), Toast.LENGTH_SHORT).show();
                        dataUploaded.setValue(true);
                    } else {
                        loading.setValue(false);
                        // The error branch shows the top-level message, not the nested one.
                        Toast.makeText(mContext, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                    }

                } else {
                    loading.setValue(false);
                    String rawResponse = String.valueOf(response.raw());
                    if (response.errorBody() != null) {
                        try {
                            String code = "error " + response.raw().code();
                            String message = response.raw().message();

                            ErrorModel error = new ErrorModel();
                            error.setCode(code);
                            error.setMessage(message);
                            // Video failures go to their own LiveData, so observers can tell them
                            // apart from image failures.
                            videoUploadErrorData.setValue(error);
                        } catch (Exception ignored) {
                            ignored.printStackTrace();
                            Toast.makeText(mContext, "An error occurred. Unable to retrieve error message.", Toast.LENGTH_LONG).show();
                        }
                    } else {
                        loading.setValue(false);
                        Toast.makeText(mContext, "An error occurred. Please try again.", Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<UploadImageModel> call, Throwable t) {
                loading.setValue(false);
                Toast.makeText(mContext, "An error occurred. Please try again.", Toast.LENGTH_SHORT).show();
            }
        });
    }

    // Content type from the file's URL connection, or null when it cannot be opened
    private String getMediaType(File file) {
        String mediaTypeString = null;
        try {
            URL url = file.toURI().toURL();
            URLConnection uc = url.openConnection();
            mediaTypeString = uc.getContentType();
            // The content type is assigned before the stream opens, so if opening or closing
            // throws, the type already read is still returned.
            uc.getInputStream().close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return mediaTypeString;
    }

    /**
     * Fetches a user id on the io scheduler, with the token passed as given and no "Bearer "
     * prefix. On error it posts null, so observers of userIdData must treat null as failure.
     */
    public void getUserId(String token) {
        ServerCall serverCall = new ServerCall();
        Single<GenerateUserIdModel> single = serverCall.generateUserId(token).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        DisposableSingleObserver<GenerateUserIdModel> observer = new DisposableSingleObserver<GenerateUserIdModel>() {
            @Override
            public void onError(Throwable e) {
                userIdData.setValue(null);
            }

            @Override
            public void onSuccess(GenerateUserIdModel model) {
                // The model is posted before the map is built, so observers see it even if reading
                // the nested encryption fields throws.
                userIdData.setValue(model);
                // Double-brace initialization makes an anonymous HashMap subclass with the keys
                // "id", "key", "iv" and "alg".
                Crypto.setProperties(new HashMap<String, String>() {{
                    put("id", model.getData().getId());
                    put("key", model.getData().getEncryption().getKey());
                    put("iv", model.getData().getEncryption().getIv());
                    put("alg", model.getData().getEncryption().getAlgorithm());
                }});
            }
        };
        single.subscribe(observer);
        // Added after subscribe so that onCleared, by disposing the composite, cancels the request
        // if it is still pending.
        compositeDisposable.add(observer);
    }

    /**
     * Fetches the encrypted result with a Bearer token. If the status is "success" in any case, it
     * decodes the base64 payload, decrypts it and parses the UTF-8 JSON into NricData or
     * PassportData by mType. A ResultModel is published on every success callback, even when the
     * status differs or decryption fails.
     */
    public void getResult(String accessToken, String userId, int mType) {
        ServerCall serverCall = new ServerCall();
        Single<EncryptedResult> single = serverCall.getResult("Bearer ".concat(accessToken), userId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        DisposableSingleObserver<EncryptedResult> observer = new DisposableSingleObserver<EncryptedResult>() {
            @Override
            public void onError(Throwable e) {
                // Clears loading and posts the error message, and no ResultModel is published.
                loading.setValue(false);
                errorResult.setValue(e.getMessage());
            }

            @Override
            public void onSuccess(EncryptedResult encryptedResult) {
                // setValue notifies active observers at once, so they see "Success" before the
                // text is cleared at the end of this callback.
                loadingText.setValue("Success");
                DetectModel data = new DetectModel(encryptedResult);
                if (encryptedResult.getStatus().equalsIgnoreCase("success")) {
                    String encData = encryptedResult.getData().getEncryptedData();
                    try {
                        // A malformed base64 string makes Base64.decode throw
                        // IllegalArgumentException, which the catch below handles.
                        byte[] base64EncryptedBytes = Base64.decode(encryptedResult.getData().getEncryptedData(), Base64.DEFAULT);
                        String out = new String(Crypto.decrypt(base64EncryptedBytes), StandardCharsets.UTF_8);
                        GsonBuilder gsonBuilder = new GsonBuilder();
                        gsonBuilder.disableHtmlEscaping();
                        Gson gson = gsonBuilder.create();
                        // The same mType test later picks the files model, so the parsed class and
                        // the files always match.
                        if (mType == KYCStaticContent.VerificationType.NRIC)
                            data.setNdata(gson.fromJson(out, NricData.class));
                        else
                            data.setPdata(gson.fromJson(out, PassportData.class));
                    } catch (Exception e) {
                        // A decode, decrypt or parse failure is only logged. The DetectModel then
                        // holds only what its constructor took from encryptedResult, and
                        // publishing still goes ahead.
                        e.printStackTrace();
                    }
                }
                if (mType == KYCStaticContent.VerificationType.NRIC) {
                    // Passes whatever these LiveData hold, which may be null for images or a
                    // selfie path never stored.
                    FilesModelNric files = new FilesModelNric(b64FrontCard.getValue(), b64BackCard.getValue(), selfieRawPath.getValue());
                    resultRawResponse.setValue(new ResultModel(data, files));
                } else {
                    FilesModelPassport files = new FilesModelPassport(b64Passport.getValue(), selfieRawPath.getValue());
                    resultRawResponse.setValue(new ResultModel(data, files));
                }
                loadingText.setValue("");
                // loading is cleared only after the result is posted, so observers get the data
                // before the indicator stops.
                loading.setValue(false);
            }
        };
        single.subscribe(observer);
        compositeDisposable.add(observer);
    }

    /**
     * Every setter here uses setValue, which must run on the main thread. uploadImage reads this
     * file.
     */
    public void setPassportFile(File passportFile) {
        this.passportFile.setValue(passportFile);
    }

    public void setFrontCardFile(File frontCardFile) {
        this.frontCardFile.setValue(frontCardFile);
    }

    public void setBackCardFile(File backCardFile) {
        this.backCardFile.setValue(backCardFile);
    }

    /**
     * Stored only for the FilesModelPassport that getResult builds.
     */
    public void setPassportEncoded(String passportEncoded) {
        this.b64Passport.setValue(passportEncoded);
    }

    public void setFrontCardEncoded(String frontCardEncoded) {
        this.b64FrontCard.setValue(frontCardEncoded);
    }

    public void setBackCardEncoded(String backCardEncoded) {
        this.b64BackCard.setValue(backCardEncoded);
    }

    /**
     * AndroidViewModel needs the Application, so instances come from a factory that supplies it,
     * such as ViewModelProvider's AndroidViewModelFactory.
     */
    public HomeViewModel(Application application) {
        super(application);
    }

    /**
     * Uploaded by uploadImage as the details part of the passport request.
     */
    public void setPassportDetails(String passportDetails) {
        this.passportDetails.setValue(passportDetails);
    }

    /**
     * uploadVideo reads getFile() from this result for both the request body and the part's file
     * name.
     */
    public void setSelfieVideoResult(VideoResult videoResult) {
        this.selfieResult.setValue(videoResult);
    }

    public void setPassportBitmap(Bitmap pass) {
        passport.setValue(pass);
    }

    public void setFrontCardBitmap(Bitmap frontCard) {
        this.frontCard.setValue(frontCard);
    }

    public void setBackCardBitmap(Bitmap backCard) {
        this.backCard.setValue(backCard);
    }

    @Override
    public void onCleared() {
        super.onCleared();
        // Disposing the composite cancels pending Rx requests, so their callbacks do not post to
        // LiveData after the ViewModel is cleared.
        compositeDisposable.dispose();
    }
    //endregion
}
