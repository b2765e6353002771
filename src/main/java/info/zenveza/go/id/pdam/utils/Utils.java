/*
 * Stateless static helpers with no shared flow: number formatting, dialog and permission checks,
 * JPEG encoding for uploads, saves and downloads into the public Download folder, and HMAC
 * signing. The file helpers report an IOException only by printing its stack trace, apart from the
 * null that getRequestBodyFromURI returns.
 */
package info.zenveza.go.id.pdam.utils;

import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;

import androidx.core.content.ContextCompat;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Static helpers shared by the screens, the adapters and WinpayInterceptor.
 */
public class Utils {

    /**
     * Groups the digits the Indonesian way, without a currency sign (callers add "Rp"). For
     * example "54500" gives "54.500".
     */
    public static String currencyFormat(String amount) {
        // The pattern keeps no decimals and rounds half-even, so "54500.6" gives "54.501";
        // non-numeric text such as "Rp54500" throws NumberFormatException.
        DecimalFormat formatter = new DecimalFormat("#,##0", DecimalFormatSymbols.getInstance(new Locale("id", "ID")));
        return formatter.format(Double.parseDouble(amount));
    }

    /**
     * A builder with the title and message set; callers add the buttons and show it.
     */
    public static AlertDialog.Builder confirmDialog(Context context, String message, String title) {
        return new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message);
    }

    public static boolean isPackageInstalled(String packageName, PackageManager packageManager) {
        try {
            // Flags 0 asks for the bare package info; only NameNotFoundException means absent, and
            // any other exception still propagates.
            packageManager.getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * True only when every one of the permissions is granted.
     */
    public static boolean hasPermissions(Context context, String... permissions) {
        // An empty permissions list skips the loop and returns true.
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * Decodes the image at the Uri and sends it as JPEG at quality 50 ("image/jpg"). Returns null
     * when the Uri cannot be read or is not an image.
     */
    public static RequestBody getRequestBodyFromURI(Context context, String uriString) {
        try {
            // An unreadable Uri throws FileNotFoundException, which is an IOException and ends in
            // the null return below.
            InputStream inputStream = context.getContentResolver().openInputStream(Uri.parse(uriString));
            Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
            if (inputStream != null) {
                inputStream.close();
            }
            // decodeStream gives null for data that is not an image, which falls through to return
            // null.
            if (bitmap != null) {
                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                // Re-encoding at quality 50 shrinks every upload and turns a PNG or any other
                // source format into JPEG.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 50, stream);
                return RequestBody.create(MediaType.parse("image/jpg"), stream.toByteArray());
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Hands the URL to the system DownloadManager, which saves it in the public Download folder
     * under the URL's last path segment and shows a notification when done.
     */
    public static void downloadFile(Context context, String url) {
        Uri uri = Uri.parse(url);
        DownloadManager.Request request = new DownloadManager.Request(uri);
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        // Only the last path segment names the file, so a query string is dropped: .../a.pdf?id=7
        // saves as a.pdf.
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, uri.getLastPathSegment());
        DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        // enqueue returns at once and the download id is not kept, so this method cannot see or
        // report a failed download.
        downloadManager.enqueue(request);
    }

    /**
     * Writes the bitmap as JPEG into the public Download folder, creating the folder when needed
     * and replacing a file of the same name.
     */
    public static void createDirectoryAndSaveFile(Bitmap imageToSave, String fileName) {
        File directory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        // mkdirs runs only when the folder is missing and its result is unchecked; a failure shows
        // up as the IOException caught below.
        if (!directory.exists()) {
            directory.mkdirs();
        }
        try {
            FileOutputStream out = new FileOutputStream(new File(directory, fileName));
            imageToSave.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
            out.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * HMAC-SHA256 of data under key, as lowercase hex (the form PHP's hash_hmac returns).
     */
    public static String generateHashWithHmac256(String data, String key) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            // Key and data both become UTF-8 bytes, so for non-ASCII text the hash still matches
            // other UTF-8 implementations.
            mac.init(new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            byte[] hash = mac.doFinal(data.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : hash) {
                // %02x keeps the leading zero and prints bytes unsigned, so -1 becomes "ff" and 10
                // becomes "0a", giving 64 characters for the 32-byte hash.
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (GeneralSecurityException e) {
            // HmacSHA256 is required on every Java platform, so the checked exception is wrapped
            // unchecked and callers need no try block.
            throw new RuntimeException(e);
        }
    }
}
