/*
 * Opens one fixed page in a WebView inside the app. The back image closes the screen rather than
 * stepping back through the page's history.
 */
package info.zenveza.go.id.pdam;

import android.content.Context;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

/**
 * The whistle-blowing report page in a WebView, opened once the terms are accepted in
 * DisclaimerWistleblowActivity.
 */
public class LaporWebviewActivity extends AppCompatActivity {

    /**
     * Address of the report page on the company's web site.
     */
    static final String URL_LAPOR = "https://www.water-utility.example/wbs/";

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lapor_webview);

        findViewById(R.id.img_back).setOnClickListener(v -> finish());

        WebView webView = findViewById(R.id.web_view);
        // Turns on the page's scripts and its DOM storage, both of which are off in a WebView by
        // default.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        // Links and form posts stay in this WebView instead of opening a browser.
        webView.setWebViewClient(new WebViewClient());
        // The page is loaded once in onCreate; nothing here saves or restores it, so recreating
        // the activity loads it afresh.
        webView.loadUrl(URL_LAPOR);
    }
}
