package com.prilaren.ekyc_sdk.kyc_flow.server;

import com.prilaren.ekyc_sdk.kyc_flow.home.model.UploadImageModel.UploadImageModel;
import com.prilaren.ekyc_sdk.kyc_flow.home.model.encrypted_result_model.EncryptedResult;
import com.prilaren.ekyc_sdk.kyc_flow.home.model.generate_user_id.GenerateUserIdModel;

import ec.a0_2;

import java.util.HashMap;

import ra.h_2;

public interface Api {
    @vc.l_2
    @vc.o_2
    sc.b_2<UploadImageModel> uploadVideo(@vc.y_2 String path, @vc.i_2("Authorization") String authorization,
                                         @vc.q_2 ec.t_2.c_2 video, @vc.q_2("id") a0_2 id);

    @vc.l_2
    @vc.o_2
    sc.b_2<UploadImageModel> uploadNricImage(@vc.y_2 String path, @vc.i_2("Authorization") String authorization,
                                             @vc.q_2 ec.t_2.c_2 frontImage, @vc.q_2 ec.t_2.c_2 backImages,
                                             @vc.q_2("id") a0_2 id);

    @vc.l_2
    @vc.o_2
    sc.b_2<UploadImageModel> uploadPassportImage(@vc.y_2 String path, @vc.i_2("Authorization") String authorization,
                                                 @vc.q_2 ec.t_2.c_2 image, @vc.q_2("passport_details") a0_2 passportno,
                                                 @vc.q_2("id") a0_2 id);

    @vc.f_2
    h_2<GenerateUserIdModel> generateUserId(@vc.y_2 String path, @vc.j_2 HashMap<String, String> headers);

    @vc.f_2
    h_2<EncryptedResult> getResult(@vc.y_2 String path, @vc.i_2("Authorization") String authorization,
                                   @vc.t_2(value = "id", encoded = true) String userId);
}
