package app.listeners;

import android.util.Log;

import com.lorbera.cbphotoeditornew.activity.PlanSelectActivity;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseUser;

/**
 * Completion handler for a sign-in task started from PlanSelectActivity; it passes the outcome
 * back to that activity.
 */
public class PlanSelectSignInListener implements OnCompleteListener<AuthResult> {

    //region *********************************************************** FIELDS + PROPERTIES ***********************************************************
    public final PlanSelectActivity activity;
    //endregion


    //region *********************************************************** CONSTRUCTORS ***********************************************************
    public PlanSelectSignInListener(PlanSelectActivity activity) {
        this.activity = activity;
    }
    //endregion


    //region *********************************************************** EXPOSED METHODS ***********************************************************
    @Override
    public void onComplete(Task<AuthResult> task) {
        if (task.isSuccessful()) {
            Log.d("GoogleActivity", "signInWithCredential:success");
            // Showing the login progress and creating the user both need a current user. A success
            // with no user does nothing more.
            FirebaseUser user = activity.mAuth.getCurrentUser();
            if (user != null) {
                activity.showProgress(false);
                activity.createUser();
            }
        } else {
            Log.w("GoogleActivity", "signInWithCredential:failure", task.getException());
            // On failure the activity gets null in place of a user.
            PlanSelectActivity.updateUi(activity, null);
        }
    }

    //endregion
}
