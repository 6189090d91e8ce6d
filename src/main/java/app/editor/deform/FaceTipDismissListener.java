package app.editor.deform;

import android.content.SharedPreferences;
import android.view.View;

public class FaceTipDismissListener implements View.OnClickListener {
    public final DeformFragment fragment;
    public final b.b.k.d_2 dialog;

    public FaceTipDismissListener(DeformFragment fragment, b.b.k.d_2 dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override public final void onClick(View v) {
        dialog.dismiss();
        // Stores false under first_face. apply() writes in the background, so the click does not
        // wait on disk.
        SharedPreferences.Editor edit = fragment.y().getSharedPreferences("PHOTO_EDITOR_PRO_2019", 0).edit();
        edit.putBoolean("first_face", false);
        edit.apply();
    }
}
