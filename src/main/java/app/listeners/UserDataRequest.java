/*
 * Volley string request from MainActivity that sends the signed-in user's email and display name,
 * the current date-time from MyApplication as end_date, and a fixed users entry. Callers supply
 * the method, URL and both listeners; this class adds only the form parameters.
 */
package app.listeners;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.lorbera.cbphotoeditornew.activity.MainActivity;
import com.lorbera.cbphotoeditornew.utils.MyApplication;

import java.util.HashMap;
import java.util.Map;

public class UserDataRequest extends StringRequest {

    //region *********************************************************** FIELDS + PROPERTIES ***********************************************************
    public final MainActivity activity;
    //endregion


    //region *********************************************************** CONSTRUCTORS ***********************************************************
    public UserDataRequest(MainActivity activity, int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.activity = activity;
    }
    //endregion


    //region *********************************************************** EXPOSED METHODS ***********************************************************
    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        // The email and the name both come from the current Firebase user when the parameters are
        // built, so a user must be signed in then.
        params.put("email", activity.firebaseAuth.getCurrentUser().getEmail());
        params.put("name", activity.firebaseAuth.getCurrentUser().getDisplayName());
        // Taken when the parameters are built, not when the request object is constructed.
        params.put("end_date", MyApplication.getCurrentDateTime());
        params.put("users", "users");
        return params;
    }
    //endregion
}
