/*
 * Runs a photo-editing screen that stacks a background image, a fixed overlay image and a movable
 * user photo inside one frame, then lets the user change the background, tint it with a brightness
 * slider, colour-filter the images, add stickers and add styled text before saving. Most buttons
 * route through the single onClick switch, which toggles a shared bottom panel and a separate
 * effect strip. Stickers and text both become StickerView children of the main frame, tracked in
 * addedViews, with at most one in edit mode through selectedStickerView. Text is composed in an
 * inner dialog, drawn to a bitmap and added as a sticker. Saving draws the whole frame to a
 * bitmap, trims transparent edges, writes a JPEG and then opens CreationActivity.
 */
package com.lorbera.cbphotoeditornew;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.EmbossMaskFilter;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import app.listeners.views.MultiTouchListener;
import com.lorbera.cbphotoeditornew.utils.AppConstants;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.OnColorSelectedListener;
import com.flask.colorpicker.builder.ColorPickerClickListener;
import com.flask.colorpicker.builder.ColorPickerDialogBuilder;
import com.theartofdev.edmodo.cropper.CropImage;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Random;

/**
 * Activity that owns every view and piece of editing state; the inner listener classes and the
 * text dialog read and write its fields directly instead of getting their own copies.
 */
public class ImageEdit extends AppCompatActivity implements View.OnClickListener
{
    /**
     * Absolute path of the last JPEG written; it is public and static so it outlives this
     * activity, and it is null after a failed write.
     */
    public static String savedImagePath;
    /**
     * Trimmed capture of the main frame from the last save, held statically so it is still there
     * after finish() when the next screen starts.
     */
    public static Bitmap finalEditedBitmapImage;
    private ImageView suitImage, backButton, noneButton, galleryButton, saveButton, backgroundButton;
    private ImageView backgroundView, editPhoto, closeButton, colorPickButton,editTextButton;

    private ImageView effectThumb10, effectThumb11, effectThumb12,
            effectThumb13, effectThumb14, effectThumb15, effectThumb16,
            effectThumb17, effectThumb18, effectThumb19, effectThumb20,
            effectThumb21, effectThumb22, effectThumb1, effectThumb2, effectThumb3,
            effectThumb4, effectThumb5, effectThumb6, effectThumb7, effectThumb8,
            effectThumb9,effectThumbOriginal;


     private TextView textPreview;
     public String etData;
     private Shader textShader;
     private TextView gradientButton;
     private EditText textInput;
    private SeekBar textSizeSeekBar;
    SeekBar brightnessSeekBar;


    private Spinner fontSpinner;
    private app.prefs.sticker.StickerView selectedStickerView, textSticker;
    LinearLayout brightnessLayout;
    private LinearLayout textEditLayout;
    /**
     * Stickers and text stickers currently in the frame, in the order kept by the sticker
     * callbacks: a sticker moves to the end of the list whenever it reports a change, and is
     * removed when it is deleted.
     */
    private ArrayList<View> addedViews = new ArrayList<>();
    public String appliedText;
    private FrameLayout mainFrame, textFrame;
    private HorizontalListView stickerList;
    private LinearLayout bottomPanel, effectTab, stickerTab, textTab;
    /**
     * Request code passed to requestPermissions for storage; onRequestPermissionsResult only saves
     * when the same code comes back.
     */
    private int permissionRequestCode = 1;
    private Uri imageUri;
    /**
     * Starting colour of the colour picker; -1 as an ARGB int is opaque white.
     */
    private int colorPickerColor = -1;
    private BackgroundAdapter backgroundAdapter;
    private HorizontalListView backgroundList;
    private Bitmap originalBitmap;

    private StickerAdapter stickerAdapter;
    private Integer selectedStickerId;
    /**
     * Drawable ids for the sticker strip; rebuilt from scratch by loadStickerIds each time the
     * strip is shown, so its positions match the adapter built from it.
     */
    ArrayList<Integer> stickerIds;
    ArrayList<Typeface> fontList;

    private LinearLayout textEditorPanel;
    private Random random = new Random();
    private FontAdapter fontAdapter;
    private GradientGenerator gradientGenerator;
    private TextEditorDialog textDialog;
    private TextView doneButton;
    /**
     * Bitmap of the text frame drawn when the text dialog is closed; addTextSticker reads it, so
     * it must be assigned first.
     */
    public Bitmap finalBitmapText;
    private int textWidth;
    private int textHeight;
    /**
     * Current text size in sp, updated by the size slider; the starting value matches the slider's
     * starting progress of 30.
     */
    private int textSize = 30;
    /**
     * Photo taken from AppConstants.bitmap in onCreate and shown in the movable photo view; it has
     * to be set before this activity starts.
     */
    private Bitmap initialBitmap;
    private RadioGroup textStyleGroup;

    /**
     * Fills the sticker strip: rebuilds the id list, gives it to a new adapter and wires item
     * clicks, so a tap at position n adds the sticker stickerIds.get(n).
     */
    private void showStickers() {

        loadStickerIds();
        stickerAdapter = new StickerAdapter(ImageEdit.this, stickerIds);
        stickerList.setAdapter(stickerAdapter);

        stickerList.setOnItemClickListener(new StickerItemClickListener());
    }

    /**
     * Looks up the main views and wires their click listeners to this activity; it also assigns
     * effectScroll, which bindEffectViews hides afterwards, so it has to run first.
     */
    private void bindMainViews() {
        if (selectedStickerView != null) {
            selectedStickerView.setInEdit(false);
        }

        backButton = (ImageView) findViewById(R.id.Back);
        backButton.setOnClickListener(this);
        noneButton = (ImageView) findViewById(R.id.img_non);
        noneButton.setOnClickListener(this);
        galleryButton = (ImageView) findViewById(R.id.img_gallary);
        galleryButton.setOnClickListener(this);
        bottomPanel = (LinearLayout) findViewById(R.id.llbg);
        saveButton = (ImageView) findViewById(R.id.save);
        saveButton.setOnClickListener(this);


        effectScroll = (HorizontalScrollView) findViewById(R.id.HL_Effact);
        mainFrame = (FrameLayout) findViewById(R.id.frame_main);
        stickerList = (HorizontalListView) findViewById(R.id.Sticker);
        mainFrame.setOnClickListener(new FrameClickListener());

        backgroundView = (ImageView) findViewById(R.id.imgbg);
        suitImage = (ImageView) findViewById(R.id.setsuit);
        // The overlay image comes from a static resource id that SelectsuitActivity holds.
        suitImage.setImageResource(SelectsuitActivity.selectedsuit);

        editPhoto = (ImageView) findViewById(R.id.imagestic);
        editPhoto.setImageBitmap(initialBitmap);
        // The user photo gets a MultiTouchListener, so touches on it go to that listener rather
        // than to the frame's click listener.
        editPhoto.setOnTouchListener(new MultiTouchListener());

        backgroundList = (HorizontalListView) findViewById(R.id.HLbgs);
        backgroundButton = (ImageView) findViewById(R.id.backgrounds);
        backgroundButton.setOnClickListener(this);
        stickerTab = (LinearLayout) findViewById(R.id.llsticker);
        stickerTab.setOnClickListener(this);
        textTab = (LinearLayout) findViewById(R.id.lltext);
        textTab.setOnClickListener(this);


        effectTab = (LinearLayout) findViewById(R.id.lleffect);
        effectTab.setOnClickListener(this);

         brightnessSeekBar = (SeekBar) findViewById(R.id.seek_bright);
        brightnessLayout = (LinearLayout) findViewById(R.id.seekbrightness);
        brightnessLayout.setOnClickListener(this);
    }

    //Effects

    private HorizontalScrollView effectScroll;

    /**
     * Wires the 23 effect thumbnails (original plus 22) to onClick and gives each one its own
     * filter as a preview, then hides the strip until the effect tab opens it.
     */
    private void bindEffectViews() {


        effectThumbOriginal = (ImageView)findViewById(R.id.ef_original);
        effectThumbOriginal.setOnClickListener(this);
        effectThumb1 = (ImageView) findViewById(R.id.ef1);
        effectThumb1.setOnClickListener(this);
        effectThumb2 = (ImageView) findViewById(R.id.ef2);
        effectThumb2.setOnClickListener(this);
        effectThumb3 = (ImageView) findViewById(R.id.ef3);
        effectThumb3.setOnClickListener(this);
        effectThumb4 = (ImageView) findViewById(R.id.ef4);
        effectThumb4.setOnClickListener(this);
        effectThumb5 = (ImageView) findViewById(R.id.ef5);
        effectThumb5.setOnClickListener(this);
        effectThumb6 = (ImageView) findViewById(R.id.ef6);
        effectThumb6.setOnClickListener(this);
        effectThumb7 = (ImageView) findViewById(R.id.ef7);
        effectThumb7.setOnClickListener(this);
        effectThumb8 = (ImageView) findViewById(R.id.ef8);
        effectThumb8.setOnClickListener(this);
        effectThumb9 = (ImageView) findViewById(R.id.ef9);
        effectThumb9.setOnClickListener(this);
        effectThumb10 = (ImageView) findViewById(R.id.ef10);
        effectThumb10.setOnClickListener(this);
        effectThumb11 = (ImageView) findViewById(R.id.ef11);
        effectThumb11.setOnClickListener(this);
        effectThumb12 = (ImageView) findViewById(R.id.ef12);
        effectThumb12.setOnClickListener(this);
        effectThumb13 = (ImageView) findViewById(R.id.ef13);
        effectThumb13.setOnClickListener(this);
        effectThumb14 = (ImageView) findViewById(R.id.ef14);
        effectThumb14.setOnClickListener(this);
        effectThumb15 = (ImageView) findViewById(R.id.ef15);
        effectThumb15.setOnClickListener(this);
        effectThumb16 = (ImageView) findViewById(R.id.ef16);
        effectThumb16.setOnClickListener(this);
        effectThumb17 = (ImageView) findViewById(R.id.ef17);
        effectThumb17.setOnClickListener(this);
        effectThumb18 = (ImageView) findViewById(R.id.ef18);
        effectThumb18.setOnClickListener(this);
        effectThumb19 = (ImageView) findViewById(R.id.ef19);
        effectThumb19.setOnClickListener(this);
        effectThumb20 = (ImageView) findViewById(R.id.ef20);
        effectThumb20.setOnClickListener(this);
        effectThumb21 = (ImageView) findViewById(R.id.ef21);
        effectThumb21.setOnClickListener(this);
        effectThumb22 = (ImageView) findViewById(R.id.ef22);
        effectThumb22.setOnClickListener(this);

        // Each thumbnail is passed to the same EffectFilters method that onClick later uses for
        // the matching id, so a thumbnail shows the look that tapping it gives.
        EffectFilters.applyEffectNone(effectThumbOriginal);
        EffectFilters.applyEffect1(effectThumb1);
        EffectFilters.applyEffect2(effectThumb2);
        EffectFilters.applyEffect3(effectThumb3);
        EffectFilters.applyEffect4(effectThumb4);
        EffectFilters.applyEffect5(effectThumb5);
        EffectFilters.applyEffect6(effectThumb6);
        EffectFilters.applyEffect7(effectThumb7);
        EffectFilters.applyEffect8(effectThumb8);
        EffectFilters.applyEffect9(effectThumb9);
        EffectFilters.applyEffect10(effectThumb10);
        EffectFilters.applyEffect11(effectThumb11);
        EffectFilters.applyEffect12(effectThumb12);
        EffectFilters.applyEffect13(effectThumb13);
        EffectFilters.applyEffect14(effectThumb14);
        EffectFilters.applyEffect15(effectThumb15);
        EffectFilters.applyEffect16(effectThumb16);
        EffectFilters.applyEffect17(effectThumb17);
        EffectFilters.applyEffect18(effectThumb18);
        EffectFilters.applyEffect19(effectThumb19);
        EffectFilters.applyEffect20(effectThumb20);
        EffectFilters.applyEffect21(effectThumb21);
        EffectFilters.applyEffect22(effectThumb22);
        // The strip starts hidden; the effect tab toggles it based on this visibility.
        effectScroll.setVisibility(View.GONE);
    }


    /**
     * The toast is shown once the file is written, and the next activity starts only then. The
     * capture is kept in a static field, so its value remains after finish().
     */
    private void saveAndFinish() {

        Log.v("TAG", "saveImageInCache is called");
        // Captures the whole main frame, so the background, overlay, photo and every sticker in it
        // end up in one bitmap.
        finalEditedBitmapImage = captureView(mainFrame);
        if (!saveBitmapToStorage(finalEditedBitmapImage)) {
            return;
        }

        startActivity(new Intent(this, CreationActivity.class));
        finish();
    }

    /**
     * Draws the view at its current laid-out size into a new ARGB_8888 bitmap, then crops away the
     * fully transparent border with trimTransparent; the view must already be laid out, since its
     * width and height set the bitmap size.
     */
    private Bitmap captureView(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);
        return trimTransparent(bitmap);
    }

    /**
     * Lists the files in one assets folder and stores each as "folder/name", the form
     * AssetManager.open needs later; for "bgs" and a file "a.jpg" the entry is "bgs/a.jpg". On an
     * IOException the list stays empty.
     */
    private void loadAssetList(String folderName) {
        assetPaths = new ArrayList<String>();
        assetPaths.clear();
        AssetManager assetManager = getResources().getAssets();
        try {
            String[] files = assetManager.list(folderName);
            if (files != null) {
                for (String filename : files) {

                    // The folder prefix is kept in each entry, so BackgroundItemClickListener can
                    // open the asset straight from the list position.
                    assetPaths.add(folderName + "/" + filename);
                }
            }
        } catch (IOException ex) {
            ex.printStackTrace();
        }
    }


    /**
     * Turns a slider position into a colour filter with 100 as neutral: above 100 a white layer
     * gets stronger, below 100 a black layer gets stronger, and at 100 the layer alpha is 0 so the
     * image looks unchanged.
     */
    public static PorterDuffColorFilter setBrightness(int progress) {
        if (progress >= 100) {
            // Brightening: progress 150 gives (150 - 100) * 255 / 100 = 127, a half-opaque white
            // drawn over the image with SRC_OVER.
            int value = (progress - 100) * 255 / 100;
            return new PorterDuffColorFilter(Color.argb(value, 255, 255, 255), PorterDuff.Mode.SRC_OVER);
        } else {
            // Darkening: progress 40 gives (100 - 40) * 255 / 100 = 153 black alpha; SRC_ATOP only
            // draws it where the image has pixels, so transparent areas stay transparent, and
            // progress 0 gives 255, fully black.
            int value = (100 - progress) * 255 / 100;
            return new PorterDuffColorFilter(Color.argb(value, 0, 0, 0), PorterDuff.Mode.SRC_ATOP);
        }
    }


    /**
     * Opens a chooser for any image; the result comes back to onActivityResult with request code
     * 4, which passes the picked image on to the cropper.
     */
    private void pickImageFromGallery() {
        final int GET_FROM_GALLERY_REQUEST = 4;
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        startActivityForResult(Intent.createChooser(intent, "Select an Image"), GET_FROM_GALLERY_REQUEST);
    }

    /**
     * Writes the bitmap as a JPEG at quality 100 into a subfolder named by
     * AppConstants.Picture_Name, asks the media scanner to index it and reports the outcome with a
     * toast; it returns true only when the write completed without an exception.
     */
    private boolean saveBitmapToStorage(Bitmap img) {
        Log.v("TAG", "saveImageInCache is called");

        // From API 29 the file goes under the app's own external Pictures folder; below that it
        // goes under the root of shared external storage, which is why onClick asks for the write
        // permission on those versions.
        File folder = Build.VERSION.SDK_INT >= 29 ? getExternalFilesDir(Environment.DIRECTORY_PICTURES) : Environment.getExternalStorageDirectory();
        File dir = new File(folder.getAbsolutePath() + "/" + AppConstants.Picture_Name);
        dir.mkdirs();

        // The name has one-second resolution, so two saves within the same second get the same
        // file name and the second write replaces the first file.
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = timeStamp + ".jpeg";
        File img_file = new File(dir, imageFileName);
        img_file.renameTo(img_file);

        String uri = "file://" + folder.getAbsolutePath() + "/"
                + AppConstants.Picture_Name + "/" + imageFileName;

        // savedImagePath is assigned before the write and cleared when writing fails below.
        savedImagePath = folder.getAbsolutePath() + "/"
                + AppConstants.Picture_Name + "/" + imageFileName;
        Log.d("cache uri=", uri);
        try {
            OutputStream fout = new FileOutputStream(img_file);
            // The format is JPEG, so any transparency in the trimmed capture is not kept in the
            // file.
            img.compress(Bitmap.CompressFormat.JPEG, 100, fout);
            fout.flush();
            fout.close();
            // The scan broadcast makes the new file visible to gallery apps without waiting for a
            // full media rescan.
            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            Uri fileUri = Uri.fromFile(img_file);
            intent.setData(fileUri);
            sendBroadcast(intent);
            Toast.makeText(getApplicationContext(),"Image Saved Successfully", Toast.LENGTH_LONG).show();
            return true;


        } catch (Exception e) {
            e.printStackTrace();
            // On failure the path is cleared, so a later reader of savedImagePath does not see a
            // file that was never written.
            savedImagePath = null;
            Toast.makeText(getApplicationContext(),"Image Not Saved", Toast.LENGTH_LONG).show();
            return false;
        }


    }

    /**
     * Lists the 89 sticker drawables from sticker_89 down to sticker_1; list position 0 is
     * sticker_89, and this order is the order of the strip.
     */
    private void loadStickerIds() {
        stickerIds = new ArrayList<>();
        stickerIds.add(R.drawable.sticker_89);
        stickerIds.add(R.drawable.sticker_88);
        stickerIds.add(R.drawable.sticker_87);
        stickerIds.add(R.drawable.sticker_86);
        stickerIds.add(R.drawable.sticker_85);
        stickerIds.add(R.drawable.sticker_84);
        stickerIds.add(R.drawable.sticker_83);
        stickerIds.add(R.drawable.sticker_82);
        stickerIds.add(R.drawable.sticker_81);
        stickerIds.add(R.drawable.sticker_80);
        stickerIds.add(R.drawable.sticker_79);
        stickerIds.add(R.drawable.sticker_78);
        stickerIds.add(R.drawable.sticker_77);
        stickerIds.add(R.drawable.sticker_76);
        stickerIds.add(R.drawable.sticker_75);
        stickerIds.add(R.drawable.sticker_74);
        stickerIds.add(R.drawable.sticker_73);
        stickerIds.add(R.drawable.sticker_72);
        stickerIds.add(R.drawable.sticker_71);
        stickerIds.add(R.drawable.sticker_70);
        stickerIds.add(R.drawable.sticker_69);
        stickerIds.add(R.drawable.sticker_68);
        stickerIds.add(R.drawable.sticker_67);
        stickerIds.add(R.drawable.sticker_66);
        stickerIds.add(R.drawable.sticker_65);
        stickerIds.add(R.drawable.sticker_64);
        stickerIds.add(R.drawable.sticker_63);
        stickerIds.add(R.drawable.sticker_62);
        stickerIds.add(R.drawable.sticker_61);
        stickerIds.add(R.drawable.sticker_60);
        stickerIds.add(R.drawable.sticker_59);
        stickerIds.add(R.drawable.sticker_58);
        stickerIds.add(R.drawable.sticker_57);
        stickerIds.add(R.drawable.sticker_56);
        stickerIds.add(R.drawable.sticker_55);
        stickerIds.add(R.drawable.sticker_54);
        stickerIds.add(R.drawable.sticker_53);
        stickerIds.add(R.drawable.sticker_52);
        stickerIds.add(R.drawable.sticker_51);
        stickerIds.add(R.drawable.sticker_50);
        stickerIds.add(R.drawable.sticker_49);
        stickerIds.add(R.drawable.sticker_48);
        stickerIds.add(R.drawable.sticker_47);
        stickerIds.add(R.drawable.sticker_46);
        stickerIds.add(R.drawable.sticker_45);
        stickerIds.add(R.drawable.sticker_44);
        stickerIds.add(R.drawable.sticker_43);
        stickerIds.add(R.drawable.sticker_42);
        stickerIds.add(R.drawable.sticker_41);
        stickerIds.add(R.drawable.sticker_40);
        stickerIds.add(R.drawable.sticker_39);
        stickerIds.add(R.drawable.sticker_38);
        stickerIds.add(R.drawable.sticker_37);
        stickerIds.add(R.drawable.sticker_36);
        stickerIds.add(R.drawable.sticker_35);
        stickerIds.add(R.drawable.sticker_34);
        stickerIds.add(R.drawable.sticker_33);
        stickerIds.add(R.drawable.sticker_32);
        stickerIds.add(R.drawable.sticker_31);
        stickerIds.add(R.drawable.sticker_30);
        stickerIds.add(R.drawable.sticker_29);
        stickerIds.add(R.drawable.sticker_28);
        stickerIds.add(R.drawable.sticker_27);
        stickerIds.add(R.drawable.sticker_26);
        stickerIds.add(R.drawable.sticker_25);
        stickerIds.add(R.drawable.sticker_24);
        stickerIds.add(R.drawable.sticker_23);
        stickerIds.add(R.drawable.sticker_22);
        stickerIds.add(R.drawable.sticker_21);
        stickerIds.add(R.drawable.sticker_20);
        stickerIds.add(R.drawable.sticker_19);
        stickerIds.add(R.drawable.sticker_18);
        stickerIds.add(R.drawable.sticker_17);
        stickerIds.add(R.drawable.sticker_16);
        stickerIds.add(R.drawable.sticker_15);
        stickerIds.add(R.drawable.sticker_14);
        stickerIds.add(R.drawable.sticker_13);
        stickerIds.add(R.drawable.sticker_12);
        stickerIds.add(R.drawable.sticker_11);
        stickerIds.add(R.drawable.sticker_10);
        stickerIds.add(R.drawable.sticker_9);
        stickerIds.add(R.drawable.sticker_8);
        stickerIds.add(R.drawable.sticker_7);
        stickerIds.add(R.drawable.sticker_6);
        stickerIds.add(R.drawable.sticker_5);
        stickerIds.add(R.drawable.sticker_4);
        stickerIds.add(R.drawable.sticker_3);
        stickerIds.add(R.drawable.sticker_2);
        stickerIds.add(R.drawable.sticker_1);
    }

    /**
     * Finds the smallest rectangle that holds every pixel with non-zero alpha and returns that
     * crop; for a 4x3 bitmap whose only visible pixels are at (1,1) and (2,2), the bounds are x
     * 1..2 and y 1..2, giving a 2x2 crop starting at (1,1).
     */
    Bitmap trimTransparent(Bitmap bmp) {
        int imgHeight = bmp.getHeight();
        int imgWidth = bmp.getWidth();
        int smallX = 0;
        int largeX = 0;
        int smallY = 0;
        int largeY = 0;

        // The bounds start inverted (small at the full size, large at -1), so the first visible
        // pixel sets all four and a bitmap with no visible pixel keeps them inverted.
        smallX = imgWidth;
        smallY = imgHeight;
        largeX = -1;
        largeY = -1;

        for (int i = 0; i < imgHeight; i++) {
            for (int j = 0; j < imgWidth; j++) {
                // Shifting the ARGB int right by 24 and masking with 0xFF leaves the alpha byte,
                // so any pixel that is even slightly visible counts.
                if (((bmp.getPixel(j, i) >> 24) & 0xFF) > 0) {
                    if (j < smallX)
                        smallX = j;
                    if (j > largeX)
                        largeX = j;
                    if (i < smallY)
                        smallY = i;
                    if (i > largeY)
                        largeY = i;
                }
            }
        }
        // Bounds still inverted means every pixel was fully transparent, and the method returns
        // null instead of a bitmap.
        if (largeX < smallX || largeY < smallY) {
            return null;
        }
        // The +1 makes the size inclusive of both edge pixels, as in the 2x2 example above.
        return Bitmap.createBitmap(bmp, smallX, smallY, largeX - smallX + 1, largeY - smallY + 1);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled or failed results are ignored for every request code.
        if (resultCode == RESULT_OK) {

            // Request code 2 only reloads the sticker strip; nothing in this screen starts an
            // activity with that code.
            if (requestCode == 2) {
                showStickers();
            } else {
                // Result of the cropper started below: the cropped image's Uri is decoded through
                // MediaStore and shown as the background, and the decoded bitmap is kept in
                // originalBitmap.
                if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
                    final CropImage.ActivityResult result = CropImage.getActivityResult(data);
                    imageUri = result.getUri();
                    try {
                        originalBitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), imageUri);
                        backgroundView.setImageBitmap(originalBitmap);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                } else {
                    // Code 4 is the gallery pick from pickImageFromGallery; the chosen image goes
                    // through the cropper, so the background is only set once the crop returns.
                    if (requestCode == 4) {
                        // In this case the user has finished picking a photo
                        // we must crop it.
                        Uri pickedImage = data.getData();

                        CropImage.activity(pickedImage).start(this);
                    }
                }
            }

        }

    }

    private ArrayList<String> assetPaths;

    /**
     * Only the first result is checked, because the save request asks for the one storage
     * permission; a denial leaves the user on this screen without saving.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == permissionRequestCode && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            saveAndFinish();
        }
    }

    /**
     * Builds the screen: loads the layout, adds a banner AdView and preloads an interstitial,
     * takes the shared bitmap and binds views in the order bindEffectViews needs.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_edit);

        RelativeLayout adContainer = (RelativeLayout)findViewById(R.id.adViewContainer);
        AdView adView = new AdView(this, AdHelper.FB_BANNER_PUB_ID, AdSize.BANNER_HEIGHT_50);
        adContainer.addView(adView);
        adView.loadAd();
        AdHelper._Load_FB_Interstitial_Ads(this);

        // The photo comes from a static field set by the screen that started this one; this read
        // is the only place it enters this activity.
        initialBitmap = AppConstants.bitmap;

        bindMainViews();
        bindEffectViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * One handler for every button and thumbnail of the activity; the background, sticker and
     * brightness cases share bottomPanel and decide from its visibility whether to open or close.
     */
    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.Back:
                finish();
                break;

            case R.id.backgrounds:
                // The panel toggle is shared: if the sticker or brightness panel is already open,
                // tapping backgrounds closes the panel instead of switching to backgrounds.
                if (bottomPanel.getVisibility() == View.GONE) {
                    effectScroll.setVisibility(View.GONE);
                    loadAssetList("bgs");
                    backgroundAdapter = new BackgroundAdapter(assetPaths, ImageEdit.this);
                    backgroundList.setAdapter(backgroundAdapter);
                    backgroundList.setVisibility(View.VISIBLE);
                    stickerList.setVisibility(View.GONE);
                    brightnessSeekBar.setVisibility(View.GONE);
                    noneButton.setVisibility(View.VISIBLE);
                    galleryButton.setVisibility(View.VISIBLE);
                    // The item listener indexes assetPaths, which loadAssetList has just refilled
                    // for the adapter above, so positions in the list and the adapter line up.
                    backgroundList.setOnItemClickListener(new BackgroundItemClickListener());
                    bottomPanel.setVisibility(View.VISIBLE);
                } else {
                    effectScroll.setVisibility(View.GONE);
                    bottomPanel.setVisibility(View.GONE);
                }
                break;
            case R.id.llsticker:
                AdHelper._Load_FB_Interstitial_Ads(this);
                // Same toggle as backgrounds: only when the panel is hidden does it show the
                // sticker strip and hide the other panel contents.
                if (bottomPanel.getVisibility() == View.GONE) {
                    effectScroll.setVisibility(View.GONE);
                    noneButton.setVisibility(View.GONE);
                    galleryButton.setVisibility(View.GONE);
                    backgroundList.setVisibility(View.GONE);
                    stickerList.setVisibility(View.VISIBLE);
                    brightnessSeekBar.setVisibility(View.GONE);
                    showStickers();
                    bottomPanel.setVisibility(View.VISIBLE);
                } else {
                    effectScroll.setVisibility(View.GONE);
                    bottomPanel.setVisibility(View.GONE);
                }
                break;
            case R.id.lltext:
                // Closes every panel before showing the text dialog, and builds a new dialog each
                // time, so the text views the dialog assigns are fresh for each session.
                bottomPanel.setVisibility(View.GONE);
                effectScroll.setVisibility(View.GONE);
                brightnessSeekBar.setVisibility(View.GONE);
                // The dialog rebinds the activity's text fields in its own onCreate, so those
                // fields are only valid after show() has run.
                textDialog = new TextEditorDialog(this);
                textDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                textDialog.setCanceledOnTouchOutside(true);
                textDialog.show();
                break;

            case R.id.lleffect:
                AdHelper._Load_FB_Interstitial_Ads(this);
                backgroundList.setVisibility(View.GONE);
                brightnessSeekBar.setVisibility(View.GONE);
                // The effect strip toggles on its own visibility, and the bottom panel is hidden
                // in both branches so the two never show together.
                if (effectScroll.getVisibility() == View.GONE) {
                    effectScroll.setVisibility(View.VISIBLE);
                    bottomPanel.setVisibility(View.GONE);
                } else {
                    effectScroll.setVisibility(View.GONE);
                    bottomPanel.setVisibility(View.GONE);
                }
                break;

            case R.id.img_non:
                // Clearing the bitmap leaves the background view empty; any colour filter on it
                // stays set.
                backgroundView.setImageBitmap(null);
                break;
            case R.id.img_gallary:
                pickImageFromGallery();
                break;

            case R.id.save:
                // Takes the selected sticker out of edit mode and hides the panels before the
                // capture, so the frame is captured with no sticker in edit mode and no panel
                // open.
                if (selectedStickerView != null) {
                    selectedStickerView.setInEdit(false);
                }
                bottomPanel.setVisibility(View.GONE);
                backgroundList.setVisibility(View.GONE);

                // Runtime permissions start at API 23; older versions grant storage access at
                // install, so saving runs at once.
                // From API 29 the picture goes to the app's own folder, which needs no permission.
                if (Build.VERSION.SDK_INT < 23 || Build.VERSION.SDK_INT >= 29) {

                    saveAndFinish();

                } else {
                    // On API 23 to 28 saving waits for the permission; when it is missing, the
                    // request's answer comes back through onRequestPermissionsResult, which calls
                    // saveAndFinish.
                    if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                        saveAndFinish();
                    } else {
                        if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                            requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, permissionRequestCode);
                        }
                    }
                }

                break;


            // Opens the panel with only the brightness slider shown; the slider's listener is
            // attached here, so the slider does nothing before this panel is first opened.
            case R.id.seekbrightness:
                if (bottomPanel.getVisibility() == View.GONE) {
                    effectScroll.setVisibility(View.GONE);
                    noneButton.setVisibility(View.GONE);
                    galleryButton.setVisibility(View.GONE);
                    backgroundList.setVisibility(View.GONE);
                    stickerList.setVisibility(View.GONE);
                    brightnessSeekBar.setVisibility(View.VISIBLE);
                    // Each slider change builds a new filter from the current progress and
                    // replaces the background's filter, so the effect never stacks.
                    brightnessSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                        @Override
                        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                            backgroundView.setColorFilter(setBrightness(progress));
                        }

                        @Override
                        public void onStartTrackingTouch(SeekBar seekBar) {

                        }

                        @Override
                        public void onStopTrackingTouch(SeekBar seekBar) {

                        }
                    });
                    bottomPanel.setVisibility(View.VISIBLE);
                } else {
                    effectScroll.setVisibility(View.GONE);
                    bottomPanel.setVisibility(View.GONE);
                }
                break;


            // Effect cases apply the same EffectFilters method to the background and to the user
            // photo, so both get the same look; the overlay image is left out.
            case R.id.ef1:

                EffectFilters.applyEffect1(backgroundView);
                EffectFilters.applyEffect1(editPhoto);
                break;

            case R.id.ef2:

                EffectFilters.applyEffect2(backgroundView);
                EffectFilters.applyEffect2(editPhoto);
                break;

            case R.id.ef3:

                EffectFilters.applyEffect3(backgroundView);
                EffectFilters.applyEffect3(editPhoto);
                break;

            case R.id.ef4:

                EffectFilters.applyEffect4(backgroundView);
                EffectFilters.applyEffect4(editPhoto);
                break;

            case R.id.ef5:

                EffectFilters.applyEffect5(backgroundView);
                EffectFilters.applyEffect5(editPhoto);
                break;

            case R.id.ef6:
                EffectFilters.applyEffect6(backgroundView);
                EffectFilters.applyEffect6(editPhoto);
                break;

            case R.id.ef7:
                EffectFilters.applyEffect7(backgroundView);
                EffectFilters.applyEffect7(editPhoto);
                break;

            case R.id.ef8:
                EffectFilters.applyEffect8(backgroundView);
                EffectFilters.applyEffect8(editPhoto);
                break;

            case R.id.ef9:
                EffectFilters.applyEffect9(backgroundView);
                EffectFilters.applyEffect9(editPhoto);
                break;

            case R.id.ef10:
                EffectFilters.applyEffect10(backgroundView);

                break;

            case R.id.ef11:
                EffectFilters.applyEffect11(backgroundView);
                break;

            case R.id.ef12:
                EffectFilters.applyEffect12(backgroundView);
                break;

            case R.id.ef13:
                EffectFilters.applyEffect13(backgroundView);
                EffectFilters.applyEffect13(editPhoto);
                break;


            case R.id.ef14:
                EffectFilters.applyEffect14(backgroundView);
                EffectFilters.applyEffect14(editPhoto);
                break;

            case R.id.ef15:
                EffectFilters.applyEffect15(backgroundView);
                EffectFilters.applyEffect15(editPhoto);
                break;

            case R.id.ef16:
                EffectFilters.applyEffect16(backgroundView);
                EffectFilters.applyEffect16(editPhoto);
                break;

            case R.id.ef17:
                EffectFilters.applyEffect17(backgroundView);
                EffectFilters.applyEffect17(editPhoto);
                break;

            case R.id.ef18:
                EffectFilters.applyEffect18(backgroundView);
                EffectFilters.applyEffect18(editPhoto);
                break;

            case R.id.ef19:
                EffectFilters.applyEffect19(backgroundView);
                EffectFilters.applyEffect19(editPhoto);
                break;

            case R.id.ef20:
                EffectFilters.applyEffect20(backgroundView);
                EffectFilters.applyEffect20(editPhoto);
                break;

            case R.id.ef21:
                EffectFilters.applyEffect21(backgroundView);
                EffectFilters.applyEffect21(editPhoto);
                break;

            case R.id.ef22:
                EffectFilters.applyEffect22(backgroundView);
                EffectFilters.applyEffect22(editPhoto);
                break;

            // The original thumbnail applies applyEffectNone to both views, going back to the
            // unfiltered look.
            case R.id.ef_original:

                EffectFilters.applyEffectNone(backgroundView);
                EffectFilters.applyEffectNone(editPhoto);
                break;

        }
    }


    /**
     * Sets the tapped background asset as the background image by decoding it from the assets
     * stream; an IOException is only logged and the background stays as it was.
     */
    class BackgroundItemClickListener implements AdapterView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int index, long id) {

            try {
                // The position indexes assetPaths, so this relies on the list filled when the
                // background panel was opened.
                InputStream inputStream = getAssets().open(assetPaths.get(index));
                backgroundView.setImageBitmap(BitmapFactory.decodeStream(inputStream));
                inputStream.close();
            } catch (IOException ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Adds a new StickerView for the tapped sticker to the main frame each time, so tapping the
     * same item twice adds two separate stickers.
     */
    class StickerItemClickListener implements AdapterView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, final int index, long id) {

            final app.prefs.sticker.StickerView stickerView = new app.prefs.sticker.StickerView(ImageEdit.this);
            // The id is read from stickerIds at the tapped position, matching the list the adapter
            // was built from.
            selectedStickerId = stickerIds.get(index);

            stickerView.setImageResource(selectedStickerId);
            // The callbacks keep addedViews and the frame in step: deletion removes the sticker
            // from both, selection moves edit mode, and a change moves the sticker to the end of
            // the list.
            stickerView.setOperationListener(new app.prefs.sticker.StickerView.OperationListener() {
                @Override
                public void onDeleted() {

                    addedViews.remove(stickerView);
                    mainFrame.removeView(stickerView);
                }

                @Override
                public void onSelected(app.prefs.sticker.StickerView stickerView2) {

                    // Selecting a sticker turns off edit mode on the previous one first, so only
                    // one sticker is in edit mode.
                    selectedStickerView.setInEdit(false);
                    selectedStickerView = stickerView2;
                    selectedStickerView.setInEdit(true);
                }

                @Override
                public void onStickerChanged(app.prefs.sticker.StickerView stickerView2) {
                    // Moves the changed sticker to the end of addedViews: with [A, B, C] and B
                    // changed, B's index 1 is not the last index 2, so B is removed and appended,
                    // giving [A, C, B].
                    int position = addedViews.indexOf(stickerView2);
                    if (position != addedViews.size() - 1) {
                        // remove(position) returns the removed sticker, which is then added at the
                        // new end; the last sticker is skipped because it is already in place.
                        addedViews.add(addedViews.size(), addedViews.remove(position));
                    }
                }
            });


            // MATCH_PARENT gives the sticker view the whole frame to draw in, and the frame's draw
            // in captureView picks it up with everything else.
            mainFrame.addView(stickerView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

            addedViews.add(stickerView);

            selectSticker(stickerView);
        }

        /**
         * Makes the given sticker the only one in edit mode; the null check covers the first
         * sticker, when nothing has been selected yet.
         */
        private void selectSticker(app.prefs.sticker.StickerView stickerView) {
            if (selectedStickerView != null) {
                selectedStickerView.setInEdit(false);
            }
            selectedStickerView = stickerView;
            selectedStickerView.setInEdit(true);
        }
    }

    /**
     * Tapping empty frame space ends editing of the selected sticker; touches on the photo go to
     * its own touch listener instead.
     */
    class FrameClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            if (selectedStickerView != null) {
                selectedStickerView.setInEdit(false);
            }
        }
    }



    /**
     * Dialog for composing text: the user types text, styles the preview (font, size, colour,
     * gradient, emboss) and, on close, the preview frame is drawn to a bitmap and added to the
     * main frame as a sticker.
     */
    public class TextEditorDialog extends Dialog
            implements
            View.OnClickListener {

        public Activity activity;

        public TextEditorDialog(Activity a) {
           super(a);
           this.activity = a;
       }

        /**
         * Binds the dialog's views into fields of the activity, fills the font spinner and wires
         * the size slider, the gradient button and the emboss radio group.
         */
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);

            requestWindowFeature(Window.FEATURE_NO_TITLE);
            setContentView(R.layout.custom_dailog);

            textInput = (EditText) findViewById(R.id.ET_text);
            textEditorPanel = (LinearLayout) findViewById(R.id.ll_Editlayer);
            doneButton = (TextView) findViewById(R.id.ed_done);
            doneButton.setOnClickListener(this);
            textPreview = (TextView) findViewById(R.id.TV_Text);
            closeButton = (ImageView) findViewById(R.id.dailog_close);
            colorPickButton = (ImageView) findViewById(R.id.colorpic);
            closeButton.setOnClickListener(this);
            colorPickButton.setOnClickListener(this);
            editTextButton = (ImageView) findViewById(R.id.edittxt);
            editTextButton.setOnClickListener(this);
            gradientButton = (TextView) findViewById(R.id.btn);
            textStyleGroup = (RadioGroup) findViewById(R.id.rg);
            textFrame = (FrameLayout) findViewById(R.id.FLText);
            textEditLayout = (LinearLayout) findViewById(R.id.setdata);


            // Fonts are loaded before the adapter is built, and FontSpinnerListener maps positions
            // to fonts in the same order as loadFontList.
            loadFontList();
            fontSpinner = (Spinner) findViewById(R.id.spinnerFont);

            fontAdapter = new FontAdapter(activity, fontList, "Font");
            fontSpinner.setAdapter(fontAdapter);
            fontSpinner.setOnItemSelectedListener(new FontSpinnerListener());

            etData = textPreview.getText().toString();

            textSizeSeekBar = (SeekBar) findViewById(R.id.size);

            // The slider runs 0 to 70 and starts at 30, the same as the starting textSize; a
            // progress of 0 sets a text size of 0.
            textSizeSeekBar.setMax(70);
            textSizeSeekBar.setProgress(30);
            textSizeSeekBar.setOnSeekBarChangeListener(new TextSizeListener());

            gradientButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // The gradient is sized from the preview's current width and height, so it
                    // spans the text as laid out right now; resizing the text later does not
                    // resize the gradient.
                    textWidth = textPreview.getWidth();
                    textHeight = textPreview.getHeight();
                    gradientGenerator = new GradientGenerator(activity, new Point(textWidth, textHeight));
                    // nextInt(3) returns 0, 1 or 2, choosing a linear, radial or sweep gradient
                    // with equal odds.
                    int randomInt = random.nextInt(3);
                    if (randomInt == 0) {
                        textShader = gradientGenerator.getRandomLinearGradient();
                    } else if (randomInt == 1) {
                        textShader = gradientGenerator.getRandomRadialGradient();
                    } else {
                        textShader = gradientGenerator.getRandomSweepGradient();
                    }
                    // The text is set again from appliedText, the value kept by applyTextInput,
                    // before the shader is put on the paint.
                    textPreview.setText(appliedText);
                    // The preview is switched to a software layer before the shader is set on its
                    // paint, and the layer stays software for later drawing of the preview.
                    textPreview.setLayerType(View.LAYER_TYPE_SOFTWARE,null);
                    textPreview.getPaint().setShader(textShader);
                }
            });

            // Emboss choices change only the preview's paint; they reach the sticker because
            // closing the dialog draws that preview to a bitmap.
            textStyleGroup.setOnCheckedChangeListener(new EmbossRadioListener());
        }
        /**
         * Wraps finalBitmapText in a new StickerView with the same callbacks as picture stickers,
         * adds it to the frame and to addedViews, and selects it.
         */
        private void addTextSticker() {

            textSticker = new app.prefs.sticker.StickerView(ImageEdit.this);
            // finalBitmapText has to be drawn before this call; the close button does that just
            // before calling it.
            textSticker.setBitmap(finalBitmapText);
            final app.prefs.sticker.StickerView sticker = textSticker;
            textSticker.setOperationListener(new app.prefs.sticker.StickerView.OperationListener() {
                @Override
                public void onDeleted() {

                    addedViews.remove(sticker);
                    mainFrame.removeView(sticker);
                }

                @Override
                public void onSelected(app.prefs.sticker.StickerView stickerView2) {

                    selectedStickerView.setInEdit(false);
                    selectedStickerView = stickerView2;
                    selectedStickerView.setInEdit(true);
                }

                @Override
                public void onStickerChanged(app.prefs.sticker.StickerView stickerView2) {
                    int position = addedViews.indexOf(stickerView2);
                    if (position != addedViews.size() - 1) {
                        addedViews.add(addedViews.size(), addedViews.remove(position));
                    }
                }
            });

            // Added at full frame size like picture stickers, so a text sticker is moved and
            // captured in the same way.
            mainFrame.addView(textSticker, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

            addedViews.add(textSticker);

            setSelectedSticker(textSticker);
        }


        /**
         * Opens a circle-wheel colour picker starting at colorPickerColor, with a colour text
         * field; only the OK listener changes the preview.
         */
        private void openColorPicker() {

            ColorPickerDialogBuilder colorPicker = ColorPickerDialogBuilder.with(ImageEdit.this);


            // colorPickerColor is never updated here, so the picker starts at white every time.
            colorPicker.initialColor(colorPickerColor);
            colorPicker.wheelType(ColorPickerView.WHEEL_TYPE.CIRCLE);
            colorPicker.density(12);
            colorPicker.setOnColorSelectedListener(new ColorSelectListener());
            colorPicker.setPositiveButton("ok", new ColorPickOkListener());
            colorPicker.setNegativeButton("cancel", new ColorPickCancelListener());

            colorPicker.showColorEdit(true);
            colorPicker.setColorEditTextColor(getResources().getColor(R.color.colorPrimary));
            colorPicker.build().show();

        }

        /**
         * The text is kept in appliedText so the gradient button can set it again. The input box is
         * cleared once its text is copied to the preview.
         */
        private void applyTextInput() {
            appliedText=  textInput.getText().toString();
            textPreview.setText(textInput.getText().toString());
            textInput.getText().clear();
        }

        /**
         * Keeps textSize and the preview's size in step with the slider; a size is only stored,
         * the slider state is not saved elsewhere.
         */
        class TextSizeListener implements SeekBar.OnSeekBarChangeListener {

            @Override
            public void onProgressChanged(SeekBar seekBar, int value, boolean fromUser) {

                // setTextSize takes the value in sp, so a progress of 30 gives 30sp text.
                textSize = value;
                textPreview.setTextSize(textSize);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }

        }

        /**
         * Draws the view at its laid-out size into an ARGB_8888 bitmap; unlike captureView it does
         * not trim, so the bitmap always has the full size of the view.
         */
        private Bitmap captureViewBitmap(View view) {
            Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            view.draw(canvas);
            return bitmap;
        }

        /**
         * Same single-selection rule as selectSticker in the sticker listener: the old selection
         * leaves edit mode before the new one enters it.
         */
        private void setSelectedSticker(app.prefs.sticker.StickerView stickerView) {

            if (selectedStickerView != null) {
                selectedStickerView.setInEdit(false);
            }
            selectedStickerView = stickerView;
            selectedStickerView.setInEdit(true);
        }

        /**
         * Builds the eight fonts in spinner order; the positions 0 to 7 used by
         * FontSpinnerListener pick the same FontProvider methods in the same order.
         */
        private void loadFontList() {
            fontList = new ArrayList<Typeface>();
            fontList.add(FontProvider.f3(getApplicationContext()));
            fontList.add(FontProvider.f4(getApplicationContext()));
            fontList.add(FontProvider.f5(getApplicationContext()));
            fontList.add(FontProvider.f6(getApplicationContext()));
            fontList.add(FontProvider.f16(getApplicationContext()));
            fontList.add(FontProvider.f18(getApplicationContext()));
            fontList.add(FontProvider.f19(getApplicationContext()));
            fontList.add(FontProvider.f20(getApplicationContext()));
        }

        /**
         * Sets or clears an emboss mask filter on the preview paint; picking a colour later clears
         * it again.
         */
        class EmbossRadioListener implements RadioGroup.OnCheckedChangeListener {

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                if (checkedId == R.id.rb_normal) {
                    textPreview.getPaint().setMaskFilter(null);
                } else if (checkedId == R.id.rb_emboss) {
                    // Emboss lights from direction (1, 5, 1) with ambient 0.8, specular 8 and blur
                    // radius 7; deboss below lights from (0, -1, 0.5) with a stronger specular of
                    // 13, giving a sunken look.
                    textPreview.getPaint().setMaskFilter(new EmbossMaskFilter(new float[]{1, 5, 1}, 0.8f, 8, 7));
                } else if (checkedId == R.id.rb_deboss) {
                    textPreview.getPaint().setMaskFilter(new EmbossMaskFilter(new float[]{0, -1, 0.5f}, 0.8f, 13, 7));
                }
            }
        }

        class ColorSelectListener implements OnColorSelectedListener {

            @Override
            public void onColorSelected(int resetodefault) {

            }
        }

        /**
         * Applies the chosen colour as a plain text colour after clearing the preview's mask
         * filter and shader.
         */
        class ColorPickOkListener implements ColorPickerClickListener {
            @Override
            public void onClick(DialogInterface dialog, int selectedColor, Integer[] allColors) {

                // Both are cleared because a shader on the paint takes the place of the text
                // colour; without this, a gradient set earlier would hide the chosen colour.
                textPreview.getPaint().setMaskFilter(null);
                textPreview.getPaint().setShader(null);
                textPreview.setTextColor(selectedColor);


                if (allColors != null) {
                    StringBuilder sb = null;
                    for (Integer color : allColors) {
                        if (color == null)
                            continue;
                        if (sb == null)
                            sb = new StringBuilder("Color List:");
                        sb.append("\r\n#" + Integer.toHexString(color).toUpperCase());
                    }
                }
            }
        }

        class ColorPickCancelListener implements DialogInterface.OnClickListener {

            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        }

        /**
         * Applies the font at the selected spinner position to the preview; a position outside 0
         * to 7 leaves the font unchanged.
         */
        class FontSpinnerListener implements AdapterView.OnItemSelectedListener {


            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long item) {
                // Positions follow loadFontList, so position 0 is the first font added there.
                if (position == 0) {
                    textPreview.setTypeface(FontProvider.f3(activity));
                } else if (position == 1) {
                    textPreview.setTypeface(FontProvider.f4(activity));
                } else if (position == 2) {
                    textPreview.setTypeface(FontProvider.f5(activity));
                } else if (position == 3) {
                    textPreview.setTypeface(FontProvider.f6(activity));
                } else if (position == 4) {
                    textPreview.setTypeface(FontProvider.f16(activity));
                } else if (position == 5) {
                    textPreview.setTypeface(FontProvider.f18(activity));
                } else if (position == 6) {
                    textPreview.setTypeface(FontProvider.f19(activity));
                } else if (position == 7) {
                    textPreview.setTypeface(FontProvider.f20(activity));
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        }

        /**
         * Handles the dialog's four buttons: done applies typed text, close turns the preview into
         * a sticker, colour opens the picker and edit goes back to typing.
         */
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.ed_done:
                    // Empty input is refused with an error on the field, and the dialog stays in
                    // typing mode.
                    if (textInput.getText().toString().isEmpty()) {
                        textInput.setError("Please Enter Text");
                        return;
                    }
                    // Hides the keyboard before switching from the typing panel to the preview
                    // panel.
                    InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(doneButton.getWindowToken(), 0);
                    // Done hides the input panel and shows the preview and close button; the edit
                    // button reverses exactly these three visibilities.
                    textEditorPanel.setVisibility(View.GONE);
                    closeButton.setVisibility(View.VISIBLE);
                    textEditLayout.setVisibility(View.VISIBLE);
                    applyTextInput();
                    break;

                case R.id.dailog_close:
                    // The text frame is drawn before dismiss(), while the dialog's views are still
                    // laid out, since the capture uses their current width and height.
                    finalBitmapText = captureViewBitmap(textFrame);
                    addTextSticker();
                    dismiss();

                    break;
                case R.id.colorpic:
                    if (textPreview.getText().toString().isEmpty()) {
                        // The colour picker only opens once the preview has text.
                        Toast.makeText(activity, "Text Is Not Found, Please Insert Text First.", Toast.LENGTH_LONG).show();
                        return;
                    }
                    openColorPicker();
                    break;

                // Returns to typing mode; the preview keeps its current text and styling until
                // done is tapped again.
                case R.id.edittxt:
                    textEditorPanel.setVisibility(View.VISIBLE);
                    closeButton.setVisibility(View.GONE);
                    textEditLayout.setVisibility(View.GONE);
                    break;


            }

        }
    }

}
