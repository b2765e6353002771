/*
 * Handles a failed Firebase messaging token fetch during OTP submission. It records in the owning
 * fragment's session that notifications are unavailable, then sends the same verification request
 * as doLogin with an empty token. The form values captured at submit time, the spinner and the
 * verification dialog are kept here for OtpVerifyCallback, which reads them through this object.
 */
package info.zenveza.go.id.pdam.fragment;

import android.app.Dialog;
import android.app.ProgressDialog;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnFailureListener;

import info.zenveza.go.id.pdam.model.ResponseLogin;
import info.zenveza.go.id.pdam.network.ApiInterface;
import info.zenveza.go.id.pdam.network.NetworkService;

import java.util.ArrayList;

import retrofit2.Call;

class OtpFailureFallback implements OnFailureListener {
    final LoginFragment owner;
    final String nopel;
    final String code;
    final String name;
    final String homePhone;
    final String phone;
    final ProgressDialog progress;
    final String ktp;
    final String email;
    final Dialog dialog;

    /**
     * Parameter order follows verifySMSToken for name, home phone and phone, not the order of
     * doLogin's parameters.
     */
    OtpFailureFallback(LoginFragment owner, String nopel, String code, String name, String homePhone, String phone, ProgressDialog progress, String ktp, String email, Dialog dialog) {
        this.owner = owner;
        this.nopel = nopel;
        this.code = code;
        this.name = name;
        this.homePhone = homePhone;
        this.phone = phone;
        this.progress = progress;
        this.ktp = ktp;
        this.email = email;
        this.dialog = dialog;
    }

    @Override
    public void onFailure(@NonNull Exception e) {
        // Clears the stored token so the session does not keep a value from an earlier login.
        this.owner.session.setNotifAvailable(false);
        this.owner.session.setNotifToken("");

        // Fresh list per failure; OtpVerifyCallback adds the verified customer number to it.
        final ArrayList nopelBaru = new ArrayList();
        Call<ResponseLogin> sendVerification = NetworkService.serviceRequest("https://webservice.water.example/cis/").create(ApiInterface.class).verifySMSToken(this.nopel, this.code, this.name, this.homePhone, this.phone, "");
        sendVerification.enqueue(new OtpVerifyCallback(this, nopelBaru));
    }
}
