/*
 * Lets the user trace a free-form outline over the bitmap left in AppPrefs.cachedBitmap and passes
 * the cut-out on to EraseActivity. onCreate fits that bitmap to the screen in 10% steps.
 * setupCropView then sizes the container to the bitmap and places a new FreeCropView on it; reset
 * and rotate call it again. Done reads the traced outline from the static FreeCropView.points and
 * draws the bitmap through a soft-edged mask into ourImage. After a 100 ms delay it captures
 * rootLayout into AppPrefs.cachedBitmap and starts EraseActivity. A RESULT_OK from EraseActivity
 * finishes this screen with RESULT_OK too.
 */
package com.lorbera.cbphotoeditornew.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.photo.editor.listeners.crop.FreeCropView;

import app.common.code.helpers.CodeShortcuts;
import app.prefs.AppPrefs;

import com.lorbera.cbphotoeditornew.R;
import com.google.android.material.snackbar.Snackbar;

public class FreeCropActivity extends AppCompatActivity implements
        View.OnClickListener {

    /**
     * Request code for EraseActivity, matched again in onActivityResult.
     */
    private static final int CODE_CROP_IMAGE = 5002;

    public FreeCropView cropView;
    public Bitmap sourceBitmap;
    public RelativeLayout cropContainer;
    public LinearLayout rotateButton;
    public LinearLayout resetButton;
    public LinearLayout doneButton;
    public RelativeLayout closeLayout, rootLayout;
    public ImageView ourImage;
    public TextView resetLabel, doneLabel, rotateLabel;
    public ImageView doneIcon, resetIcon, rotateIcon, closeImage, showImage;
    public int imageWidth, imageHeight;
    public int rotation = 0;
    public ProgressDialog progressDialog;

    public int screenWidth;
    public int screenHeight;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_free_crop);

        // The previous screen must have set this static bitmap, since its size is read a few lines
        // below.
        sourceBitmap = AppPrefs.cachedBitmap;

        cropContainer = (RelativeLayout) findViewById(R.id.crop_it);
        resetButton = (LinearLayout) findViewById(R.id.reset);
        resetButton.setOnClickListener(this);
        doneButton = (LinearLayout) findViewById(R.id.done);
        doneButton.setOnClickListener(this);
        closeLayout = (RelativeLayout) findViewById(R.id.closeView);
        closeLayout.setOnClickListener(this);
        closeImage = (ImageView) findViewById(R.id.CloseView);
        showImage = (ImageView) findViewById(R.id.show);
        ourImage = (ImageView) findViewById(R.id.our_image);
        rotateButton = (LinearLayout) findViewById(R.id.rotate);
        rotateButton.setOnClickListener(this);

        rootLayout = findViewById(R.id.rootRelative);
        // Stays invisible until Done, and Done's capture is taken from this layout.
        rootLayout.setVisibility(View.INVISIBLE);

        resetLabel = (TextView) findViewById(R.id.tv_reset);
        resetIcon = (ImageView) findViewById(R.id.iv_reset);
        doneLabel = (TextView) findViewById(R.id.tv_done);
        doneIcon = (ImageView) findViewById(R.id.iv_done);
        rotateLabel = (TextView) findViewById(R.id.tv_rotate);
        rotateIcon = (ImageView) findViewById(R.id.iv_rotate);

        imageWidth = sourceBitmap.getWidth();
        imageHeight = sourceBitmap.getHeight();

        DisplayMetrics metrics = getResources().getDisplayMetrics();
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;

        float density = getResources().getDisplayMetrics().density;
        //calculate max allowed height and width for bitmap
        int maxWidth = screenWidth - (int)(1 * density);
        // For example, a 1080x2340 screen at density 3 gives maxWidth 1077 and maxHeight 2160.
        int maxHeight = screenHeight - (int)(60 * density);
        // check if bitmap is smaller than our maximum height and width allowed
        if (imageWidth < maxWidth && imageHeight < maxHeight) {
            // upscale it to fill our maximum height or width allowed
            double scale = 1;
            // Each pass tests whether one more 1.1 step still fits, with 20 px kept free on the
            // width. A 400x300 bitmap with the limits above grows for ten steps to 1037x778,
            // because an eleventh step would give a width of about 1141. If no step fits, the size
            // is left unchanged.
            while (sourceBitmap.getWidth() * scale * 1.1 < maxWidth - 20 && sourceBitmap.getHeight() * scale * 1.1 < maxHeight) {
                scale *= 1.1;
                imageWidth = (int) (sourceBitmap.getWidth() * scale);
                imageHeight = (int) (sourceBitmap.getHeight() * scale);
                System.out.println(CodeShortcuts.builderOf("mImageWidth").append(imageWidth).append("mImageHeight").append(imageHeight).toString());
            }
            sourceBitmap = Bitmap.createScaledBitmap(sourceBitmap, imageWidth, imageHeight, true);
            System.out.println(CodeShortcuts.builderOf("mImageWidth").append(imageWidth).append("mImageHeight").append(imageHeight).toString());
        } else {
            // else check if image is larger than our maximum allowed height and width
            double scale = 1;
            // This branch also runs when a side exactly equals its limit; then the loop does not
            // run and the size stays. A 3000x4000 bitmap shrinks by 0.9 ten times to 1046x1394,
            // the first size where both sides fit.
            while (sourceBitmap.getWidth() * scale > maxWidth || sourceBitmap.getHeight() * scale > maxHeight) {
                scale *= 0.9;
                imageWidth = (int) (sourceBitmap.getWidth() * scale);
                imageHeight = (int) (sourceBitmap.getHeight() * scale);
                System.out.println(CodeShortcuts.builderOf("mImageWidth").append(imageWidth).append("mImageHeight").append(imageHeight).toString());
            }
            sourceBitmap = Bitmap.createScaledBitmap(sourceBitmap, imageWidth, imageHeight, true);
            System.out.println(CodeShortcuts.builderOf("mImageWidth").append(imageWidth).append("mImageHeight").append(imageHeight).toString());
        }

        setupCropView();
    }

    public final void setupCropView() {
        // Set up the RelativeLayout container for showing the image
        RelativeLayout.LayoutParams cropLayoutParams = (RelativeLayout.LayoutParams) cropContainer
                .getLayoutParams();
        // Done draws the bitmap at 0,0 under the path built from the raw point coordinates. The
        // container therefore matches the bitmap's pixel size.
        cropLayoutParams.height = sourceBitmap.getHeight();
        cropLayoutParams.width = sourceBitmap.getWidth();
        cropContainer.setLayoutParams(cropLayoutParams);

        // Initialize the cropping view.
        cropContainer.removeAllViews();
        cropView = new FreeCropView(this, sourceBitmap);
        cropContainer.addView(cropView);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a successful return from EraseActivity ends this screen. Any other result leaves
        // the user here to crop again.
        if (resultCode == RESULT_OK && requestCode == CODE_CROP_IMAGE) {

            Intent intent = new Intent();
            setResult(RESULT_OK, intent);

            finish();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.reset:
                // Removes the preview left by an earlier Done before a new crop view is built.
                ourImage.setImageBitmap(null);
                setupCropView();
                break;


            case R.id.done:
                // rootLayout becomes visible even when no points exist, and the Snackbar below is
                // anchored to it.
                rootLayout.setVisibility(View.VISIBLE);

                if (FreeCropView.points.size() == 0) {
                    Snackbar snackbar = Snackbar.make(rootLayout, "Please Crop it", Snackbar.LENGTH_SHORT);
                    View snackbarView = snackbar.getView();
                    // The Snackbar's own text view is looked up by the material id so its text can
                    // be made white.
                    TextView textView = (TextView) snackbarView.findViewById(R.id.snackbar_text);
                    textView.setTextColor(Color.WHITE);

                    snackbar.show();
                }
                else {
                    System.out.println("boolean_valuetrue");
                    System.out.println("ImageCrop=-=-=-=-=-");

                    // The canvas is screen-sized, so every area outside the traced shape and the
                    // bitmap stays transparent.
                    Bitmap resultBitmap = Bitmap.createBitmap(screenWidth, screenHeight, sourceBitmap.getConfig());
                    Canvas mCanvas = new Canvas(resultBitmap);

                    Paint mPaint = new Paint();
                    // A blur radius of 40 feathers the edge of the mask, so the cut-out fades out
                    // instead of ending at a hard line.
                    mPaint.setMaskFilter(new BlurMaskFilter(40, BlurMaskFilter.Blur.NORMAL));

                    mPaint.setAntiAlias(true);

                    // The default FILL style closes the shape when drawn.
                    Path mPath = new Path();
                    mPath.moveTo(FreeCropView.points.get(0).x, FreeCropView.points.get(0).y);

                    // The loop starts at index 0, so its first lineTo repeats the start point as a
                    // zero-length segment.
                    for (int i = 0; i < FreeCropView.points.size(); i++) {
                        mPath.lineTo(FreeCropView.points.get(i).x, FreeCropView.points.get(i).y);
                    }
                    System.out.println(CodeShortcuts.builderOf("points").append(FreeCropView.points.size()).toString());

                    // This pass only lays down alpha. SRC_IN then keeps the bitmap's pixels where
                    // the mask has alpha, fading them with the blurred edge, and leaves the rest
                    // transparent.
                    mCanvas.drawPath(mPath, mPaint);
                    mPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
                    mCanvas.drawBitmap(sourceBitmap, 0, 0, mPaint);
                    ourImage.setImageBitmap(resultBitmap);

                    progressDialog = ProgressDialog.show(FreeCropActivity.this, "Please Wait", "Image is saving");
                    // The Handler is bound to the main thread here. The delay lets the new preview
                    // draw before SaveCropTask captures rootLayout.
                    new Handler().postDelayed(new SaveCropTask(), 100);
                }
                break;

            case R.id.rotate:
                // rotation is always set to 90, not accumulated. Each tap turns sourceBitmap
                // another 90°, e.g. 1062x531 becomes 531x1062, and the result is fitted again to
                // the screen limits.
                rotation = 90;
                Matrix matrix = new Matrix();
                matrix.postRotate(90);

                sourceBitmap = Bitmap.createBitmap(sourceBitmap, 0, 0, sourceBitmap.getWidth(), sourceBitmap.getHeight(), matrix, true);
                float density = getResources().getDisplayMetrics().density;
                // fit is capped at 1, so a rotated bitmap only ever shrinks. For example,
                // 1394x1077 on the 1080x2340, density 3 screen gives fit of about 0.773 and
                // roughly 1077x832. A bitmap that already fits keeps its size.
                float fit = Math.min(1f, Math.min((screenWidth - density) / sourceBitmap.getWidth(), (screenHeight - 60 * density) / sourceBitmap.getHeight()));
                sourceBitmap = Bitmap.createScaledBitmap(sourceBitmap, (int) (sourceBitmap.getWidth() * fit), (int) (sourceBitmap.getHeight() * fit), true);
                ourImage.setImageBitmap(null);
                setupCropView();
                break;


            case R.id.closeView:
                // Only hides this layout; the activity stays open.
                closeLayout.setVisibility(View.GONE);
                break;

            default:
                break;
        }

    }

    /**
     * Runs on the main thread through the Handler posted from Done.
     */
    public class SaveCropTask implements Runnable {

        @Override
        public void run() {
            // The capture of rootLayout, not the masked bitmap itself, becomes the image
            // EraseActivity reads from AppPrefs.cachedBitmap.
            AppPrefs.cachedBitmap = getScreenShotMap(rootLayout);

            startActivityForResult(new Intent(FreeCropActivity.this, EraseActivity.class), CODE_CROP_IMAGE);

            // The preview is cleared and a new crop view is built, so returning from EraseActivity
            // shows an empty crop.
            ourImage.setImageBitmap(null);
            setupCropView();
            progressDialog.dismiss();
        }
    }

    /**
     * Renders the view at its current laid-out size into an ARGB_8888 bitmap. Bitmap.createBitmap
     * throws for a zero width or height, so the view must already have been measured.
     */
    private Bitmap getScreenShotMap(View v) {
        int width = v.getWidth();
        int height = v.getHeight();

        Bitmap b = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(b);

        v.draw(c);

        return b;

    }
}
