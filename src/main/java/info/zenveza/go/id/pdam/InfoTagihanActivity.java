/*
 * Reuses TagihanActivity's screen and submit handler, pre-filling them in onCreate after the
 * parent has built the views.
 */
package info.zenveza.go.id.pdam;

import android.os.Bundle;
import android.widget.ArrayAdapter;

import info.zenveza.go.id.pdam.library.SessionManager;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The logged-in customer's water bill for one period. It is TagihanActivity's water-account tab
 * filled in with the session's customer number and the "periode" extra (yyyyMM, the current month
 * when absent) and submitted, so the lookup and the Winpay payment (BayarActivity) are
 * TagihanActivity's own.
 */
public class InfoTagihanActivity extends TagihanActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The parent's onCreate runs first, because the inherited sessionManager, nopelSpinner and
        // its adapter are read below.
        super.onCreate(savedInstanceState);

        String nopel = sessionManager.getUserDetails().get(SessionManager.KEY_NOPEL);
        String periode = getIntent().getStringExtra("periode");
        if (periode == null) {
            // Formats the device's current month; for example a date in May 2024 gives "202405".
            periode = new SimpleDateFormat("yyyyMM", Locale.US).format(new Date());
        }

        // The submit button reads the spinner's selected number, so the session's number is
        // selected first. When it is not among the saved numbers the screen is left for the user.
        @SuppressWarnings("unchecked")
        int position = ((ArrayAdapter<String>) nopelSpinner.getAdapter()).getPosition(nopel);
        if (position >= 0) {
            nopelSpinner.setSelection(position);
            selectedPeriod = periode;
            // Same label as the month picker gives, e.g. "202403" -> "MARET 2024".
            periodEdit.setText(MONTHS[Integer.parseInt(periode.substring(4))] + " " + periode.substring(0, 4));
            // performClick runs the same handler as a user's tap, so the lookup starts without any
            // input.
            submitButton.performClick();
        }
    }
}
