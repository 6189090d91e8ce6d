/*
 * Dismisses the given tip dialog on click, then writes false to the first_hip key in a private
 * shared-preferences file. apply() saves in the background, so the click handler does not wait on
 * disk.
 */
package app.editor.deform;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

public class HipTipDismissListener implements View.OnClickListener {
    public final DeformFragment fragment;
    public final AlertDialog dialog;

    public HipTipDismissListener(DeformFragment fragment, AlertDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override public final void onClick(View v) {
        dialog.dismiss();
        SharedPreferences.Editor edit = fragment.getContext().getSharedPreferences("PHOTO_EDITOR_PRO_2019", Context.MODE_PRIVATE).edit();
        edit.putBoolean("first_hip", false);
        edit.apply();
    }
}
