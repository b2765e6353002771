/*
 * Handles the fallback verification reply the same way as doLogin's inline callback. Status 1
 * saves the login session, stores the customer number, refreshes the host and finishes it; any
 * other status shows the server message and clears the code field. Everything it needs is read
 * through the OtpFailureFallback that created it, including the owning fragment's session and
 * codeField.
 */
package info.zenveza.go.id.pdam.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.widget.Toast;

import androidx.annotation.NonNull;

import info.zenveza.go.id.pdam.BaruActivity;
import info.zenveza.go.id.pdam.model.Pel;
import info.zenveza.go.id.pdam.model.ResponseLogin;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class OtpVerifyCallback implements Callback<ResponseLogin> {
    final OtpFailureFallback outer;
    final ArrayList nopels;
    OtpVerifyCallback(OtpFailureFallback outer, ArrayList nopels) {
        this.outer = outer;
        this.nopels = nopels;
    }

    @Override
    public void onFailure(@NonNull Call<ResponseLogin> call, @NonNull Throwable t) {
        // Only the spinner closes; the verification dialog stays open for another try.
        if (this.outer.progress.isShowing()) this.outer.progress.dismiss();
        Toast.makeText(outer.owner.getContext(), "Mohon maaf, terjadi kesalahan saat verifikasi OTP" + " (" + t.getMessage() + ")", Toast.LENGTH_LONG).show();
    }

    @Override
    public void onResponse(Call<ResponseLogin> call, Response<ResponseLogin> response) {
        if (this.outer.progress.isShowing()) this.outer.progress.dismiss();
        try {
            // A non-2xx reply gives a null body, so getStatus throws and the catch below shows the
            // error toast.
            ResponseLogin responseLogin = response.body();
            if (responseLogin.getStatus() == 1) {
                // Home phone goes last before the token, matching createLoginSession's argument
                // order in doLogin.
                this.outer.owner.session.createLoginSession(this.outer.name, this.outer.nopel, this.outer.ktp, this.outer.phone, this.outer.email, this.outer.homePhone, responseLogin.getToken());

                SharedPreferences sharedPref = this.outer.owner.requireActivity().getSharedPreferences("NOPEL_BARU", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedPref.edit();

                // The list arrives empty from OtpFailureFallback, so the stored set becomes just
                // this one customer number and replaces any earlier set.
                this.nopels.add(0, this.outer.nopel);

                Set<String> set = new HashSet<String>();
                set.addAll(this.nopels);

                editor.putStringSet("list_nopel",set);
                editor.apply();

                Pel pel = new Pel();
                Log.d("globalisasi",String.valueOf(pel.getNotif()));

                ((BaruActivity) this.outer.owner.getActivity()).refreshMyData();
                // The host was cast to BaruActivity just before this, so this path also needs that
                // activity; the dialog is dismissed before the host finishes.
                if (this.outer.dialog.isShowing()) this.outer.dialog.dismiss();
                Toast.makeText(this.outer.owner.getActivity(), "Login berhasil, silahkan membuka menu kembali", Toast.LENGTH_SHORT).show();
                this.outer.owner.getActivity().finish();
            } else if (responseLogin.getStatus() == 91) {
                Toast.makeText(this.outer.owner.getContext(), responseLogin.getPesan(), Toast.LENGTH_SHORT).show();
                this.outer.owner.codeField.setText("");
            } else {
                Toast.makeText(this.outer.owner.getContext(), responseLogin.getPesan(), Toast.LENGTH_SHORT).show();
                this.outer.owner.codeField.setText("");
            }

        } catch (Exception e) {
            Toast.makeText(this.outer.owner.getContext(), "Mohon maaf, terjadi kesalahan saat verifikasi OTP" + " (" + e.getMessage() + ")", Toast.LENGTH_LONG).show();
        }
    }
}
