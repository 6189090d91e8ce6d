/*
 * Receives the result of a Firebase sign-in task for MainActivity and passes it to
 * MainActivity.registerUser: the auth's current user on success, or null on failure. Both outcomes
 * are logged under the GoogleActivity tag, and the failure log includes the task's exception.
 */
package app.listeners;

import android.util.Log;

import com.lorbera.cbphotoeditornew.activity.MainActivity;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthResult;

public class MainSignInListener implements OnCompleteListener<AuthResult> {

    //region *********************************************************** FIELDS + PROPERTIES ***********************************************************
    public final MainActivity activity;
    //endregion


    //region *********************************************************** CONSTRUCTORS ***********************************************************
    public MainSignInListener(MainActivity activity) {
        this.activity = activity;
    }
    //endregion


    //region *********************************************************** EXPOSED METHODS ***********************************************************
    @Override
    public void onComplete(Task<AuthResult> task) {
        if (task.isSuccessful()) {
            Log.d("GoogleActivity", "signInWithCredential:success");
            MainActivity.registerUser(activity, activity.firebaseAuth.getCurrentUser());
        } else {
            Log.w("GoogleActivity", "signInWithCredential:failure", task.getException());
            // registerUser is still called on failure, with null, so the activity handles both
            // outcomes in one method.
            MainActivity.registerUser(activity, null);
        }
    }
    //endregion
}
