// Stand-in for Google Play Billing (not served), under the minified names the app writes.
// SkuDetails: the original JSON a, parsed as b; a() sku, b() type, c() package name.
package c.e.a.a;

import org.json.JSONException;
import org.json.JSONObject;

public class j_2 {
    public final String a;
    public final JSONObject b;

    public j_2(String json) throws JSONException {
        a = json;
        b = new JSONObject(json);
    }

    public String a() {
        return b.optString("productId");
    }

    public String b() {
        return b.optString("type");
    }

    public String c() {
        return b.optString("packageName");
    }

    @Override
    public String toString() {
        return "SkuDetails: " + a;
    }
}
