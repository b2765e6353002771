/*
 * Stores the signed-in user's profile, a login flag, a notification count, a notification token
 * and four on/off notification settings in the private SharedPreferences file named CIS. One
 * Editor is created in the constructor and reused by every setter, so a value put but not
 * committed by one method is written by whichever method commits next. Readers go straight to the
 * preferences and supply defaults for absent keys: null for profile strings, 0 for the count, true
 * for the notification settings and false for the login flag.
 */
package info.zenveza.go.id.pdam.library;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;

public class SessionManager {
    private static final String TAG = SessionManager.class.getSimpleName();
    // Shared Preferences
    SharedPreferences preferences;
    // Editor for Shared preferences
    SharedPreferences.Editor editor;
    // Context
    Context context;
    int counter = 0;
    // Shared preferences file name
    public static final String PREF_NAME = "CIS";
    // All Shared Preferences Keys
    private static final String IS_LOGIN = "IsLoggedIn";
    // User name (make variable public to access from outside)
    public static final String KEY_NAMA = "nama";
    public static final String KEY_NOPEL = "nopel";
    public static final String KEY_KTP = "ktp";
    public static final String KEY_NOHP = "nohp";
    public static final String KEY_EMAIL = "email";
    public static final String KEY_RUMAH = "rumah";
    public static final String KEY_TOKEN = "token";
    public static final String KEY_NOTIF = "notif";

    public static final String KEY_NOTIF_TAGIHAN = "notif_tagihan";
    public static final String KEY_NOTIF_GANGGUAN = "notif_gangguan";
    public static final String KEY_NOTIF_CATER = "notif_cater";
    public static final String KEY_NOTIF_UMUM = "notif_umum";
    public static final String KEY_IS_NOTIF_AVAILABLE = "is_notif_available";
    public static final String KEY_NOTIF_TOKEN = "notif_token";
    // Constructor
    public SessionManager(Context context){
        this.context = context;
        preferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        // Kept for the object's lifetime; every write goes through this single editor.
        editor = preferences.edit();

    }
    /**
     * Create login session
     * */
    public void createLoginSession(String nama, String nopel, String ktp, String nohp, String email, String rumah, String token){
        // Storing login value as TRUE
        editor.putBoolean(IS_LOGIN, true);

        // Storing user details in preferences
        editor.putString(KEY_NAMA, nama);
        editor.putString(KEY_NOPEL, nopel);
        editor.putString(KEY_KTP, ktp);
        editor.putString(KEY_NOHP, nohp);
        editor.putString(KEY_EMAIL, email);
        editor.putString(KEY_RUMAH, rumah);
        editor.putString(KEY_TOKEN, token);
        // commit changes
        editor.commit();
    }

    /**
     * Same as createLoginSession, but the notification count under KEY_NOTIF is also stored in the
     * same commit.
     */
    public void createLoginSession1(String nama, String nopel, String ktp, String nohp, String email, String rumah, String token, int notif){
        // Storing login value as TRUE
        editor.putBoolean(IS_LOGIN, true);

        // Storing user details in preferences
        editor.putString(KEY_NAMA, nama);
        editor.putString(KEY_NOPEL, nopel);
        editor.putString(KEY_KTP, ktp);
        editor.putString(KEY_NOHP, nohp);
        editor.putString(KEY_EMAIL, email);
        editor.putString(KEY_RUMAH, rumah);
        editor.putString(KEY_TOKEN, token);
        editor.putInt(KEY_NOTIF, notif);

        // commit changes
        editor.commit();
    }

    public void setNotifToken(String token){
        // Committed here, so the token is written to the CIS file right away.
        editor.putString(KEY_NOTIF_TOKEN, token);
        editor.commit();
    }
    public String getNotifToken(){
        return preferences.getString(KEY_NOTIF_TOKEN, "");
    }
    /**
     * Index 0 is gangguan, 1 tagihan, 2 umum and 3 cater; any other index changes nothing but
     * still commits whatever is pending on the shared editor.
     */
    public void setSettingNotif(int index, boolean flag){
        switch (index){
            case 0:
                editor.putBoolean(KEY_NOTIF_GANGGUAN,flag);
                break;
            case 1:
                editor.putBoolean(KEY_NOTIF_TAGIHAN,flag);
                break;
            case 2:
                editor.putBoolean(KEY_NOTIF_UMUM,flag);
                break;
            case 3:
                editor.putBoolean(KEY_NOTIF_CATER,flag);
                break;
        }
        editor.commit();
    }
    public boolean getSettingNotif(int index){
        // Starts true so an index outside 0..3 reports enabled, matching the default for a setting
        // never saved; for example getSettingNotif(5) returns true.
        boolean flag = true;
        switch (index){
            case 0:
                flag = preferences.getBoolean(KEY_NOTIF_GANGGUAN,true);
                break;
            case 1:
                flag = preferences.getBoolean(KEY_NOTIF_TAGIHAN,true);
                break;
            case 2:
                flag = preferences.getBoolean(KEY_NOTIF_UMUM,true);
                break;
            case 3:
                flag = preferences.getBoolean(KEY_NOTIF_CATER,true);
                break;
        }
        return flag;
    }
    public void setNotifAvailable(Boolean flag){
        // This waits for a later commit() to be written.
        editor.putBoolean(KEY_IS_NOTIF_AVAILABLE,flag);
    }
    public Boolean isNotifAvailable(){
        // Defaults to true when nothing was ever committed under this key.
        return preferences.getBoolean(KEY_IS_NOTIF_AVAILABLE,true);
    }
    public void notif(int notif){
        // Storing notif value in preferences
        editor.putInt(KEY_NOTIF, notif);

        // commit changes
        editor.commit();
    }

    /**
     * Get stored session data
     * */
    public HashMap<String, String> getUserDetails(){
        HashMap<String, String> user = new HashMap<String, String>();
        // Keys that were never written come back as null entries instead of being left out of the
        // map.
        user.put(KEY_NAMA, preferences.getString(KEY_NAMA, null));
        user.put(KEY_NOPEL, preferences.getString(KEY_NOPEL, null));
        user.put(KEY_KTP, preferences.getString(KEY_KTP, null));
        user.put(KEY_NOHP, preferences.getString(KEY_NOHP, null));
        user.put(KEY_EMAIL, preferences.getString(KEY_EMAIL, null));
        user.put(KEY_RUMAH, preferences.getString(KEY_RUMAH, null));
        user.put(KEY_TOKEN, preferences.getString(KEY_TOKEN, null));

        return user;
    }

    public HashMap<String, Integer> getNotif(){
        HashMap<String, Integer> user = new HashMap<String, Integer>();
        // Returns 0 until notif or createLoginSession1 has stored a count.
        user.put(KEY_NOTIF, preferences.getInt(KEY_NOTIF, 0));
        return user;
    }

    /**
     * Clear session details
     * */
    public void clearSession(){
        // Clearing all data from Shared Preferences
        editor.clear();
        // clear removes every key in the CIS file, including the notification token and settings,
        // not only the login data; Android applies the clear before any puts pending on the same
        // editor, so those pending puts survive the wipe.
        editor.commit();

    }
    /**
     * Quick check for login
     * **/
    // Get Login State
    public boolean isLoggedIn(){
        // False until one of the createLoginSession methods commits, and false again after
        // clearSession.
        return preferences.getBoolean(IS_LOGIN, false);
    }
}
