// Stand-in for com.artcak.artcakbase.tools.Tools (the artcakbase helper library, not served
// here). Written from KeluhanActivity, PemasanganDataBerkasActivity and MonitoringActivity,
// which create it in a field initializer (before the activity has its base context) and later
// call dpToPx; so the context is only read when dpToPx runs.
package com.artcak.artcakbase.tools;

import android.content.Context;
import android.util.TypedValue;

public class Tools {

    private final Context context;

    public Tools(Context context) {
        this.context = context;
    }

    public int dpToPx(int dp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics()));
    }
}
