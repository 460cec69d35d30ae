/*
 * Carries one required navigation argument, a GenerateUserIdModel under the key "userIdModel", in
 * a private map that the args object and its Builder each hold. fromBundle reads the model from a
 * Bundle and rejects a missing or null value. toBundle writes it back as a Parcelable when the
 * model class implements Parcelable, and as a Serializable otherwise. Builder starts either from
 * an existing instance's map or from a non-null model. build copies that map into a new instance.
 * equals and hashCode depend only on the stored model, and equals also compares whether the key is
 * present.
 */
package com.prilaren.ekyc_sdk.kyc_flow.fragment.selfie_video;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.prilaren.ekyc_sdk.kyc_flow.home.model.generate_user_id.GenerateUserIdModel;

import java.io.Serializable;
import java.util.HashMap;

public class SelfieVideoFragmentArgs {

    /**
     * Raw map keyed by argument name; "userIdModel" is the only key this class reads or writes.
     */
    private final HashMap arguments = new HashMap();

    private SelfieVideoFragmentArgs() {
    }

    private SelfieVideoFragmentArgs(HashMap argumentsMap) {
        this.arguments.putAll(argumentsMap);
    }

    @NonNull

    public static SelfieVideoFragmentArgs fromBundle(@NonNull Bundle bundle) {
        SelfieVideoFragmentArgs selfieFragmentArgs = new SelfieVideoFragmentArgs();
        // Sets the class loader that the Bundle uses when it unmarshals stored values, so the
        // SDK's model class can be resolved when the value is read.
        bundle.setClassLoader(SelfieVideoFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("userIdModel")) {
            if (Parcelable.class.isAssignableFrom(GenerateUserIdModel.class) || Serializable.class.isAssignableFrom(GenerateUserIdModel.class)) {
                GenerateUserIdModel generateUserIdModel = (GenerateUserIdModel) bundle.get("userIdModel");
                // A key that is present but holds null is rejected, so an instance returned here
                // always holds a non-null model.
                if (generateUserIdModel == null) {
                    throw new IllegalArgumentException("Argument \"userIdModel\" is marked as non-null but was passed a null value.");
                }
                selfieFragmentArgs.arguments.put("userIdModel", generateUserIdModel);
                return selfieFragmentArgs;
            }
            throw new UnsupportedOperationException(GenerateUserIdModel.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
        throw new IllegalArgumentException("Required argument \"userIdModel\" is missing and does not have an android:defaultValue");
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        SelfieVideoFragmentArgs selfieFragmentArgs = (SelfieVideoFragmentArgs) obj;
        // Presence is compared first, so an instance that lacks the key never equals one that has
        // it, even though getUserIdModel returns null for the missing key.
        if (this.arguments.containsKey("userIdModel") != selfieFragmentArgs.arguments.containsKey("userIdModel")) {
            return false;
        }
        return getUserIdModel() == null ? selfieFragmentArgs.getUserIdModel() == null : getUserIdModel().equals(selfieFragmentArgs.getUserIdModel());
    }

    @NonNull
    public GenerateUserIdModel getUserIdModel() {
        return (GenerateUserIdModel) this.arguments.get("userIdModel");
    }

    public int hashCode() {
        // Same formula as a 31-based hash over one field; for example, a null model gives 31 + 0 =
        // 31.
        return 31 + (getUserIdModel() != null ? getUserIdModel().hashCode() : 0);
    }

    @NonNull

    public Bundle toBundle() {
        Bundle bundle = new Bundle();
        if (this.arguments.containsKey("userIdModel")) {
            GenerateUserIdModel generateUserIdModel = (GenerateUserIdModel) this.arguments.get("userIdModel");
            // A null model also takes the Parcelable branch, because casting null succeeds, and it
            // is stored as a null Parcelable.
            if ((Parcelable.class.isAssignableFrom(GenerateUserIdModel.class) || generateUserIdModel == null)) {
                bundle.putParcelable("userIdModel", (Parcelable) Parcelable.class.cast(generateUserIdModel));
            } else if (Serializable.class.isAssignableFrom(GenerateUserIdModel.class)) {
                // Reached when the class is not Parcelable. HomeActivity passes the model to
                // putSerializable, so the class is Serializable and this branch works.
                bundle.putSerializable("userIdModel", (Serializable) Serializable.class.cast(generateUserIdModel));
            } else {
                throw new UnsupportedOperationException(GenerateUserIdModel.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        }
        return bundle;
    }

    public String toString() {
        return "SelfieVideoFragmentArgs{userIdModel=" + getUserIdModel() + "}";
    }

    public static class Builder {
        private final HashMap arguments;

        public Builder(SelfieVideoFragmentArgs selfieVideoFragmentArgs) {
            // The builder gets its own map, so setUserIdModel does not change the source instance;
            // the model object itself is shared, not copied.
            HashMap hashMap = new HashMap();
            this.arguments = hashMap;
            hashMap.putAll(selfieVideoFragmentArgs.arguments);
        }

        public Builder(@NonNull GenerateUserIdModel generateUserIdModel) {
            this.arguments = new HashMap();
            // The explicit check is needed because @NonNull is not enforced at runtime.
            if (generateUserIdModel != null) {
                this.arguments.put("userIdModel", generateUserIdModel);
                return;
            }
            throw new IllegalArgumentException("Argument \"userIdModel\" is marked as non-null but was passed a null value.");
        }

        @NonNull
        public SelfieVideoFragmentArgs build() {
            // The private constructor copies the map, so later setter calls do not change
            // instances that were built earlier.
            return new SelfieVideoFragmentArgs(this.arguments);
        }

        @NonNull
        public GenerateUserIdModel getUserIdModel() {
            return (GenerateUserIdModel) this.arguments.get("userIdModel");
        }

        @NonNull
        public Builder setUserIdModel(@NonNull GenerateUserIdModel generateUserIdModel) {
            if (generateUserIdModel != null) {
                this.arguments.put("userIdModel", generateUserIdModel);
                return this;
            }
            throw new IllegalArgumentException("Argument \"userIdModel\" is marked as non-null but was passed a null value.");
        }
    }
}
