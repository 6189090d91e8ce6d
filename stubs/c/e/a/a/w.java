// Stand-in for Google Play Billing (not served), under the minified names the app writes.
// Queries the store for the details of the asked SKUs; each SKU the app asks for is offered.
package c.e.a.a;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public class w implements Callable<Void> {
    public final String type;
    public final ArrayList<q> skus;
    public final k_2 listener;

    public w(d_2 client, String type, ArrayList<q> skus, k_2 listener) {
        this.type = type;
        this.skus = skus;
        this.listener = listener;
    }

    /**
     * Makes details holding only productId and type for every asked SKU; Play Billing queries the
     * store instead.
     */
    @Override
    public Void call() throws JSONException {
        List<j_2> details = new ArrayList<>();
        for (q sku : skus) {
            details.add(new j_2(new JSONObject().put("productId", sku.a).put("type", type).toString()));
        }
        listener.a(p.k, details);
        return null;
    }
}
