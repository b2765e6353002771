/*
 * Parses a string as a JSON array first and, if that fails, as a JSON object, returning the parsed
 * value with a flag that tells which parse succeeded.
 */
package info.zenveza.go.id.pdam.library;

import android.util.Log;

import org.json.JSONArray;
import org.json.JSONObject;

public class json {

    static public JSON fromStringToJSON(String suspect) {
        // Stays (null, false) when neither parse succeeds, so callers must check object for null.
        JSON result = new JSON(null, false);
        try {
            result.object = new JSONArray(suspect);
            result.isJsonArray = true;
            Log.d("JSON", result.object.toString());
        } catch (Throwable e) {
            Log.e("JSON", "Malformed JSON: \"" + suspect + "\"");
        }
        // Reached for any input that is not an array, such as an object string, which has already
        // logged a malformed-JSON error from the first attempt.
        if (result.object == null) {
            try {
                result.object = new JSONObject(suspect);
                result.isJsonArray = false;
                Log.d("JSON", result.object.toString());
            } catch (Throwable e) {
                Log.e("JSON", "Malformed JSON: \"" + suspect + "\"");
            }
        }
        return result;
    }

    static public class JSON {
        public Object object = null;
        public boolean isJsonArray = false;
        JSON(Object object, boolean isJsonArray) {
            this.object = object;
            this.isJsonArray = isJsonArray;
        }
    }

}
