/*
 * Volley string request sent from the splash screen. Its form parameters are the signed-in user's
 * email and a fixed get_subs entry. Responses and errors go to the listeners passed to the
 * constructor; this class only supplies the parameters.
 */
package app.listeners;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.lorbera.cbphotoeditornew.activity.Splash_Activity;

import java.util.HashMap;
import java.util.Map;

public class SplashSubscriptionRequest extends StringRequest {

    //region *********************************************************** FIELDS + PROPERTIES ***********************************************************
    public final Splash_Activity activity;
    //endregion


    //region *********************************************************** CONSTRUCTORS ***********************************************************
    public SplashSubscriptionRequest(Splash_Activity activity, int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.activity = activity;
    }
    //endregion


    //region *********************************************************** EXPOSED METHODS ***********************************************************
    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        // Read when Volley builds the request parameters, so a Firebase user must be signed in at
        // that point, not only when the request is created.
        params.put("email", activity.firebaseAuth.getCurrentUser().getEmail());
        params.put("get_subs", "get_subs");
        return params;
    }
    //endregion
}
