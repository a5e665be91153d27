/*
 * Shows a full-screen splash and chooses how to reach MainActivity based on the storage write
 * permission. If the permission is already held, it opens MainActivity after 3000 ms without
 * registering. Otherwise it asks for the permission and, once it is granted, posts a
 * RegisterRequest built from the OneSignal user id and the device's ANDROID_ID, moving on only
 * when the server reports success. A missing network, a failed call or an unsuccessful response
 * each ends in an indefinite Snackbar whose RETRY action calls doRegisterRequest again.
 */
package com.hi.videostatus;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.design.widget.Snackbar;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hi.videostatus.api.RegisterRequest;
import com.hi.videostatus.category.MainActivity;
import com.hi.videostatus.utils.NetworkUtils;
import com.hi.videostatus.widget.BaseResponse;
import com.hi.videostatus.widget.BaseView;
import com.onesignal.OneSignal;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SplashActivity extends BaseActivity implements BaseView {
    /**
     * Request code matched in onRequestPermissionsResult to recognise the answer to
     * requestPermission.
     */
    private static final int PERMISSION_REQUEST_CODE = 105;
    @BindView(R.id.aSplash_rlMainView)
    RelativeLayout mASplashRlMainView;

    /**
     * OneSignal user id, filled asynchronously by the callback in onCreate; it stays null until
     * that callback fires with a non-null id, and any request built earlier carries that null.
     */
    private String mRegisterId;

    @SuppressLint("HardwareIds")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        OneSignal.idsAvailable(new OneSignal.IdsAvailableHandler() {
            @Override
            public void idsAvailable(String p_userId, String p_registrationId) {
                if (p_userId != null) {
                    mRegisterId = p_userId;
                }
            }
        });
        // Window features must be requested before setContentView, which is why this comes first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_splash);

        // Binding has to follow setContentView so the RelativeLayout used as the Snackbar anchor
        // can be found.
        ButterKnife.bind(this);
        if (checkPermission()) {
            // The runnable runs on the main thread after the delay, and finish removes the splash
            // so Back from MainActivity does not return to it.
            new Handler().postDelayed(new Runnable() {

                @Override
                public void run() {
                    Intent intent = new Intent(SplashActivity.this, MainActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                            | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    finish();
                }
            }, 3000);
        } else {
            requestPermission();
        }
    }

    private boolean checkPermission() {

        return ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }

    private void requestPermission() {
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, PERMISSION_REQUEST_CODE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case PERMISSION_REQUEST_CODE:
                // Android delivers empty result arrays when the request is interrupted, so the
                // length check treats that as a denial; a denial shows a message and closes the
                // splash.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // ANDROID_ID is read again on each attempt, and both RETRY handlers rebuild
                    // the same pair.
                    RegisterRequest registerRequest = new RegisterRequest(mRegisterId, Settings.Secure.getString(getContentResolver(),
                            Settings.Secure.ANDROID_ID));
                    doRegisterRequest(registerRequest);
                } else {
                    showToast(getString(R.string.enable_permission));
                    finish();
                }
                break;
        }
    }

    /**
     * Checks connectivity first, then enqueues the call so the callbacks arrive asynchronously; a
     * body with a true status leads to onRegisterSuccess, while a false status, a missing body or
     * a transport failure goes to apiError with code 111 and a message from the server or a string
     * resource.
     */
    public void doRegisterRequest(RegisterRequest request) {
        if (NetworkUtils.isNetworkAvailable(TheVideoStatusApp.getAppInstance())) {
            mRestApis.requestRegister(request).enqueue(new Callback<BaseResponse>() {
                @Override
                public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                    // Retrofit leaves body() null for non-2xx responses, and those fall to the
                    // generic error.
                    if (response.body() != null) {
                        if (response.body().getStatus()) {
                            onRegisterSuccess(response.body());
                        } else {
                            apiError(111, response.body().getMessage());
                        }
                    } else {
                        apiError(111, getString(R.string.something_went_wrong));
                    }
                }

                @Override
                public void onFailure(Call<BaseResponse> call, Throwable t) {
                    apiError(111, TheVideoStatusApp.getAppInstance().getString(R.string.error_network_client_error));
                }
            });
        } else {
            noInternetConnection();
        }
    }


    /**
     * The response content is ignored; success only triggers the same navigation as the delayed
     * path in onCreate.
     */
    public void onRegisterSuccess(BaseResponse response) {
        Intent intent = new Intent(this, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    @Override
    public void showLoader(int message) {

    }

    @Override
    public void noInternetConnection() {
        // The Snackbar stays until it is dismissed, and each RETRY click sends a fresh request
        // that may show another Snackbar.
        Snackbar snackbar = Snackbar.make(mASplashRlMainView, R.string.error_network_no_internet, Snackbar.LENGTH_INDEFINITE).setAction("RETRY", new View.OnClickListener() {
            @SuppressLint("HardwareIds")
            @Override
            public void onClick(View view) {
                RegisterRequest registerRequest = new RegisterRequest(mRegisterId, Settings.Secure.getString(getContentResolver(),
                        Settings.Secure.ANDROID_ID));
                doRegisterRequest(registerRequest);
            }
        });
        snackbar.setActionTextColor(Color.WHITE);
        snackbar.show();

    }

    @Override
    public void apiError(int requestCode, String message) {
        // Shows the given message instead of a fixed string; requestCode is not read here.
        Snackbar snackbar = Snackbar.make(mASplashRlMainView, message, Snackbar.LENGTH_INDEFINITE).setAction("RETRY", new View.OnClickListener() {
            @SuppressLint("HardwareIds")
            @Override
            public void onClick(View view) {
                RegisterRequest registerRequest = new RegisterRequest(mRegisterId, Settings.Secure.getString(getContentResolver(),
                        Settings.Secure.ANDROID_ID));
                doRegisterRequest(registerRequest);
            }
        });
        snackbar.setActionTextColor(Color.WHITE);
        snackbar.show();
    }

    @Override
    public void hideLoader() {

    }
}
