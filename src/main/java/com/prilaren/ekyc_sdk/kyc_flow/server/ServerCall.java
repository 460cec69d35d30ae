package com.prilaren.ekyc_sdk.kyc_flow.server;

import com.prilaren.ekyc_sdk.kyc_flow.home.model.UploadImageModel.UploadImageModel;
import com.prilaren.ekyc_sdk.kyc_flow.home.model.encrypted_result_model.EncryptedResult;
import com.prilaren.ekyc_sdk.kyc_flow.home.model.generate_user_id.GenerateUserIdModel;
import com.prilaren.ekyc_sdk.kyc_flow.server_url.ApiProperties;

import ec.a0_2;
import ec.q_2;
import ec.t_2;
import ec.u_2;

import fc.c_2;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.Proxy;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

import p7.i_2;
import p7.j_2;

import sb.b_2;

import sc.e_2;
import sc.o_2;
import sc.s_2;
import sc.w_2;
import sc.x_2;

import tc.h_2;

import uc.a_2;

public class ServerCall {
    private Api api;

    public ServerCall() {
        u_2.a_2 okHttpBuilder = new u_2.a_2();
        TimeUnit unit = TimeUnit.SECONDS;
        b_2.e(unit, "unit");
        okHttpBuilder.u = c_2.b(unit);
        okHttpBuilder.v = c_2.b(unit);
        u_2 okHttp = new u_2(okHttpBuilder);

        s_2 platform = s_2.c;
        ArrayList converterFactories = new ArrayList<>();
        ArrayList callFactories = new ArrayList<>();

        String baseUrl = ApiProperties.getProperty("endpoint");
        Objects.requireNonNull(baseUrl, "baseUrl == null");
        q_2.l.getClass();
        q_2.a_2 urlBuilder = new q_2.a_2();
        urlBuilder.c(null, baseUrl);
        q_2 apiUrl = urlBuilder.a();
        List<String> pathSegments = apiUrl.g;
        if ("".equals(pathSegments.get(pathSegments.size() - 1))) {
            // A <base> path component must be empty or end with '/'.
            j_2 httpClient = new j_2();
            httpClient.i = false;
            i_2 gson = httpClient.a();
            converterFactories.add(new a_2(gson));
            callFactories.add(new h_2());
            Executor callbackExecutor = platform.a();

            ArrayList callAdapterFactories = new ArrayList<>(callFactories);
            sc.j_2 executorFactory = new sc.j_2(callbackExecutor);
            callAdapterFactories.addAll(platform.a ? Arrays.asList(e_2.a, executorFactory)
                    : Collections.singletonList(executorFactory));

            // Make a defensive copy of the converters.
            ArrayList converterFactories2 = new ArrayList<>(
                    1 + converterFactories.size() + (platform.a ? 1 : 0));

            converterFactories2.add(new sc.a_2());
            converterFactories2.addAll(converterFactories);
            converterFactories2.addAll(
                    platform.a ? Collections.singletonList(o_2.a) : Collections.emptyList());

            x_2 retrofit = new x_2(okHttp, apiUrl, Collections.unmodifiableList(converterFactories2),
                    Collections.unmodifiableList(callAdapterFactories));

            Class<Api> service = Api.class;
            if (!service.isInterface()) {
                throw new IllegalArgumentException("API declarations must be interfaces.");
            }
            ArrayDeque<Class<?>> check = new ArrayDeque<>(1);
            check.add(service);
            while (!check.isEmpty()) {
                Class<?> candidate = check.removeFirst();
                if (candidate.getTypeParameters().length != 0) {
                    StringBuilder message = new StringBuilder("Type parameters are unsupported on ")
                            .append(candidate.getName());
                    if (candidate != service) {
                        message.append(" which is an interface of ")
                                .append(service.getName());
                    }
                    throw new IllegalArgumentException(message.toString());
                }
                Collections.addAll(check, candidate.getInterfaces());
            }
            if (retrofit.f) {
                s_2 platform1 = s_2.c;
                for (Method method : service.getDeclaredMethods()) {
                    if ((!platform1.a || !method.isDefault()) && !Modifier.isStatic(method.getModifiers())) {
                        retrofit.b(method);
                    }
                }
            }

            api = (Api) Proxy.newProxyInstance(
                    service.getClassLoader(), new Class<?>[]{service}, new w_2(retrofit));
        } else {
            throw new IllegalArgumentException("baseUrl must end in /: " + apiUrl);
        }

    }

    public sc.b_2<UploadImageModel> uploadVideo(String auth, t_2.c_2 image, a0_2 id) {
        return this.api.uploadVideo(ApiProperties.getProperty("upload_video_path"), auth, image, id);
    }


    public sc.b_2<UploadImageModel> uploadNricImage(String auth, t_2.c_2 image1, t_2.c_2 image2, a0_2 id) {
        return this.api.uploadNricImage(ApiProperties.getProperty("upload_image_path"), auth, image1, image2, id);
    }

    public sc.b_2<UploadImageModel> uploadPassportImage(String auth, t_2.c_2 image, a0_2 passportNo, a0_2 id) {
        return this.api.uploadPassportImage(ApiProperties.getProperty("upload_image_path"), auth, image, passportNo, id);
    }

    public ra.h_2<GenerateUserIdModel> generateUserId(String auth) {
        HashMap<String, String> headerMap = new HashMap<>();
        headerMap.put("Authorization", "Bearer ".concat(auth));
        return api.generateUserId(ApiProperties.getProperty("userid_path"), headerMap);
    }

    public ra.h_2<EncryptedResult> getResult(String auth, String id) {
        return api.getResult(ApiProperties.getProperty("detect_path"), auth, id);
    }
}
