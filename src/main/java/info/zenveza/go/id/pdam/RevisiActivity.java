/*
 * Shows a web page whose address comes in the "url" intent extra and lets that page's file inputs
 * pick files through a system chooser. The WebChromeClient stores the WebView's pending callback
 * and then starts the chooser with a request code. On API 21 and up it uses onShowFileChooser and
 * uploadMessage; the openFileChooser overloads use mUploadMessage. onActivityResult matches the
 * request code, returns the chosen Uri or Uris through the stored callback and clears the field,
 * so each callback gets one answer.
 */
package info.zenveza.go.id.pdam;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AppCompatActivity;

public class RevisiActivity extends AppCompatActivity {

    /**
     * Request code of the openFileChooser overloads; onActivityResult accepts it only when running
     * below API 21.
     */
    private final static int FILECHOOSER_RESULTCODE = 1;
    /**
     * Request code of onShowFileChooser; onActivityResult checks it only on API 21 and up.
     */
    public static final int REQUEST_SELECT_FILE = 100;
    private ValueCallback<Uri> mUploadMessage;
    public ValueCallback<Uri[]> uploadMessage;

    WebView webView;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // On API 21 and up, other request codes fall through silently. Below 21, any code except
        // FILECHOOSER_RESULTCODE reaches the failure toast at the end.
        if (Build.VERSION.SDK_INT >= 21) {
            if (requestCode == REQUEST_SELECT_FILE) {
                // With no pending callback, for example after the chooser could not be started,
                // there is nothing to answer.
                if (uploadMessage == null)
                    return;
                // parseResult turns the result code and intent into a Uri array, or null when the
                // pick was cancelled; the page treats null as no file chosen.
                uploadMessage.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, intent));
                uploadMessage = null;
            }
        } else if (requestCode == FILECHOOSER_RESULTCODE) {
            if (null == mUploadMessage) {
                return;
            }
            Uri result = null;
            // -1 is Activity.RESULT_OK; a cancelled pick or a missing intent answers the callback
            // with null.
            if (intent == null || resultCode != -1) {
                result = null;
            } else {
                result = intent.getData();
            }
            mUploadMessage.onReceiveValue(result);
            mUploadMessage = null;
        } else
            Toast.makeText(RevisiActivity.this, "Failed to Upload Image", Toast.LENGTH_LONG).show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_revisi);
        webView = findViewById(R.id.web_view);

        // Without the "url" extra the WebView is left unconfigured and empty.
        if (getIntent().getStringExtra("url") != null) {
            WebSettings webSettings = webView.getSettings();
            webSettings.setJavaScriptEnabled(true);
            webView.setWebViewClient(new WebViewClient());
            webSettings.setPluginState(WebSettings.PluginState.ON);
            webView.loadUrl(getIntent().getStringExtra("url"));
            webView.setWebChromeClient(new WebChromeClient() {

                // For Lollipop 5.0+ Devices
                @Override
                @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
                public boolean onShowFileChooser(WebView mWebView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                    // A previous request that is still waiting is answered with null before its
                    // callback is replaced, so it is not left pending.
                    if (uploadMessage != null) {
                        uploadMessage.onReceiveValue(null);
                        uploadMessage = null;
                    }
                    uploadMessage = filePathCallback;
                    Intent intent = fileChooserParams.createIntent();
                    try {
                        startActivityForResult(intent, REQUEST_SELECT_FILE);
                    } catch (ActivityNotFoundException e) {
                        // Returning false reports the request as not handled, so the callback is
                        // dropped rather than kept for onActivityResult.
                        uploadMessage = null;
                        Toast.makeText(RevisiActivity.this, "Cannot Open File Chooser", Toast.LENGTH_LONG).show();
                        return false;
                    }
                    return true;
                }

                //Legacy file chooser callbacks
                public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
                    // Each legacy overload stores the callback and opens a chooser limited to
                    // images; they differ only in their parameters and the chooser title.
                    mUploadMessage = uploadMsg;
                    Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                    intent.addCategory(Intent.CATEGORY_OPENABLE);
                    intent.setType("image/*");
                    startActivityForResult(Intent.createChooser(intent, "File Browser"), FILECHOOSER_RESULTCODE);
                }

                protected void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType) {
                    mUploadMessage = uploadMsg;
                    Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                    intent.addCategory(Intent.CATEGORY_OPENABLE);
                    intent.setType("image/*");
                    startActivityForResult(Intent.createChooser(intent, "File Browser"), FILECHOOSER_RESULTCODE);
                }

                protected void openFileChooser(ValueCallback<Uri> uploadMsg) {
                    mUploadMessage = uploadMsg;
                    Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                    intent.addCategory(Intent.CATEGORY_OPENABLE);
                    intent.setType("image/*");
                    startActivityForResult(Intent.createChooser(intent, "File Chooser"), FILECHOOSER_RESULTCODE);
                }
            });
        }

    }
}
