/*
 * Sends each ACRA crash report as a Telegram Bot API message. send reads the logged-in user's name
 * and customer number from SessionManager and pulls device, version and stack-trace fields from
 * the report. It adds RAM and free external-storage figures and builds an HTML-formatted text. The
 * text is URL-encoded into a sendMessage GET URL, which the inner HttpGetRequest task fetches
 * while send blocks on its result. A thrown ReportSenderException tells ACRA the send failed, and
 * MyCrashReportSenderFactory is how ACRA obtains a sender instance.
 */
package info.zenveza.go.id.pdam;

import android.app.ActivityManager;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.StatFs;
import android.util.Log;

import androidx.annotation.NonNull;

import info.zenveza.go.id.pdam.library.SessionManager;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.concurrent.ExecutionException;

import org.acra.ReportField;
import org.acra.config.CoreConfiguration;
import org.acra.data.CrashReportData;
import org.acra.sender.ReportSender;
import org.acra.sender.ReportSenderException;
import org.acra.sender.ReportSenderFactory;

public class AcraCustomSender implements ReportSender {
    /**
     * Assigned inside each send call from the context ACRA passes there, not in the constructor.
     */
    SessionManager sessionManager;
    /**
     * The context argument is not stored; send receives its own context from ACRA on every call.
     */
    public AcraCustomSender(Context context) {
    }


    /**
     * Performs one HTTP GET on a background thread and returns the response body, or null on any
     * IOException.
     */
    public class HttpGetRequest extends AsyncTask<String, Void, String> {
        public static final String REQUEST_METHOD = "GET";
        public static final int READ_TIMEOUT = 15000;
        public static final int CONNECTION_TIMEOUT = 15000;

        @Override
        protected String doInBackground(String... params){

            // Only the first parameter is read, so execute must be given the URL as its first
            // argument.
            String stringUrl = params[0];
            String result;
            String inputLine;
            try {
                //Create a URL object holding our url
                URL myUrl = new URL(stringUrl);
                //Create a connection
                HttpURLConnection connection =(HttpURLConnection)
                        myUrl.openConnection();
                //Set methods and timeouts
                connection.setRequestMethod(REQUEST_METHOD);
                connection.setReadTimeout(READ_TIMEOUT);
                connection.setConnectTimeout(CONNECTION_TIMEOUT);

                //Connect to our url
                connection.connect();
                //Create a new InputStreamReader
                InputStreamReader streamReader = new
                        InputStreamReader(connection.getInputStream());
                //Create a new buffered reader and String Builder
                BufferedReader reader = new BufferedReader(streamReader);
                StringBuilder stringBuilder = new StringBuilder();
                //Check if the line we are reading is not null
                while((inputLine = reader.readLine()) != null){
                    stringBuilder.append(inputLine);
                }
                //Close our InputStream and Buffered reader
                reader.close();
                streamReader.close();
                //Set our result equal to our stringBuilder
                result = stringBuilder.toString();
            }
            catch(IOException e){
                // HttpURLConnection.getInputStream throws an IOException for HTTP error statuses
                // such as 400 or 404, so a rejected request also lands here and yields null.
                e.printStackTrace();
                result = null;
            }
            return result;
        }
    }

    @Override
    public void send(@NonNull Context context, CrashReportData errorContent) throws ReportSenderException {
        sessionManager = new SessionManager(context);
        HashMap<String,String> user  = sessionManager.getUserDetails();
        // get returns null for a key the session does not hold, and string concatenation then
        // prints the word null in the message.
        String nama = user.get("nama");
        String nopel = user.get("nopel");
        String Dev = errorContent.getString(ReportField.PHONE_MODEL);
        String MyOsVersion= errorContent.getString(ReportField.ANDROID_VERSION);
        String Versi = errorContent.getString(ReportField.APP_VERSION_CODE);
        String Judul= errorContent.getString(ReportField.PACKAGE_NAME);
        String BaseBody =errorContent.getString(ReportField.STACK_TRACE);

        String availRAM = "";
        String totalRAM = "";
        String lowMem = "";
        String TotSDCard = "";

        // If the memory query throws, the three memory fields keep their empty strings and the
        // message is still sent.
        try {
            final ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
            ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            activityManager.getMemoryInfo(mi);

            // Dividing by 1048576 (1024 × 1024) converts bytes to whole megabytes, truncating; for
            // example 3,221,225,472 bytes gives 3072 MB.
            availRAM = mi.availMem / 1048576L + " MB";
            totalRAM = mi.totalMem / 1048576L + " MB";
            lowMem = String.valueOf(mi.lowMemory); }
        catch (Exception e){
            e.printStackTrace();
        }

        try {
            File path = Environment.getExternalStorageDirectory();
            StatFs stat = new StatFs(path.getPath());
            // Free bytes are available blocks times block size; for example 262,144 blocks of 4096
            // bytes make 1,073,741,824 bytes, which prints as 1024 MB.
            long blockSize = stat.getBlockSizeLong();
            long availableBlocks = stat.getAvailableBlocksLong();
            TotSDCard = availableBlocks * blockSize / 1048576L + " MB";
        }
        catch (Exception e){
            e.printStackTrace();
        }

        // Only the stack trace is escaped for the HTML parse mode; & is replaced first, because
        // doing it after the < and > steps would turn &lt; into &amp;lt;. String.valueOf turns a
        // missing trace into the text null instead of throwing.
        String text = "<b>Phone Model</b> : "+ Dev + "\n" +
                 "<b>Nama</b> : "+ nama + "\n" +
                "<b>Nopel</b> : "+ nopel + "\n" +
                "<b>Android Version</b> : "+ MyOsVersion + "\n" +
                "<b>App Version</b> : "+ Versi + "\n" +
                "<b>App Name</b> : "+ Judul + "\n" +
                "<b>Available Memory</b> : "+ availRAM + "\n" +
                "<b>Total Memory</b> : "+ totalRAM + "\n" +
                "<b>Low Memory</b> : "+ lowMem + "\n" +
                "<b>Total Disk Space</b> : "+ TotSDCard + "\n" +
                "<b>Debug</b> : "+ String.valueOf(BaseBody).replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
        try {
            // Encoding makes the HTML tags, spaces and newlines valid inside the query string;
            // URLEncoder turns a space into + and a newline into %0A.
            String encodedHash = URLEncoder.encode(text, "UTF-8");

            String URLstring = "https://api.telegram.org/bot%3CBOT_TOKEN%3E/sendMessage?chat_id=%3CCHAT_ID%3E&text="+encodedHash + "&parse_mode=html";
            // Start the AsyncTask and fetch the content
            // at the supplied URL.
            HttpGetRequest getRequest = new HttpGetRequest();
            String result = null;
            try {
                // get() blocks the calling thread until the task finishes, which makes send
                // synchronous; an interruption or a task failure is reported as a failed send.
                result = getRequest.execute(URLstring).get();
                System.out.println(result);
            } catch (ExecutionException | InterruptedException e) {
                throw new ReportSenderException("Crash report not sent", e);
            }
            // A failed send throws, so ACRA keeps the report and sends it again later.
            if (result == null) {
                throw new ReportSenderException("Crash report not sent");
            }
        } catch (UnsupportedEncodingException e) {
            // UTF-8 support is required of every Java platform, so this branch is not expected to
            // run; if it did, send would return without throwing.
            e.printStackTrace();
        }

        // Reached only when no exception was thrown above, so it logs the full report after a
        // successful send.
        Log.e("coba", "============== Crash report "+errorContent);
    }

    // ReportSenderFactory untuk mendaftarkan ReportSender kita.
    public static class MyCrashReportSenderFactory implements ReportSenderFactory {

        /**
         * Builds a fresh sender for each request; the configuration is not consulted.
         */
        @NonNull
        @Override
        public ReportSender create(@NonNull Context context, @NonNull CoreConfiguration config) {
            return new AcraCustomSender(context);
        }

        @Override
        public boolean enabled(@NonNull CoreConfiguration config) {
            // Returning true keeps this sender active under every configuration.
            return true;
        }
    }
}
