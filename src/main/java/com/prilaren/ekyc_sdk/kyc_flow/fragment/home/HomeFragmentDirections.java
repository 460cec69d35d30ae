/*
 * Supplies the navigation actions that leave the home screen. The back-card, front-card and
 * passport actions carry only an action id, while the selfie action also carries a
 * GenerateUserIdModel. HomeFragment builds these in event() and passes them to
 * NavController.navigate, which reads the action id and, for the selfie action, the Bundle from
 * getArguments.
 */
package com.prilaren.ekyc_sdk.kyc_flow.fragment.home;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.prilaren.ekyc_sdk.R;
import com.prilaren.ekyc_sdk.kyc_flow.home.model.generate_user_id.GenerateUserIdModel;

import java.io.Serializable;
import java.util.HashMap;

public class HomeFragmentDirections {
    /**
     * The private constructor leaves the static factory methods as the only way to get actions.
     */
    private HomeFragmentDirections() {
    }

    @NonNull
    public static NavDirections actionHomeFragmentToBackCardFragment() {
        // ActionOnlyNavDirections carries the action id with an empty argument Bundle.
        return new ActionOnlyNavDirections(R.id.action_homeFragment_to_backCardFragment);
    }

    @NonNull
    public static NavDirections actionHomeFragmentToFrontCardFragment() {
        return new ActionOnlyNavDirections(R.id.action_homeFragment_to_frontCardFragment);
    }

    @NonNull
    public static NavDirections actionHomeFragmentToPassportFragment() {
        return new ActionOnlyNavDirections(R.id.action_homeFragment_to_passportFragment);
    }

    @NonNull
    public static HomeFragmentDirections.ActionHomeFragmentToSelfieVideoFragment actionHomeFragmentToSelfieVideoFragment(@NonNull GenerateUserIdModel userIdModel) {
        // The model is required; a null model throws IllegalArgumentException in the constructor.
        return new HomeFragmentDirections.ActionHomeFragmentToSelfieVideoFragment(userIdModel);
    }

    /**
     * Keeps its single argument in a HashMap under userIdModel; setUserIdModel replaces it in
     * place and returns this for chaining.
     */
    public static class ActionHomeFragmentToSelfieVideoFragment implements NavDirections {
        private final HashMap arguments;

        private ActionHomeFragmentToSelfieVideoFragment(@NonNull GenerateUserIdModel userIdModel) {
            HashMap map = new HashMap();
            this.arguments = map;
            if (userIdModel == null) {
                throw new IllegalArgumentException("Argument \"userIdModel\" is marked as non-null but was passed a null value.");
            } else {
                map.put("userIdModel", userIdModel);
            }
        }

        public boolean equals(Object object) {
            if (this == object) {
                return true;
            } else if (object != null && this.getClass() == object.getClass()) {
                HomeFragmentDirections.ActionHomeFragmentToSelfieVideoFragment that = (HomeFragmentDirections.ActionHomeFragmentToSelfieVideoFragment)object;
                if (this.arguments.containsKey("userIdModel") != that.arguments.containsKey("userIdModel")) {
                    return false;
                } else if (this.getUserIdModel() != null) {
                    if (!this.getUserIdModel().equals(that.getUserIdModel())) {
                        return false;
                    }
                } else if (that.getUserIdModel() != null) {
                    return false;
                }

                // Matching models are not enough: both actions must also share the action id,
                // which this class always reports as the selfie action.
                return this.getActionId() == that.getActionId();
            } else {
                return false;
            }
        }

        public int getActionId() {
            return R.id.action_homeFragment_to_selfieVideoFragment;
        }

        @NonNull
        public Bundle getArguments() {
            // A new Bundle is built on every call, so changing it does not reach this object;
            // Parcelable is tried before Serializable.
            Bundle bundle = new Bundle();
            if (this.arguments.containsKey("userIdModel")) {
                GenerateUserIdModel model = (GenerateUserIdModel)this.arguments.get("userIdModel");
                if (Parcelable.class.isAssignableFrom(GenerateUserIdModel.class) || model == null) {
                    bundle.putParcelable("userIdModel", (Parcelable)Parcelable.class.cast(model));
                } else {
                    if (!Serializable.class.isAssignableFrom(GenerateUserIdModel.class)) {
                        throw new UnsupportedOperationException(GenerateUserIdModel.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                    }

                    bundle.putSerializable("userIdModel", (Serializable)Serializable.class.cast(model));
                }
            }

            return bundle;
        }

        @NonNull
        public GenerateUserIdModel getUserIdModel() {
            return (GenerateUserIdModel)this.arguments.get("userIdModel");
        }

        public int hashCode() {
            int userIdModelHash;
            if (this.getUserIdModel() != null) {
                userIdModelHash = this.getUserIdModel().hashCode();
            } else {
                userIdModelHash = 0;
            }

            // Example: a model hash of 1 gives (1 + 31) * 31 = 992, and the action id is then
            // added to that.
            int result = (userIdModelHash + 31) * 31;
            return this.getActionId() + result;
        }

        @NonNull
        public HomeFragmentDirections.ActionHomeFragmentToSelfieVideoFragment setUserIdModel(@NonNull GenerateUserIdModel userIdModel) {
            if (userIdModel == null) {
                throw new IllegalArgumentException("Argument \"userIdModel\" is marked as non-null but was passed a null value.");
            } else {
                this.arguments.put("userIdModel", userIdModel);
                return this;
            }
        }

        public String toString() {
            // Prints the action id and the model, for example
            // ActionHomeFragmentToSelfieVideoFragment(actionId=...){userIdModel=...}.
            StringBuilder builder = new StringBuilder("ActionHomeFragmentToSelfieVideoFragment(actionId=");
            builder.append(this.getActionId());
            builder.append("){userIdModel=");
            builder.append(this.getUserIdModel());
            builder.append("}");
            return builder.toString();
        }
    }
}
