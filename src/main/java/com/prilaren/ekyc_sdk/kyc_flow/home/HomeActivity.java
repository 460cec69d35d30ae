/*
 * Hosts the KYC navigation graph and turns the view model's outcome into this activity's result.
 * onCreate inflates the layout and then calls navigate, which reads the launching intent's user id
 * model, verification type and access token, and starts the graph at the home fragment. event then
 * creates the HomeViewModel and subscribes to its LiveData. While loading, touches and the back
 * button are blocked. When dataUploaded becomes true, the result is requested. A result or an
 * error sets a result code with an extra and finishes the activity.
 */
package com.prilaren.ekyc_sdk.kyc_flow.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.NavGraph;
import androidx.navigation.fragment.NavHostFragment;

import com.prilaren.ekyc_sdk.R;
import com.prilaren.ekyc_sdk.databinding.ActivityHomeBinding;
import com.prilaren.ekyc_sdk.kyc_flow.home.model.ResultModel;
import com.prilaren.ekyc_sdk.kyc_flow.home.model.generate_user_id.GenerateUserIdModel;
import com.prilaren.ekyc_sdk.kyc_flow.home.view_model.HomeViewModel;
import com.prilaren.ekyc_sdk.kyc_flow.utility.BaseActivity;
import com.prilaren.ekyc_sdk.kyc_flow.utility.KYCStaticContent;

public class HomeActivity extends BaseActivity {
    private ActivityHomeBinding binding;
    /**
     * Kept after navigate so that later steps can read the access token and the passport details;
     * it stays null when the intent carries no extras.
     */
    private Bundle extras;
    private HomeViewModel homeViewModel;
    /**
     * Stays 0 when there are no extras, and getInt also returns 0 when the key is absent.
     */
    private int type;
    private GenerateUserIdModel generateUserIdModel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        binding = ActivityHomeBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        getSupportActionBar().hide();

        // Order matters: event reads type and extras, which navigate assigns.
        navigate();
        event();
    }

    private void navigate() {
        extras = getIntent().getExtras();
        if (extras != null) {
            NavController navController = ((NavHostFragment) getSupportFragmentManager().findFragmentById(R.id.navHostFragmentContainor)).getNavController();
            if (navController == null) {
                throw new IllegalStateException("NavController is not available before onCreate()");
            }
            generateUserIdModel = (GenerateUserIdModel) extras.getSerializable("userIdModel");
            type = extras.getInt("verificationType");

            Bundle bundle = new Bundle();
            // Only the model and the token go to the graph as arguments. The verification type
            // stays in a field, and the passport details reach the fragments through the view
            // model.
            bundle.putSerializable("userIdModel", generateUserIdModel);
            bundle.putString("accessToken", extras.getString("accessToken"));
            // Inflate the navigation graph, start it at the home fragment and pass the arguments
            NavGraph navGraph = navController.getNavInflater().inflate(R.navigation.app_navigation);
            navGraph.setStartDestination(R.id.homeFragment);
            navController.setGraph(navGraph, bundle);
        } else {
            Toast.makeText(getApplicationContext(), "User id not found", Toast.LENGTH_SHORT).show();
        }
    }

    private void event() {
        // Scoped to this activity, so fragments that request HomeViewModel with the activity as
        // owner get the same instance and its LiveData.
        homeViewModel = new ViewModelProvider(this).get(HomeViewModel.class);
        // Back is allowed until a loading state turns it off.
        homeViewModel.backable.setValue(true);
        // Passport details are set only for passport verification.
        if (type == KYCStaticContent.VerificationType.PASSPORT) {
            homeViewModel.setPassportDetails(extras.getString("passportDetails"));
        }
        observeViewModel();

    }

    private void observeViewModel() {
        // Each observer is bound to this activity's lifecycle, so handlers run only while it is at
        // least started.
        homeViewModel.loading.observe(this, aBoolean -> handleLoadingChanged(aBoolean));
        homeViewModel.loadingText.observe(this, s -> handleLoaderText(s));
        homeViewModel.dataUploaded.observe(this, b -> handleDataUploaded(b));
        homeViewModel.resultRawResponse.observe(this, result -> handleResult(result));
        homeViewModel.errorResult.observe(this, s -> handleError(s));

    }

    /**
     * Static entry points that forward to the private handlers for code that holds a reference to
     * the activity.
     */
    public static void onLoadingChanged(HomeActivity activity, Boolean aBoolean) {
        activity.handleLoadingChanged(aBoolean);
    }

    public static void onResultReceived(HomeActivity activity, ResultModel result) {
        activity.handleResult(result);
    }

    private void handleLoadingChanged(Boolean aBoolean) {
        if (aBoolean) {
            // Blocks all touch input while the loader is shown, and backable=false makes
            // onBackPressed ignore the back button, so the user cannot interrupt the work.
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                    WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            // Starts with the current loadingText; later text changes reach the loader through
            // handleLoaderText.
            showLoader(homeViewModel.loadingText.getValue());
            homeViewModel.backable.setValue(false);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            dismissLoader();
            homeViewModel.backable.setValue(true);
        }
    }

    private void handleLoaderText(String loaderText) {
        updateLoader(loaderText);
    }

    private void handleDataUploaded(Boolean aBoolean) {
        if (aBoolean) {
            // Fetches the result with the user id taken from the model's data, using the same
            // token and verification type.
            homeViewModel.getResult(extras.getString("accessToken"), generateUserIdModel.getData().getId(), type);
        }
    }

    private void handleResult(ResultModel result) {
        Intent resultIntent = new Intent();
        // The status is compared without regard to case: "ERROR" gives the failed code, and any
        // other status, such as "success", gives the success code.
        if (result.getDetectModel().getStatus().equalsIgnoreCase("error")) {
            setResult(KYCStaticContent.ResultCode.NEW_KYC_UPLOAD_FAILED, resultIntent);
        } else {
            setResult(KYCStaticContent.ResultCode.NEW_KYC_UPLOAD_SUCCESS, resultIntent);
        }
        resultIntent.putExtra(KYCStaticContent.ResponseIntentKey.KYC_DETECT_SUCCESS_RESULT, result);
        finish();

    }


    private void handleError(String error) {
        Intent resultIntent = new Intent();
        setResult(KYCStaticContent.ResultCode.NEW_KYC_UPLOAD_ERROR, resultIntent);
        // The error string is the only payload on the error path.
        resultIntent.putExtra(KYCStaticContent.ResponseIntentKey.KYC_DETECT_ERROR_RESULT, error);
        finish();

    }

    public int getType() {
        return type;
    }

    @Override
    public void onBackPressed() {
        // Back is ignored while backable is false, which is the case during loading.
        if (homeViewModel.backable.getValue()) {
            super.onBackPressed();
        }

    }
}
