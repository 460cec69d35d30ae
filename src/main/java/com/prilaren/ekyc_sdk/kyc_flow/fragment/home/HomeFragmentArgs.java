/*
 * Holds the two arguments the home screen opens with, a GenerateUserIdModel and an access token
 * string, stored by name in a HashMap. fromBundle reads and checks them from a Bundle, toBundle
 * writes them back, and Builder creates or edits a set before build() copies it into a new
 * instance. Both values are required: fromBundle and the Builder setters reject a missing or null
 * value with IllegalArgumentException. equals and hashCode compare by value, so two instances with
 * equal models and tokens match.
 */
package com.prilaren.ekyc_sdk.kyc_flow.fragment.home;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.prilaren.ekyc_sdk.kyc_flow.home.model.generate_user_id.GenerateUserIdModel;

import java.io.Serializable;
import java.util.HashMap;

public class HomeFragmentArgs {
    /**
     * Holds at most the keys userIdModel and accessToken; a getter returns null for a key that is
     * absent.
     */
    private final HashMap arguments;

    /**
     * Used by fromBundle, which fills the map itself after its checks.
     */
    private HomeFragmentArgs() {
        this.arguments = new HashMap();
    }

    private HomeFragmentArgs(HashMap argumentsMap) {
        // The map is copied so that a Builder changed after build() cannot alter this instance.
        HashMap map = new HashMap();
        this.arguments = map;
        map.putAll(argumentsMap);
    }

    @NonNull
    public static HomeFragmentArgs fromBundle(@NonNull Bundle bundle) {
        HomeFragmentArgs args = new HomeFragmentArgs();
        // The class loader is set before any read so the Bundle can rebuild the model object it
        // stores.
        bundle.setClassLoader(HomeFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("userIdModel")) {
            // A runtime check that the model type can live in a Bundle; if it is neither
            // Parcelable nor Serializable, nothing is read.
            if (!Parcelable.class.isAssignableFrom(GenerateUserIdModel.class) && !Serializable.class.isAssignableFrom(GenerateUserIdModel.class)) {
                throw new UnsupportedOperationException(GenerateUserIdModel.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            } else {
                // bundle.get returns the stored object cast to the model type; a stored object of
                // another type throws ClassCastException.
                GenerateUserIdModel model = (GenerateUserIdModel)bundle.get("userIdModel");
                if (model == null) {
                    throw new IllegalArgumentException("Argument \"userIdModel\" is marked as non-null but was passed a null value.");
                } else {
                    args.arguments.put("userIdModel", model);
                    // The model is checked first, so a bundle missing both keys reports
                    // userIdModel as missing.
                    if (bundle.containsKey("accessToken")) {
                        String accessToken = bundle.getString("accessToken");
                        if (accessToken == null) {
                            throw new IllegalArgumentException("Argument \"accessToken\" is marked as non-null but was passed a null value.");
                        } else {
                            args.arguments.put("accessToken", accessToken);
                            return args;
                        }
                    } else {
                        throw new IllegalArgumentException("Required argument \"accessToken\" is missing and does not have an android:defaultValue");
                    }
                }
            }
        } else {
            throw new IllegalArgumentException("Required argument \"userIdModel\" is missing and does not have an android:defaultValue");
        }
    }

    public boolean equals(Object object) {
        if (this == object) {
            return true;
        } else if (object != null && this.getClass() == object.getClass()) {
            HomeFragmentArgs that = (HomeFragmentArgs)object;
            // Instances are equal only if each key is present in both or in neither, and its
            // values are equal or both null; the labelled block breaks out to true once the token
            // also matches.
            if (this.arguments.containsKey("userIdModel") != that.arguments.containsKey("userIdModel")) {
                return false;
            } else if (this.getUserIdModel() != null) {
                if (!this.getUserIdModel().equals(that.getUserIdModel())) {
                    return false;
                }
            } else if (that.getUserIdModel() != null) {
                return false;
            }
            boolean result;
            tokensMatch: {
                if (this.arguments.containsKey("accessToken") == that.arguments.containsKey("accessToken")) {
                    if (this.getAccessToken() != null) {
                        if (this.getAccessToken().equals(that.getAccessToken())) {
                            break tokensMatch;
                        }
                    } else if (that.getAccessToken() == null) {
                        break tokensMatch;
                    }
                }

                result = false;
                return result;
            }

            result = true;
            return result;
        } else {
            return false;
        }
    }

    @NonNull
    public String getAccessToken() {
        return (String)this.arguments.get("accessToken");
    }

    @NonNull
    public GenerateUserIdModel getUserIdModel() {
        return (GenerateUserIdModel)this.arguments.get("userIdModel");
    }

    public int hashCode() {
        int result;
        int userIdModelHash;
        if (this.getUserIdModel() != null) {
            userIdModelHash = this.getUserIdModel().hashCode();
        } else {
            userIdModelHash = 0;
        }

        // Example: a model hash of 1 with no token gives (1 + 31) * 31 = 992, and a token adds its
        // String hash to that.
        result = (userIdModelHash + 31) * 31;
        if (this.getAccessToken() != null) {
            result += this.getAccessToken().hashCode();
        }

        return result;
    }

    @NonNull
    public Bundle toBundle() {
        Bundle bundle = new Bundle();
        if (this.arguments.containsKey("userIdModel")) {
            GenerateUserIdModel model = (GenerateUserIdModel)this.arguments.get("userIdModel");
            // A null model also goes through putParcelable, so the key is present with a null
            // value.
            if (Parcelable.class.isAssignableFrom(GenerateUserIdModel.class) || model == null) {
                bundle.putParcelable("userIdModel", (Parcelable)Parcelable.class.cast(model));
            } else {
                // Reached only when the model type is not Parcelable: Serializable is tried next,
                // otherwise it throws the same error as fromBundle.
                if (!Serializable.class.isAssignableFrom(GenerateUserIdModel.class)) {
                    throw new UnsupportedOperationException(GenerateUserIdModel.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                }

                bundle.putSerializable("userIdModel", (Serializable)Serializable.class.cast(model));
            }
        }

        if (this.arguments.containsKey("accessToken")) {
            bundle.putString("accessToken", (String)this.arguments.get("accessToken"));
        }

        return bundle;
    }

    public String toString() {
        StringBuilder builder = new StringBuilder("HomeFragmentArgs{userIdModel=").append(this.getUserIdModel()).append(", accessToken=");
        builder.append(this.getAccessToken());
        builder.append("}");
        return builder.toString();
    }

    /**
     * Starts from an existing instance or from both values, and lets either value be replaced
     * before build().
     */
    public static class Builder {
        private final HashMap arguments;

        public Builder(@NonNull HomeFragmentArgs original) {
            HashMap map = new HashMap();
            this.arguments = map;
            // The map is copied, so edits made through this Builder leave original unchanged.
            map.putAll(original.arguments);
        }

        public Builder(@NonNull GenerateUserIdModel userIdModel, @NonNull String accessToken) {
            HashMap map = new HashMap();
            this.arguments = map;
            // The checks run in order, so a null model is reported even when the token is null
            // too.
            if (userIdModel == null) {
                throw new IllegalArgumentException("Argument \"userIdModel\" is marked as non-null but was passed a null value.");
            } else {
                map.put("userIdModel", userIdModel);
                if (accessToken == null) {
                    throw new IllegalArgumentException("Argument \"accessToken\" is marked as non-null but was passed a null value.");
                } else {
                    map.put("accessToken", accessToken);
                }
            }
        }

        @NonNull
        public HomeFragmentArgs build() {
            return new HomeFragmentArgs(this.arguments);
        }

        @NonNull
        public String getAccessToken() {
            return (String)this.arguments.get("accessToken");
        }

        @NonNull
        public GenerateUserIdModel getUserIdModel() {
            return (GenerateUserIdModel)this.arguments.get("userIdModel");
        }

        @NonNull
        public HomeFragmentArgs.Builder setAccessToken(@NonNull String accessToken) {
            // The setters refuse null, so both values stay non-null once this Builder has set
            // them.
            if (accessToken == null) {
                throw new IllegalArgumentException("Argument \"accessToken\" is marked as non-null but was passed a null value.");
            } else {
                this.arguments.put("accessToken", accessToken);
                return this;
            }
        }

        @NonNull
        public HomeFragmentArgs.Builder setUserIdModel(@NonNull GenerateUserIdModel userIdModel) {
            if (userIdModel == null) {
                throw new IllegalArgumentException("Argument \"userIdModel\" is marked as non-null but was passed a null value.");
            } else {
                this.arguments.put("userIdModel", userIdModel);
                return this;
            }
        }
    }
}
