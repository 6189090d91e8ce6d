// Stand-in for Google Play Billing (not served), under the minified names the app writes.
// Purchase: its JSON c.
package c.e.a.a;

import org.json.JSONException;
import org.json.JSONObject;

public class h_2 {
    public final JSONObject c;

    public h_2(String json) throws JSONException {
        c = new JSONObject(json);
    }
}
