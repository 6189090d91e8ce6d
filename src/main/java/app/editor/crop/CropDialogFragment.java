/*
 * Shows a full-screen crop dialog over a bitmap supplied by the caller, with a horizontal list of
 * fixed aspect ratios, a rotate button, a close button and a banner ad. Tapping a ratio calls back
 * into onRatioSelected, which switches the crop view between free and fixed-ratio modes. Pressing
 * save runs CropApplyTask. It shows the loading overlay, crops on a background thread, then hands
 * the result to the editing activity on the main thread, resets its current tool, refits its photo
 * view and dismisses the dialog.
 */
package app.editor.crop;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorbera.cbphotoeditornew.R;
import com.lorbera.cbphotoeditornew.activity.edit.EditImageActivity;
import com.lorbera.cbphotoeditornew.utils.ads.BannerAds;
import com.isseiaoki.simplecropview.CropImageView;

import app.editor.crop.ratio.RatioAdapter;
import app.photo.editor.ui.edit.features.tools.ToolType;
import app.ratio.AspectRatio;

/**
 * Full-screen crop dialog. bitmap is read only in onViewCreated, so it must be set before then, and listener
 * must be set before saving.
 */
public class CropDialogFragment extends DialogFragment implements RatioAdapter.RatioListener {
    /**
     * Cast to EditImageActivity when a crop finishes, so whatever is assigned here has to be that
     * activity.
     */
    public CropListener listener;
    /**
     * Assigned in onCreateView and again in onViewCreated from the same view id; the background
     * crop task reads it.
     */
    public CropImageView cropView;
    public RelativeLayout loadingView;
    public Bitmap bitmap;

    /**
     * Declares no methods; the crop result is delivered by casting listener to the activity, not
     * through this interface.
     */
    public interface CropListener {
    }

    /**
     * Called with true before cropping and with false after, from the task's main-thread
     * callbacks; it dereferences getActivity(), so the fragment must still be attached.
     */
    public void showLoading(boolean show) {
        // FLAG_NOT_TOUCHABLE blocks touches on the host window while loading
        if (show) {
            getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            loadingView.setVisibility(View.VISIBLE);
            return;
        }
        getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        loadingView.setVisibility(View.GONE);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Writes the DialogAnimation style into the attributes object of the dialog's window once
        // the activity exists.
        WindowManager.LayoutParams attrParams = getDialog().getWindow().getAttributes();
        attrParams.windowAnimations = R.style.DialogAnimation;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps this fragment instance across configuration changes, so fields such as bitmap and
        // listener are not reset by a rotation.
        setRetainInstance(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // requestFeature has to run before the window's content is set, which is why the title is
        // removed here, before the layout is inflated.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        View v = inflater.inflate(R.layout.crop_layout, container, false);
        // The adapter reports taps through its listener field, which routes them to
        // onRatioSelected below.
        RatioAdapter adapter = new RatioAdapter();
        adapter.listener = this;
        RecyclerView recyclerView = (RecyclerView) v.findViewById(R.id.fixed_ratio_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        recyclerView.setAdapter(adapter);

        cropView = v.findViewById(R.id.crop_view);
        // Starts with an unconstrained crop frame until a ratio is picked.
        cropView.setCropMode(CropImageView.CropMode.FREE);
        v.findViewById(R.id.rotate).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cropView.rotateImage(CropImageView.RotateDegrees.ROTATE_90D);
            }
        });
        v.findViewById(R.id.imgSave).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap starts a new task; onPreExecute then shows the overlay and makes the
                // host window ignore touches.
                new CropApplyTask().execute();
            }
        });
        loadingView = (RelativeLayout) v.findViewById(R.id.loadingView);
        loadingView.setVisibility(View.GONE);
        v.findViewById(R.id.imgClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // The banner is created only while the fragment is attached to an activity.
        if (getActivity() != null) {
            FragmentActivity activity = getActivity();
            FrameLayout adContainerView = (FrameLayout) v.findViewById(R.id.admob_banner);
            new BannerAds(activity, adContainerView);
        }
        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        cropView = view.findViewById(R.id.crop_view);
        cropView.setImageBitmap(bitmap);
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog d = getDialog();
        if (d != null) {
            // The dialog fills the whole screen.
            d.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            d.getWindow().setBackgroundDrawable(new ColorDrawable(Color.BLACK));
        }
    }

    @Override
    public void onRatioSelected(AspectRatio r) {
        // A 10:10 entry selects free cropping instead of a square; any other entry fixes the frame
        // to ratioX:ratioY, so 16 and 9 give a 16:9 frame.
        if (r.ratioX == 10 && r.ratioY == 10) {
            cropView.setCropMode(CropImageView.CropMode.FREE);
            return;
        }
        cropView.setCustomRatio(r.ratioX, r.ratioY);

    }

    /**
     * Non-static inner task, so it reaches cropView, listener and showLoading of the enclosing
     * fragment.
     */
    public class CropApplyTask extends AsyncTask<Void, Void, Bitmap> {
        @Override
        public void onPreExecute() {
            showLoading(true);
        }

        @Override
        public Bitmap doInBackground(Void[] params) {
            // Runs off the main thread and asks cropView for the image inside the current crop
            // frame.
            return cropView.getCroppedBitmap();
        }

        @Override
        public void onPostExecute(Bitmap bitmap) {
            // Touches are re-enabled first, then the editor's image is replaced, its tool cleared
            // and its view refitted before the dialog closes.
            showLoading(false);
            EditImageActivity editImageActivity = (EditImageActivity) listener;
            editImageActivity.photoEditor.setImageSource(bitmap);
            editImageActivity.currentTool = ToolType.NONE;
            editImageActivity.fitPhotoViewToScreen();
            dismiss();
        }
    }
}
