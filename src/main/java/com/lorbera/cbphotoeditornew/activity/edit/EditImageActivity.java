/*
 * Runs the photo-editing screen: it loads one picture from a file path passed in the intent, shows
 * it in a PhotoEditorView and lets the user work with one tool at a time before saving.
 * onModeChanged records the chosen tool in currentTool and opens its panel, dialog or task; each
 * panel's save button bakes the change into the image, while onBackPressed reads currentTool to
 * close the panel and drop unsaved changes. Slow work runs in inner AsyncTask classes whose
 * onPreExecute raises the blocking loading view and whose onPostExecute installs the new bitmap
 * with setImageSource, usually followed by fitPhotoViewToScreen to resize the view. Filter,
 * overlay and adjust changes are previews on the editor view that ApplyFilterTask captures into a
 * bitmap, while stickers, text and brush strokes are flattened by SaveStickersTask and
 * applyBrushDrawing. Saving writes the picture, watermarked unless the stored preference says
 * premium, and on success opens a preview screen.
 */
package com.lorbera.cbphotoeditornew.activity.edit;

import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaScannerConnection;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.exifinterface.media.ExifInterface;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.common.ToastUtils;
import app.databinding.CancelProBindingBase;
import app.photo.editor.ui.edit.AdjustLevelChangeListener;
import app.photo.editor.ui.edit.BaseActivity;
import app.photo.editor.ui.edit.BillingCallback;
import app.photo.editor.ui.edit.BrushSizeChangeListener;
import app.photo.editor.ui.edit.EraseSizeChangeListener;
import app.photo.editor.ui.edit.FilterIntensityChangeListener;
import app.photo.editor.ui.edit.OverlayIntensityChangeListener;
import app.photo.editor.ui.edit.ScanCompletedCallback;
import app.photo.editor.ui.edit.StickerAlphaChangeListener;
import app.photo.editor.ui.edit.StickerOperationCallback;
import app.photo.editor.ui.edit.StickerPagerAdapter;
import app.photo.editor.ui.edit.TextEditorCallback;
import app.photo.editor.ui.edit.features.ColorSplashDialog;
import app.photo.editor.ui.edit.features.FilterListener;
import app.photo.editor.ui.edit.features.FilterUtils;
import app.photo.editor.ui.edit.features.FilterViewAdapter;
import app.photo.editor.ui.edit.features.adjust.AdjustAdapter;
import app.photo.editor.ui.edit.features.adjust.AdjustListener;
import app.photo.editor.ui.edit.features.brush.BrushColorListener;
import app.photo.editor.ui.edit.features.brush.BrushMagicListener;
import app.photo.editor.ui.edit.features.brush.ColorPickerAdapter;
import app.photo.editor.ui.edit.features.brush.MagicBrushAdapter;
import app.editor.crop.CropDialogFragment;
import app.editor.deform.DeformFragment;
import app.photo.editor.ui.edit.features.effect.BlurSplashDialog;
import app.photo.editor.ui.edit.features.insta.InstaDialog;
import app.photo.editor.ui.edit.features.splash.SplashDialog;
import app.photo.editor.ui.edit.features.sticker.BitmapStickerIcon;
import app.photo.editor.ui.edit.features.sticker.DrawableSticker;
import app.photo.editor.ui.edit.features.sticker.adapter.StickerAdapter;
import app.photo.editor.ui.edit.features.sticker.adapter.StickerTabAdapter;
import app.photo.editor.ui.edit.features.sticker.event.AlignHorizontallyEvent;
import app.photo.editor.ui.edit.features.sticker.event.DeleteIconEvent;
import app.photo.editor.ui.edit.features.sticker.event.EditIconEvent;
import app.photo.editor.ui.edit.features.sticker.event.FlipHorizontallyEvent;
import app.photo.editor.ui.edit.features.sticker.event.ZoomIconEvent;
import app.photo.editor.ui.edit.features.text.TextEditorDialogFragment;
import app.photo.editor.ui.edit.features.tools.EditingToolsAdapter;
import app.photo.editor.ui.edit.features.tools.ToolType;
import app.photo.editor.ui.edit.layer.BrushDrawingView;
import app.photo.editor.ui.edit.layer.BrushViewChangeListener;
import app.editor.layer.LayerType;
import app.photo.editor.ui.edit.layer.MagicBrush;
import app.photo.editor.ui.edit.layer.OnPhotoEditorListener;
import app.photo.editor.ui.edit.layer.PhotoEditor;
import app.prefs.AppPrefs;
import app.billing.PurchaseHelper;

import app.photo.editor.ui.edit.EditorUtils;

import com.lorbera.cbphotoeditornew.R;
import com.lorbera.cbphotoeditornew.activity.PlanSelectActivity;
import com.lorbera.cbphotoeditornew.activity.PreviewFrameActivity;
import com.lorbera.cbphotoeditornew.activity.edit.features.sticker.adapter.RecyclerTabLayout;
import com.lorbera.cbphotoeditornew.activity.edit.photoeditor.PhotoEditorView;
import com.lorbera.cbphotoeditornew.utils.ads.BannerAds;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.wysaid.common.SharedContext;
import org.wysaid.nativePort.CGEImageHandler;
import org.wysaid.nativePort.CGENativeLibrary;

/**
 * Implements the callback interfaces of the editor view, the sticker, brush and filter adapters
 * and the crop, insta, blur-splash, deform and splash dialogs, so each of them reports straight
 * back to this activity, which is handed to them as their listener.
 */
public class EditImageActivity extends BaseActivity implements OnPhotoEditorListener, View.OnClickListener,
        StickerAdapter.OnClickStickerListener, CropDialogFragment.CropListener, BrushColorListener,
        BrushMagicListener, InstaDialog.InstaSaveListener, BlurSplashDialog.BlurSplashListener,
        DeformFragment.DeformListener, SplashDialog.SplashListener, EditingToolsAdapter.OnItemSelected,
        FilterListener, AdjustListener {

    /**
     * Recreated each time the ADJUST tool opens, so its models start from their initial
     * intensities; onModeChanged reads models 0 to 3 from it to build the adjust filter config.
     */
    public AdjustAdapter adjustAdapter;
    /**
     * Built in onCreate around photoEditor; it owns the brush drawing view, the list of added
     * views and the parentView whose filter effect the back handler clears.
     */
    public PhotoEditor brushManager;
    /**
     * Shows the working bitmap, its stickers and any previewed filter; it stays invisible until
     * fitPhotoViewToScreen has sized it to the loaded image.
     */
    public PhotoEditorView photoEditor;
    public RecyclerView filterList;
    public RecyclerView overlayList;
    public RecyclerView toolsList;
    public SeekBar overlaySeekBar;
    public ConstraintLayout overlayLayout;
    public SeekBar stickerAlphaBar;
    public TextEditorDialogFragment.TextEditor textListener;
    public TextEditorDialogFragment textDialog;
    public RelativeLayout photoViewWrapper;
    public LinearLayout stickerListWrap;
    public ImageView addNewTextButton;
    public ConstraintLayout adjustLayout;
    public SeekBar adjustSeekBar;
    public TextView drawTab;
    public TextView blurTab;
    public ConstraintLayout brushLayout;
    public SeekBar brushSizeBar;
    public ImageView compareAdjustButton;
    public ImageView eraseButton;
    public SeekBar eraseSizeBar;
    public RelativeLayout loadingView;
    public RecyclerView colorList;
    public RecyclerView magicList;
    public ConstraintLayout rootView;
    public RecyclerView adjustList;
    public TextView magicTab;
    public ImageView redoButton;
    public ConstraintLayout saveControl;
    public ConstraintLayout stickerLayout;
    public ConstraintLayout textControl;
    public ImageView undoButton;
    public AppPrefs appPrefs;
    public ImageView addStickerButton;
    public ImageView compareFilterButton;
    public ImageView compareOverlayButton;
    public SeekBar filterIntensityBar;
    public ConstraintLayout filterLayout;
    /**
     * Created when the activity object is built, with this activity passed as its listener, and
     * attached to toolsList in onCreate.
     */
    public final EditingToolsAdapter toolsAdapter = new EditingToolsAdapter(this);
    /**
     * Records which tool is open; onModeChanged sets it, the save buttons, the back handler and
     * onSaved reset it to NONE, and confirming the discard dialog sets it to null, after which
     * onBackPressed does nothing.
     */
    public ToolType currentTool = ToolType.NONE;
    /**
     * Preview thumbnails filled by LoadFilterTask on its worker thread and then handed to
     * FilterViewAdapter; they are cleared again when the filter panel is left with back.
     */
    public ArrayList<Bitmap> filterBitmaps = new ArrayList<>();
    /**
     * Preview thumbnails for the overlay list, filled by LoadOverlayTask and cleared when the
     * overlay panel is left with back.
     */
    public List<Bitmap> overlayBitmaps = new ArrayList<>();
    /**
     * Registered with the CGE native library in onCreate, so the library asks it for any image
     * that a filter config names.
     */
    public CGENativeLibrary.LoadImageCallback loadImageCallback = new CGENativeLibrary.LoadImageCallback() {
        @Override
        public Bitmap loadImage(String name, Object arg) {
            // The name is opened as an app asset; try-with-resources closes the stream, and a
            // missing or unreadable asset yields null instead of an exception.
            try (InputStream asset = EditImageActivity.this.getAssets().open(name)) {
                return BitmapFactory.decodeStream(asset);
            } catch (IOException e) {
                return null;
            }
        }

        @Override
        public void loadImageOK(Bitmap bitmap, Object arg) {
            // Called once the library has finished with a loaded image, so the bitmap's memory is
            // released right away.
            bitmap.recycle();
        }
    };
    /**
     * Defaults to true and is replaced in onCreate by the intent's isPremium extra; onSaveClick
     * consults it only after the stored preference says the user is not premium.
     */
    public boolean isPremium = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The no-title feature must be requested before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Hides the status bar, and the action bar is hidden next, so the editor gets the whole
        // screen height.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        if (getSupportActionBar() != null) getSupportActionBar().hide();
        setContentView(R.layout.activity_edit_image);
        appPrefs = new AppPrefs(this);
        // The ads SDK is started with an empty completion callback; the banner is created at once
        // without waiting for it.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {

            }
        });
        new BannerAds(this, findViewById(R.id.admob_banner));
        stickerListWrap = findViewById(R.id.wrapStickerList);
        this.photoEditor = findViewById(R.id.photoEditorView);
        // Kept invisible until an image is loaded and fitPhotoViewToScreen has given it layout
        // params, so a wrongly sized view is never shown first.
        this.photoEditor.setVisibility(View.INVISIBLE);
        this.toolsList = findViewById(R.id.rvConstraintTools);
        filterList = findViewById(R.id.rvFilterView);
        overlayList = findViewById(R.id.rvOverlayView);
        adjustList = findViewById(R.id.rvAdjustView);
        rootView = findViewById(R.id.rootView);
        filterLayout = findViewById(R.id.filterLayout);
        overlayLayout = findViewById(R.id.overlayLayout);
        adjustLayout = findViewById(R.id.adjustLayout);
        stickerLayout = findViewById(R.id.stickerLayout);
        textControl = findViewById(R.id.textControl);
        ViewPager mViewPager = findViewById(R.id.sticker_viewpaper);
        filterIntensityBar = findViewById(R.id.filterIntensity);
        overlaySeekBar = findViewById(R.id.overlayIntensity);
        stickerAlphaBar = findViewById(R.id.stickerAlpha);
        // The sticker opacity bar starts hidden and is hidden again whenever stickers are saved.
        stickerAlphaBar.setVisibility(View.GONE);
        brushLayout = findViewById(R.id.brushLayout);
        colorList = findViewById(R.id.rvColorBush);
        magicList = findViewById(R.id.rvMagicBush);
        photoViewWrapper = findViewById(R.id.wrap_photo_view);
        drawTab = findViewById(R.id.draw);
        magicTab = findViewById(R.id.brush_magic);
        eraseButton = findViewById(R.id.erase);
        undoButton = findViewById(R.id.undo);
        // Undo and redo appear only while the brush tool is active, through
        // setToolButtonsVisible(true) in onModeChanged.
        undoButton.setVisibility(View.GONE);
        redoButton = findViewById(R.id.redo);
        redoButton.setVisibility(View.GONE);

        blurTab = findViewById(R.id.brush_blur);
        brushSizeBar = findViewById(R.id.brushSize);
        eraseSizeBar = findViewById(R.id.eraseSize);


        loadingView = findViewById(R.id.loadingView);
        // The loading view is visible from the start and is hidden by setLoading(false), which
        // fitPhotoViewToScreen calls once the first image has been laid out.
        loadingView.setVisibility(View.VISIBLE);

        TextView saveBtn = findViewById(R.id.save);
        saveControl = findViewById(R.id.saveControl);
        saveBtn.setOnClickListener(this::onSaveClick);
        compareAdjustButton = findViewById(R.id.compareAdjust);
        // The three compare buttons share one touch listener that hides the preview while pressed;
        // each stays hidden until its own tool panel opens.
        compareAdjustButton.setOnTouchListener(compareTouchListener);
        compareAdjustButton.setVisibility(View.GONE);
        compareFilterButton = findViewById(R.id.compareFilter);
        compareFilterButton.setOnTouchListener(compareTouchListener);
        compareFilterButton.setVisibility(View.GONE);
        compareOverlayButton = findViewById(R.id.compareOverlay);
        compareOverlayButton.setOnTouchListener(compareTouchListener);
        compareOverlayButton.setVisibility(View.GONE);
        // The exit button takes the same path as the system back key, so what it does depends on
        // the open tool.
        findViewById(R.id.exitEditMode).setOnClickListener(v -> onBackPressed());
        // The four brush-panel controls each switch draw mode and restyle the tabs: erase, plain
        // draw, magic brush, and the blur tab, which is wired to onColorBrushClick.
        eraseButton.setOnClickListener(v -> onEraseClick(v));
        drawTab.setOnClickListener(v -> showBrushPanel());
        magicTab.setOnClickListener(v -> onMagicBrushClick(v));
        blurTab.setOnClickListener(v -> onColorBrushClick(v));
        eraseSizeBar.setOnSeekBarChangeListener(new EraseSizeChangeListener(this));
        brushSizeBar.setOnSeekBarChangeListener(new BrushSizeChangeListener(this));
        stickerAlphaBar.setOnSeekBarChangeListener(new StickerAlphaChangeListener(this));
        addStickerButton = findViewById(R.id.addNewSticker);
        addStickerButton.setVisibility(View.GONE);
        // Tapping the add button hides it and brings the sticker list back up; onStickerClicked
        // and the sticker case of onBackPressed are what show it.
        addStickerButton.setOnClickListener(v -> {
            addStickerButton.setVisibility(View.GONE);
            slideUp(stickerListWrap);
        });
        addNewTextButton = findViewById(R.id.addNewText);
        addNewTextButton.setVisibility(View.GONE);
        addNewTextButton.setOnClickListener(this::onTextClick);
        adjustSeekBar = findViewById(R.id.adjustLevel);
        adjustSeekBar.setOnSeekBarChangeListener(new AdjustLevelChangeListener(this));
        // Each sticker handle icon gets a drawable, the number and name passed here, and the event
        // run when it is tapped; the rotate icon is given a ZoomIconEvent, like the zoom icon.
        BitmapStickerIcon deleteIcon = new BitmapStickerIcon(ContextCompat.getDrawable(this, R.drawable.sticker_ic_close_white_18dp),
                0, "REMOVE");
        deleteIcon.iconEvent = new DeleteIconEvent();
        BitmapStickerIcon zoomIcon = new BitmapStickerIcon(getDrawable(R.drawable.ic_sticker_ic_scale_black_18dp),
                3, "ZOOM");
        zoomIcon.iconEvent = new ZoomIconEvent();
        BitmapStickerIcon flipIcon = new BitmapStickerIcon(getDrawable(R.drawable.ic_sticker_ic_flip_black_18dp),
                1, "FLIP");
        flipIcon.iconEvent = new FlipHorizontallyEvent();
        BitmapStickerIcon rotateIcon = new BitmapStickerIcon(getDrawable(R.drawable.ic_rotate_black_18dp),
                3, "ROTATE");
        rotateIcon.iconEvent = new ZoomIconEvent();
        BitmapStickerIcon editIcon = new BitmapStickerIcon(getDrawable(R.drawable.ic_edit_black_18dp),
                1, "EDIT");
        editIcon.iconEvent = new EditIconEvent();
        BitmapStickerIcon alignIcon = new BitmapStickerIcon(getDrawable(R.drawable.ic_center_black_18dp),
                2, "ALIGN_HORIZONTALLY");
        alignIcon.iconEvent = new AlignHorizontallyEvent();
        // The six handle icons are installed together, in this order, on the editor view.
        photoEditor.setIcons(Arrays.asList(deleteIcon, zoomIcon, flipIcon,
                editIcon, rotateIcon, alignIcon));
        photoEditor.setBackgroundColor(Color.BLACK);
        // Stickers start unlocked; saving or leaving the sticker and text tools locks them, and
        // opening those tools unlocks them again.
        photoEditor.locked = false;
        photoEditor.invalidate();
        photoEditor.constrained = true;
        photoEditor.postInvalidate();
        // Sticker gestures on the editor view report to a callback that holds this activity.
        photoEditor.onStickerOperationListener = new StickerOperationCallback(this);
        filterIntensityBar.setOnSeekBarChangeListener(new FilterIntensityChangeListener(this));
        overlaySeekBar.setOnSeekBarChangeListener(new OverlayIntensityChangeListener(this));

        mViewPager.setAdapter(new StickerPagerAdapter(this));

        RecyclerTabLayout recyclerTabLayout = findViewById(R.id.recycler_tab_layout);
        // The tab strip is bound to the same ViewPager, so picking a tab changes the sticker page
        // shown.
        recyclerTabLayout.setUpWithAdapter(new StickerTabAdapter(mViewPager, getApplicationContext()));
        recyclerTabLayout.setPositionThreshold(0.5f);
        recyclerTabLayout.setBackgroundColor(getColor(R.color.dark_grey_more));


        // The purchase helper is built with a billing callback bound to this activity; no
        // reference to it is kept here.
        new PurchaseHelper(this, new BillingCallback(this));

        // Registered before any image is loaded so that filters naming images can fetch them
        // through the asset callback above.
        CGENativeLibrary.setLoadImageCallback(this.loadImageCallback, null);
        // Below Android O the window is told neither to resize nor to pan for the soft keyboard.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        }

        // The extras are read now but used only at the end of onCreate, after every view and
        // adapter is set up.
        Bundle extras = getIntent().getExtras();
        // Setup UI
        toolsList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        toolsList.setAdapter(this.toolsAdapter);
        filterList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        filterList.setHasFixedSize(true);

        overlayList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        overlayList.setHasFixedSize(true);
        // Adjust choices are laid out in a grid of four columns, unlike the horizontal lists
        // around it.
        adjustList.setLayoutManager(new GridLayoutManager(this, 4));
        adjustList.setHasFixedSize(true);
        adjustAdapter = new AdjustAdapter(getApplicationContext(), this);
        adjustList.setAdapter(adjustAdapter);

        colorList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        colorList.setHasFixedSize(true);
        colorList.setAdapter(new ColorPickerAdapter(getApplicationContext(), this));

        magicList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        magicList.setHasFixedSize(true);
        magicList.setAdapter(new MagicBrushAdapter(getApplicationContext(), this));

        // The brush manager wraps the same editor view; pinch scaling of text is switched on in
        // the builder before the manager is built from it.
        PhotoEditor.Builder builder = new PhotoEditor.Builder(this, this.photoEditor);
        builder.pinchTextScalable = true;
        this.brushManager = new PhotoEditor(builder);
        // Add-view events from the manager come back to onAddViewListener, which only logs them.
        this.brushManager.onPhotoEditorListener = this;

        // Brush tabs, erase, undo and redo start hidden because no tool is open yet.
        setToolButtonsVisible(false);
        // All six tool panels are made transparent so they cannot be seen while they are pushed
        // off screen.
        this.brushLayout.setAlpha(0.0f);
        this.adjustLayout.setAlpha(0.0f);
        this.filterLayout.setAlpha(0.0f);
        this.stickerLayout.setAlpha(0.0f);
        this.textControl.setAlpha(0.0f);
        this.overlayLayout.setAlpha(0.0f);
        // Posting defers the slides until after the first layout pass, when getHeight returns the
        // panels' real heights; before layout the height is 0 and slideDown would not move them.
        findViewById(R.id.activitylayout).post(() -> {
            slideDown(brushLayout);
            slideDown(adjustLayout);
            slideDown(filterLayout);
            slideDown(stickerLayout);
            slideDown(textControl);
            slideDown(overlayLayout);
        });
        // One second later the panels, now off screen, are made opaque again so later slideUp
        // calls show them.
        new Handler().postDelayed(() -> {
            brushLayout.setAlpha(1.0f);
            adjustLayout.setAlpha(1.0f);
            filterLayout.setAlpha(1.0f);
            stickerLayout.setAlpha(1.0f);
            textControl.setAlpha(1.0f);
            overlayLayout.setAlpha(1.0f);

        }, 1000);

        // A missing isPremium extra counts as true; the premium badge below is shown only in that
        // case.
        isPremium = getIntent().getBooleanExtra("isPremium", true);
        ImageView premiumView = findViewById(R.id.tv_premium);
        if (isPremium && premiumView != null) {
            premiumView.setVisibility(View.VISIBLE);
        } else {
            premiumView.setVisibility(View.GONE);
        }
        // Stores 0 as the keyboard height in this preferences file each time the editor opens.
        SharedPreferences prefs = getApplicationContext().getSharedPreferences("PHOTO_EDITOR_PRO_2019", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("height_of_keyboard", 0);
        editor.apply();
        // On tall screens the photo wrapper's top margin is set to 5 dp.
        if (EditorUtils.isTallScreen(getApplicationContext())) {
            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) photoViewWrapper.getLayoutParams();
            params.topMargin = EditorUtils.dpToPx(getApplicationContext(), 5);
        }
        // The task gets the file path from the image extra; with no extras nothing is loaded and
        // the loading view stays up.
        if (extras != null) {
            new LoadImageTask().execute(new String[]{extras.getString("image")});
        }

    }


    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onClick(View v) {
        // Handles undo and redo and the save and close buttons of every tool panel; any other view
        // id is ignored.
        switch (v.getId()) {
            // Undo takes the latest stroke group off the drawing and also takes the newest added
            // view off the editor, keeping both in redo stores.
            case R.id.undo: {
                BrushDrawingView drawingView = this.brushManager.brushDrawingView;
                if (drawingView != null) {
                    // Each undo entry is the list of draw items from one stroke; the list moves to
                    // the redo stack, all its items leave drawItems and the view redraws. An empty
                    // undo stack skips this step.
                    if (!drawingView.undoStack.empty()) {
                        List<BrushDrawingView.DrawItem> items = drawingView.undoStack.pop();
                        drawingView.redoStack.push(items);
                        drawingView.drawItems.removeAll(items);
                        drawingView.invalidate();
                    }
                    BrushViewChangeListener changeListener = drawingView.brushViewChangeListener;
                    if (changeListener != null) {
                        // The change listener is cast to PhotoEditor, so it must be one; any other
                        // listener type would throw ClassCastException here.
                        PhotoEditor editor = (PhotoEditor) changeListener;
                        if (editor.addedViews.size() > 0) {
                            List<View> addedViews = editor.addedViews;
                            // The newest added view is dropped from the list; a BrushDrawingView
                            // stays attached to the parent and only other views are detached, and
                            // either way the view is kept in redoViews.
                            View removedView = addedViews.remove(addedViews.size() - 1);
                            if (!(removedView instanceof BrushDrawingView)) {
                                editor.parentView.removeView(removedView);
                            }
                            editor.redoViews.add(removedView);
                        }
                        // With a listener set, the remaining view count is only logged; no
                        // callback is made.
                        OnPhotoEditorListener editorListener = editor.onPhotoEditorListener;
                        if (editorListener != null) {
                            int numberOfAddedViews = editor.addedViews.size();
                            Log.d("EditImageActivity",
                                    "onRemoveViewListener() called with: numberOfAddedViews = [" + numberOfAddedViews + "]");
                            LayerType viewType = LayerType.BRUSH_DRAWING;
                            int remainingViews = editor.addedViews.size();
                            Log.d("EditImageActivity",
                                    "onRemoveViewListener() called with: viewType = [" + viewType
                                            + "], numberOfAddedViews = [" + remainingViews + "]");
                        }
                    }
                    drawingView.undoStack.empty();
                }
                return;
            }
            case R.id.redo: {
                // Redo reverses undo: the latest redo group's items are pushed back onto drawItems
                // in list order and the group returns to the undo stack.
                BrushDrawingView drawingView = this.brushManager.brushDrawingView;
                if (drawingView != null) {
                    if (!drawingView.redoStack.empty()) {
                        List<BrushDrawingView.DrawItem> items = drawingView.redoStack.pop();
                        for (BrushDrawingView.DrawItem item : items) {
                            drawingView.drawItems.push(item);
                        }
                        drawingView.undoStack.push(items);
                        drawingView.invalidate();
                    }
                    BrushViewChangeListener changeListener = drawingView.brushViewChangeListener;
                    // The drawing view is reported to the editor as added again, matching the view
                    // that undo removed from the added list.
                    if (changeListener != null) {
                        ((PhotoEditor) changeListener).onViewAdd(drawingView);
                    }
                    drawingView.redoStack.empty();
                }
                return;
            }
            case R.id.imgSaveFilter:
                // The previewed filter is baked into the image by ApplyFilterTask while the panel
                // slides away at the same time; the task blocks input until it finishes.
                new ApplyFilterTask().execute(new Void[0]);
                compareFilterButton.setVisibility(View.GONE);
                slideDown(filterLayout);
                slideUp(toolsList);
                showSaveControl();
                currentTool = ToolType.NONE;
                return;
            case R.id.imgSaveSticker:
                // The selected sticker is released and all stickers locked before flattening; with
                // no stickers there is nothing to flatten and only the panel closes.
                photoEditor.setHandlingSticker(null);
                photoEditor.locked = true;
                photoEditor.invalidate();
                stickerAlphaBar.setVisibility(View.GONE);
                addStickerButton.setVisibility(View.GONE);
                if (!this.photoEditor.getStickers().isEmpty()) {
                    new SaveStickersTask().execute(new Void[0]);
                }
                // Whether or not stickers were saved, the sticker list is raised back to its place
                // for the next visit and the sticker panel slides away.
                slideUp(stickerListWrap);
                slideDown(stickerLayout);
                slideUp(toolsList);
                showSaveControl();
                currentTool = ToolType.NONE;
                return;
            // Text is held as stickers on the editor view, so saving text flattens it through the
            // same SaveStickersTask.
            case R.id.imgSaveText:
                photoEditor.setHandlingSticker(null);
                photoEditor.locked = true;
                photoEditor.invalidate();
                addNewTextButton.setVisibility(View.GONE);
                if (!this.photoEditor.getStickers().isEmpty()) {
                    new SaveStickersTask().execute(new Void[0]);
                }
                slideDown(textControl);
                slideUp(toolsList);
                showSaveControl();
                currentTool = ToolType.NONE;
                return;
            // The overlay preview is baked in exactly as a filter is.
            case R.id.imgSaveOverlay:
                new ApplyFilterTask().execute(new Void[0]);
                slideDown(overlayLayout);
                slideUp(toolsList);
                compareOverlayButton.setVisibility(View.GONE);
                showSaveControl();
                currentTool = ToolType.NONE;
                return;
            // Every close button goes through onBackPressed, which undoes the open tool according
            // to currentTool.
            case R.id.imgCloseAdjust:
            case R.id.imgCloseFilter:
            case R.id.imgCloseBrush:
            case R.id.imgCloseText:
            case R.id.imgCloseSticker:
            case R.id.imgCloseOverlay:
                showSaveControl();
                onBackPressed();
                return;
            case R.id.imgSaveBrush:
                // The loading view is raised first; onClick already runs on the UI thread, so
                // runOnUiThread calls applyBrushDrawing at once, and that method lowers the
                // loading view again.
                this.setLoading(true);
                runOnUiThread(this::applyBrushDrawing);
                this.showSaveControl();
                this.currentTool = ToolType.NONE;
                return;
            case R.id.imgSaveAdjust:
                // Adjust changes are a filter config on the view too, so they are baked in by
                // ApplyFilterTask as well.
                new ApplyFilterTask().execute(new Void[0]);
                compareAdjustButton.setVisibility(View.GONE);
                slideDown(adjustLayout);
                slideUp(toolsList);
                showSaveControl();
                currentTool = ToolType.NONE;
                return;
            default:
                return;
        }
    }


    /**
     * Back never calls the superclass: it closes the open tool panel and drops its unsaved
     * changes, or offers to discard the whole edit when no tool is open; the screen is left only
     * through the discard dialog.
     */
    @Override
    public void onBackPressed() {
        // A null tool, set when discard was confirmed, makes back do nothing while the activity
        // finishes.
        if (this.currentTool != null) {
            try {
                switch (this.currentTool) {
                    // With no tool open, back asks whether to discard the whole edit.
                    case NONE:
                        showDiscardDialog();
                        return;
                    // Leaving the brush tool discards every stroke with clearBrushAllViews and
                    // rebuilds the wrapper's constraints so its bottom sits on toolsList again
                    // instead of on the brush panel.
                    case BRUSH: {
                        slideDown(brushLayout);
                        slideUp(toolsList);
                        saveControl.setVisibility(View.VISIBLE);
                        undoButton.setVisibility(View.GONE);
                        redoButton.setVisibility(View.GONE);
                        eraseButton.setVisibility(View.GONE);
                        this.brushManager.setBrushDrawingMode(false);
                        ConstraintSet constraintSet = new ConstraintSet();
                        constraintSet.clone(rootView);
                        // Short screens keep 50 dp above the photo; tall screens start it at the
                        // top of the root layout.
                        if (!EditorUtils.isTallScreen(getApplicationContext())) {
                            constraintSet.connect(photoViewWrapper.getId(), ConstraintSet.TOP, rootView.getId(), ConstraintSet.TOP, EditorUtils.dpToPx(getApplicationContext(), 50));
                        } else {
                            constraintSet.connect(photoViewWrapper.getId(), ConstraintSet.TOP, rootView.getId(), ConstraintSet.TOP, 0);
                        }
                        constraintSet.connect(photoViewWrapper.getId(), ConstraintSet.LEFT, rootView.getId(), ConstraintSet.LEFT, 0);
                        constraintSet.connect(photoViewWrapper.getId(), ConstraintSet.BOTTOM, toolsList.getId(), ConstraintSet.TOP, 0);
                        constraintSet.connect(photoViewWrapper.getId(), ConstraintSet.RIGHT, rootView.getId(), ConstraintSet.RIGHT, 0);
                        constraintSet.applyTo(rootView);
                        brushManager.clearBrushAllViews();
                        showSaveControl();
                        currentTool = ToolType.NONE;
                        // The wrapper has changed size, so the photo view is fitted to it again.
                        fitPhotoViewToScreen();
                        return;
                    }
                    case TEXT:
                        // Leaving text clears every sticker on the editor view, dropping text that
                        // was not saved; saved text was already flattened into the bitmap and
                        // removed from that list by SaveStickersTask.
                        if (!this.photoEditor.getStickers().isEmpty()) {
                            this.photoEditor.getStickers().clear();
                            this.photoEditor.setHandlingSticker(null);
                        }
                        slideDown(textControl);
                        addNewTextButton.setVisibility(View.GONE);
                        photoEditor.setHandlingSticker(null);
                        slideUp(toolsList);
                        photoEditor.locked = true;
                        photoEditor.invalidate();
                        showSaveControl();
                        this.currentTool = ToolType.NONE;
                        return;
                    case FILTER:
                        slideDown(filterLayout);
                        slideUp(toolsList);
                        showSaveControl();
                        // An empty config removes the previewed filter, so the image shows its
                        // last saved state.
                        brushManager.parentView.setFilterEffect("");

                        compareFilterButton.setVisibility(View.GONE);
                        // The thumbnails are dropped and the adapter notified, so the list is
                        // empty until LoadFilterTask rebuilds it on the next visit.
                        filterBitmaps.clear();
                        if (filterList.getAdapter() != null) {
                            filterList.getAdapter().notifyDataSetChanged();
                        }
                        currentTool = ToolType.NONE;
                        return;
                    // For the tools that open a dialog or task in onModeChanged, back only
                    // offers to discard the edit.
                    case CROP:
                    case INSTA:
                    case GREY_SPLASH:
                    case BLUR:
                    case SPLASH:
                    case BEAUTY:
                    case COLOR_SPLASH:
                        showDiscardDialog();
                        return;
                    // Back from stickers has three cases: with no stickers the panel closes; with
                    // the add button visible a sticker has been placed, so all stickers are
                    // removed and the panel closes; otherwise the list is up, so it slides down
                    // and the add button returns while the tool stays open.
                    case STICKER:
                        if (this.photoEditor.getStickers().size() <= 0) {
                            slideUp(this.stickerListWrap);
                            slideDown(this.stickerLayout);
                            this.addStickerButton.setVisibility(View.GONE);
                            this.photoEditor.setHandlingSticker(null);
                            slideUp(this.toolsList);
                            this.photoEditor.locked = true;
                            this.photoEditor.invalidate();
                            this.currentTool = ToolType.NONE;
                        } else if (this.addStickerButton.getVisibility() == View.VISIBLE) {
                            this.photoEditor.getStickers().clear();
                            this.addStickerButton.setVisibility(View.GONE);
                            this.photoEditor.setHandlingSticker(null);
                            slideUp(this.stickerListWrap);
                            slideDown(this.stickerLayout);
                            slideUp(this.toolsList);
                            this.currentTool = ToolType.NONE;
                        } else {
                            slideDown(this.stickerListWrap);
                            this.addStickerButton.setVisibility(View.VISIBLE);
                        }
                        // The save control is shown in all three cases, even when the sticker tool
                        // stays open.
                        this.showSaveControl();
                        return;
                    case ADJUST:
                        // Clearing the config drops every adjust change made since the panel
                        // opened.
                        brushManager.parentView.setFilterEffect("");
                        compareAdjustButton.setVisibility(View.GONE);
                        slideDown(adjustLayout);
                        slideUp(toolsList);
                        showSaveControl();
                        currentTool = ToolType.NONE;
                        return;
                    case OVERLAY:
                        this.brushManager.parentView.setFilterEffect("");
                        this.compareOverlayButton.setVisibility(View.GONE);
                        // The overlay adapter was attached by LoadOverlayTask when the panel
                        // opened, and here it is told that the thumbnail list is now empty.
                        this.overlayBitmaps.clear();
                        slideUp(this.toolsList);
                        slideDown(this.overlayLayout);
                        this.showSaveControl();
                        this.overlayList.getAdapter().notifyDataSetChanged();
                        currentTool = ToolType.NONE;
                        return;
                    default:
                        break;
                }
            } catch (Exception e) {
                // Any exception while closing a panel is printed and swallowed, leaving the screen
                // in whatever state it had reached.
                e.printStackTrace();
            }

        }

    }

    /*
    * Flatten the brush drawing and re-render
    * */
    public void applyBrushDrawing() {
        // Drawing mode is switched off before flattening, as in the brush case of onBackPressed.
        brushManager.setBrushDrawingMode(false);

        undoButton.setVisibility(View.GONE);
        redoButton.setVisibility(View.GONE);
        eraseButton.setVisibility(View.GONE);
        slideDown(brushLayout);
        slideUp(toolsList);

        // The wrapper goes back to sitting above toolsList, the same constraints the back handler
        // restores.
        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone(rootView);

        if (!EditorUtils.isTallScreen(getApplicationContext())) {
            constraintSet.connect(photoViewWrapper.getId(), ConstraintSet.TOP, rootView.getId(), ConstraintSet.TOP, EditorUtils.dpToPx(getApplicationContext(), 50));
        } else {
            constraintSet.connect(photoViewWrapper.getId(), ConstraintSet.TOP, rootView.getId(), ConstraintSet.TOP, 0);
        }
        constraintSet.connect(photoViewWrapper.getId(), ConstraintSet.LEFT, rootView.getId(), ConstraintSet.LEFT, 0);
        constraintSet.connect(photoViewWrapper.getId(), ConstraintSet.BOTTOM, toolsList.getId(), ConstraintSet.TOP, 0);
        constraintSet.connect(photoViewWrapper.getId(), ConstraintSet.RIGHT, rootView.getId(), ConstraintSet.RIGHT, 0);
        constraintSet.applyTo(rootView);

        // The flattened bitmap takes the drawing view's size, not the image's: the image is
        // stretched into it, so a 1280x960 image under a 1080x810 drawing view becomes a 1080x810
        // bitmap.
        Bitmap originalBitmap = photoEditor.getCurrentBitmap();
        BrushDrawingView drawingView = brushManager.brushDrawingView;

        int canvasWidth = drawingView.getWidth();
        int canvasHeight = drawingView.getHeight();
        Bitmap bitmap = Bitmap.createBitmap(canvasWidth, canvasHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);

        canvas.drawBitmap(originalBitmap, null, new RectF(0, 0, canvasWidth, canvasHeight), null);
        // Items are drawn in list order, so later strokes cover earlier ones; a bitmap item is
        // drawn into its stored bounds using the view's shared dstRect and bitmapPaint, a line
        // item as its path with its own paint, and an item with neither is skipped.
        for (BrushDrawingView.DrawItem drawingItem : drawingView.drawItems) {
            if (drawingItem.bitmapItem != null) {
                drawingView.dstRect.set(drawingItem.bitmapItem.left, drawingItem.bitmapItem.top,
                        drawingItem.bitmapItem.right, drawingItem.bitmapItem.bottom);
                canvas.drawBitmap(drawingItem.bitmapItem.bitmap, null, drawingView.dstRect, drawingView.bitmapPaint);
            } else if (drawingItem.linePath != null) {
                BrushDrawingView.LinePath path = drawingItem.linePath;
                canvas.drawPath(path.path, path.paint);
            }
        }
        // The composite replaces the image, and the strokes are then cleared so they are not drawn
        // a second time over it.
        this.photoEditor.setImageSource(bitmap);
        brushManager.clearBrushAllViews();
        // The loading view raised by the save button is lowered here; fitPhotoViewToScreen lowers
        // it again after its delay.
        setLoading(false);
        fitPhotoViewToScreen();
    }

    /*
   * Called by Adjust Adapter when one of adjustment level is selected
   * */
    public void onAdjustSelected(AdjustAdapter.AdjustModel level) {
        Log.d("XXXXXXXX", "onAdjustSelected " + level.seekbarIntensity + " " + adjustSeekBar.getMax());
        // The model's intensity is a fraction of the bar: 0.5 on a bar whose max is 100 sets
        // progress 50, and the cast truncates, so 0.255 gives 25.
        adjustSeekBar.setProgress((int) (level.seekbarIntensity * adjustSeekBar.getMax()));
    }

    /**
     * Dispatches on the tool, as onBackPressed does. The mode is
     * stored first so a later back press knows how to leave it.
     */
    public void onModeChanged(ToolType mode) {
        currentTool = mode;
        switch (mode) {
            // Opening the brush resets it to the plain draw tab, hides the tool list and save
            // control, shows the brush tabs and ties the wrapper's bottom to the brush panel so
            // the photo sits above it.
            case BRUSH: {
                this.showBrushPanel();
                this.brushManager.setBrushDrawingMode(true);
                slideDown(toolsList);
                slideUp(this.brushLayout);
                this.saveControl.setVisibility(View.GONE);
                setToolButtonsVisible(true);
                ConstraintSet constraintSet = new ConstraintSet();
                constraintSet.clone(this.rootView);
                if (!EditorUtils.isTallScreen(this.getApplicationContext())) {
                    constraintSet.connect(this.photoViewWrapper.getId(), ConstraintSet.TOP, rootView.getId(), ConstraintSet.TOP, EditorUtils.dpToPx(this.getApplicationContext(), 50));
                } else {
                    constraintSet.connect(this.photoViewWrapper.getId(), ConstraintSet.TOP, rootView.getId(), ConstraintSet.TOP, 0);
                }
                constraintSet.connect(this.photoViewWrapper.getId(), ConstraintSet.LEFT, rootView.getId(), ConstraintSet.LEFT, 0);
                constraintSet.connect(this.photoViewWrapper.getId(), ConstraintSet.BOTTOM, this.brushLayout.getId(), ConstraintSet.TOP, 0);
                constraintSet.connect(this.photoViewWrapper.getId(), ConstraintSet.RIGHT, rootView.getId(), ConstraintSet.RIGHT, 0);
                constraintSet.applyTo(this.rootView);
                // Draw mode 1 is the same mode showBrushPanel just set.
                this.brushManager.brushDrawingView.setDrawMode(1);
                // The wrapper now has a different height, so the photo view is fitted again.
                fitPhotoViewToScreen();
                break;
            }
            case TEXT:
                this.hideSaveControl();
                this.photoEditor.locked = false;
                this.photoEditor.invalidate();
                // The text editor dialog opens straight away, with a callback bound to this
                // activity receiving what is typed.
                this.textDialog = TextEditorDialogFragment.show(this);
                this.textListener = new TextEditorCallback(this);
                this.textDialog.textEditor = this.textListener;


                slideDown(this.toolsList);
                slideUp(this.textControl);
                this.addNewTextButton.setVisibility(View.VISIBLE);
                break;
            case FILTER:
                // Filter previews are built in LoadFilterTask, whose onPostExecute opens the panel
                // only after they are ready.
                this.hideSaveControl();
                new LoadFilterTask().execute(new Void[0]);
                break;
            case CROP: {
                // Crop runs in a dialog fragment that holds the current bitmap; its result comes
                // back through the CropListener interface this activity implements.
                CropDialogFragment cropDialogFragment = new CropDialogFragment();
                cropDialogFragment.bitmap = this.photoEditor.getCurrentBitmap();
                cropDialogFragment.listener = this;
                cropDialogFragment.show(this.getSupportFragmentManager(), "CropDialogFragment");
                break;
            }
            case STICKER:
                this.hideSaveControl();
                this.photoEditor.locked = false;
                this.photoEditor.invalidate();
                slideDown(this.toolsList);
                slideUp(this.stickerLayout);
                break;
            case ADJUST:
                this.hideSaveControl();
                // The compare button becomes available, and a fresh adapter resets all adjust
                // models; the first model is then shown on the bar.
                compareAdjustButton.setVisibility(View.VISIBLE);
                adjustAdapter = new AdjustAdapter(getApplicationContext(), this);
                adjustList.setAdapter(adjustAdapter);
                onAdjustSelected(adjustAdapter.adjustModels.get(0));
                // MessageFormat fills the adapter's config pattern with the intensities of models
                // 0 to 3 as arguments 0 to 3, and the result is applied to the editor's surface at
                // once, so the preview starts from the models' initial values.
                brushManager.imageGLSurfaceView.setFilterWithConfig(MessageFormat.format(adjustAdapter.filterConfig,
                        "" + adjustAdapter.adjustModels.get(0).intensity,
                        "" + adjustAdapter.adjustModels.get(1).intensity,
                        "" + adjustAdapter.adjustModels.get(2).intensity,
                        "" + adjustAdapter.adjustModels.get(3).intensity));
                slideUp(adjustLayout);
                slideDown(toolsList);
                break;
            case OVERLAY:
                this.hideSaveControl();
                new LoadOverlayTask().execute(new Void[0]);
                break;
            case INSTA:
                // Insta and splash build blurred copies in a task first, then open their dialogs
                // with the results.
                new LoadInstaTask().execute(new Void[0]);
                break;
            case GREY_SPLASH:
                // One task serves two tools: true builds a desaturated copy for grey splash, false
                // a blurred copy for blur.
                new ApplyEffectTask(true).execute(new Void[0]);
                break;
            case BLUR:
                new ApplyEffectTask(false).execute(new Void[0]);
                break;
            case SPLASH:
                new LoadSplashTask().execute(new Void[0]);
                break;
            case BEAUTY: {
                // Like crop, beauty and colour splash open dialog fragments that get the current
                // bitmap and this activity as listener.
                DeformFragment deformFragment = new DeformFragment();
                deformFragment.bitmap = this.photoEditor.getCurrentBitmap();
                deformFragment.listener = this;
                deformFragment.show(getSupportFragmentManager(), "BeautyDialog");
                break;
            }
            case COLOR_SPLASH: {
                ColorSplashDialog colorSplashDialogFragment = new ColorSplashDialog();
                colorSplashDialogFragment.bitmap = this.photoEditor.getCurrentBitmap();
                colorSplashDialogFragment.listener = this;
                colorSplashDialogFragment.show(this.getSupportFragmentManager(), "ColorSplashDialog");
                break;
            }
            default:
                break;
        }
        // Whatever tool opened, no sticker is left selected.
        photoEditor.setHandlingSticker(null);
    }

    /*FUNCTION FOR SHOW BRUSH PANEL*/
    public void showBrushPanel() {
        // Resets the brush panel to the plain draw tab: the colour list is shown, scrolled to its
        // first entry and that entry marked selected, the erase and magic controls are hidden, tab
        // styles are swapped and drawing is enabled.
        brushSizeBar.setVisibility(View.VISIBLE);
        colorList.setVisibility(View.VISIBLE);
        colorList.scrollToPosition(0);
        ColorPickerAdapter adapter = (ColorPickerAdapter) colorList.getAdapter();
        if (adapter != null)
            adapter.selectedIndex = 0;
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        eraseSizeBar.setVisibility(View.GONE);
        magicList.setVisibility(View.GONE);
        eraseButton.setImageResource(R.drawable.erase);
        magicTab.setBackgroundResource(0);
        magicTab.setTextColor(ContextCompat.getColor(this, R.color.unselected_color));
        drawTab.setBackground(getDrawable(R.drawable.border_bottom));
        drawTab.setTextColor(getColor(R.color.theme_black));
        blurTab.setBackgroundResource(0);
        blurTab.setTextColor(getColor(R.color.unselected_color));
        brushManager.brushDrawingView.setDrawMode(1);
        brushManager.setBrushDrawingMode(true);
        // Each entry to this tab sets the size bar to 20, so a size chosen earlier is not kept.
        brushSizeBar.setProgress(20);
    }

    public void onTextClick(View view) {
        // Adds another text: the current selection is released, then a new editor dialog and a
        // fresh callback replace the stored ones.
        this.photoEditor.setHandlingSticker(null);
        this.textDialog = TextEditorDialogFragment.show(this);
        this.textListener = new TextEditorCallback(this);
        this.textDialog.textEditor = this.textListener;
    }

    /**
     * Confirming leaves the screen and drops every edit. The transparent
     * background lets the layout's own shape show. The dialog cannot be cancelled, so only its
     * buttons close it.
     */
    public final void showDiscardDialog() {

        // The dialog's view is inflated without a parent, then its message and positive button get
        // the discard strings.
        View confirmationDialog = LayoutInflater.from(this).inflate(R.layout.alert_native_lout, null, false);
        Dialog dialog = new Dialog(this);
        dialog.setContentView(confirmationDialog);
        ((TextView) confirmationDialog.findViewById(R.id.tv_msg)).setText(getResources().getString(R.string.dialog_discard_title));
        ((TextView) confirmationDialog.findViewById(R.id.tv_positive)).setText(getResources().getString(R.string.discard));
        LinearLayout confirmbtn = confirmationDialog.findViewById(R.id.btn_yes);
        LinearLayout negativebtn = confirmationDialog.findViewById(R.id.btn_no);

        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        // The window's own attributes are copied and only the size is changed, to wrap the
        // content.
        layoutParams.copyFrom(dialog.getWindow().getAttributes());
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;

        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().setAttributes(layoutParams);
        dialog.setCancelable(false);
        confirmbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing currentTool turns any back press during finishing into a no-op.
                currentTool = null;
                finish();
            }
        });
        negativebtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    public void setLoading(boolean loading) {
        // FLAG_NOT_TOUCHABLE makes the whole window ignore touches while a task runs; the flag
        // stays until setLoading(false) clears it, so every path that raises loading must lower it
        // again.
        if (loading) {
            getWindow().setFlags(
                    WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                    WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
            );
            loadingView.setVisibility(View.VISIBLE);
        } else {
            getWindow().clearFlags(
                    WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
            );
            loadingView.setVisibility(View.GONE);
        }
    }

    public void showSaveControl() {
        saveControl.setVisibility(View.VISIBLE);
    }

    public void hideSaveControl() {
        saveControl.setVisibility(View.GONE);
    }

    public final void setToolButtonsVisible(boolean visible) {
        int visibility = visible ? View.VISIBLE : View.GONE;
        drawTab.setVisibility(visibility);
        magicTab.setVisibility(visibility);
        blurTab.setVisibility(visibility);
        eraseButton.setVisibility(visibility);
        undoButton.setVisibility(visibility);
        redoButton.setVisibility(visibility);
    }

    public void fitPhotoViewToScreen() {
        // Runs 300 ms later so the wrapper has been laid out with its new constraints before its
        // height is read.
        photoEditor.postDelayed(() -> {
            try {
                Display display = this.getWindowManager().getDefaultDisplay();
                Point point = new Point();
                display.getSize(point);
                int screenWidth = point.x;
                int maxHeight = photoViewWrapper.getHeight();
                int bitmapWidth = photoEditor.getCurrentBitmap().getWidth();
                float bitmapHeight = photoEditor.getCurrentBitmap().getHeight();
                // Height the image needs at full screen width: a 1280x960 image on a
                // 1080-pixel-wide screen needs 810, which fits a 1500-pixel wrapper.
                int renderViewHeightForFullWidth = (int) (screenWidth * bitmapHeight / (float) bitmapWidth);
                // If that height fits, the view takes full width, wraps its height and is centred.
                if (renderViewHeightForFullWidth <= maxHeight) {
                    RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                    lp.addRule(RelativeLayout.CENTER_IN_PARENT);
                    photoEditor.setLayoutParams(lp);
                    photoEditor.setVisibility(View.VISIBLE);
                } else {
                    // Otherwise the height is capped to the wrapper and the width follows the
                    // aspect ratio: a 720x1600 image in a 1500-pixel wrapper gets width 675.
                    int renderViewWidthForFullHeight = (int) (maxHeight * (float) bitmapWidth / bitmapHeight);
                    RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(renderViewWidthForFullHeight, RelativeLayout.LayoutParams.MATCH_PARENT);
                    lp.addRule(RelativeLayout.CENTER_IN_PARENT);
                    photoEditor.setLayoutParams(lp);
                    photoEditor.setVisibility(View.VISIBLE);
                }
            } catch (Exception e) {
                // A missing bitmap throws above; the exception is printed and the view keeps its
                // previous size and visibility.
                e.printStackTrace();
            }
            // Loading ends after the fit whether or not it succeeded.
            this.setLoading(false);
        }, 300);
    }

    public void onSaveClick(View v) {
        // Three cases: a stored premium state saves without watermark; a false isPremium extra
        // saves with the watermark, finishes this screen and sets RESULT_OK; otherwise a dialog
        // offers the plan selection screen instead of saving.
        if (appPrefs.isPremium())
            new SaveImageTask().execute(new Void[0]);
        else if (!isPremium) {
            // The save task keeps running after finish and, if it succeeds, starts the preview
            // screen from its onPostExecute.
            new SaveImageTask().execute(new Void[0]);
            finish();
            setResult(RESULT_OK);
        } else {
            Dialog dialog1;
            CancelProBindingBase cancelProBindingBase;
            dialog1 = new Dialog(this);
            View binding = LayoutInflater.from(this).inflate(R.layout.dailog_ask_premium, null, false);
            cancelProBindingBase = DataBindingUtil.bind(binding);

            WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
            layoutParams.copyFrom(dialog1.getWindow().getAttributes());
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            // -2 is WRAP_CONTENT, and ColorDrawable(0) is fully transparent, as in the discard
            // dialog.
            layoutParams.width = -2;
            dialog1.getWindow().setBackgroundDrawable(new ColorDrawable(0));
            dialog1.getWindow().setAttributes(layoutParams);
            // If the layout cannot be bound, no dialog is shown and the tap does nothing.
            if (cancelProBindingBase != null) {
                dialog1.setContentView(cancelProBindingBase.getRoot());

                cancelProBindingBase.cancelLayout.setOnClickListener(v1 -> dialog1.dismiss());
                cancelProBindingBase.goProLayout.setOnClickListener(v1 -> {
                    dialog1.dismiss();
                    startActivity(new Intent(this, PlanSelectActivity.class));
                });
                dialog1.show();
            }
        }


    }


    public void onEraseClick(View v) {
        // Switches the brush panel to erasing: only the erase size bar stays, every tab is
        // unselected, the erase icon shows its selected state, the manager's eraser is turned on
        // and the erase bar is set to 20.
        brushSizeBar.setVisibility(View.GONE);
        colorList.setVisibility(View.GONE);
        eraseSizeBar.setVisibility(View.VISIBLE);
        magicList.setVisibility(View.GONE);
        drawTab.setBackgroundResource(0);
        drawTab.setTextColor(ContextCompat.getColor(this, R.color.unselected_color));
        magicTab.setBackgroundResource(0);
        magicTab.setTextColor(getColor(R.color.unselected_color));
        blurTab.setBackgroundResource(0);
        blurTab.setTextColor(getColor(R.color.unselected_color));
        eraseButton.setImageResource(R.drawable.erase_selected);
        brushManager.brushEraser();
        eraseSizeBar.setProgress(20);

    }

    public void onMagicBrushClick(View v) {
        // Magic brush: the size bar and magic list show, the first magic brush is chosen with draw
        // mode 3, the same mode onMagicBrushSelected uses, and the list's selection is reset to
        // its first entry.
        brushSizeBar.setVisibility(View.VISIBLE);
        colorList.setVisibility(View.GONE);
        eraseSizeBar.setVisibility(View.GONE);
        magicList.setVisibility(View.VISIBLE);
        eraseButton.setImageResource(R.drawable.erase);
        magicTab.setBackground(ContextCompat.getDrawable(this, R.drawable.border_bottom));
        magicTab.setTextColor(getColor(R.color.theme_black));
        drawTab.setBackgroundResource(0);
        drawTab.setTextColor(getColor(R.color.unselected_color));
        blurTab.setBackgroundResource(0);
        blurTab.setTextColor(getColor(R.color.unselected_color));
        brushManager.brushDrawingView.setCurrentMagicBrush(MagicBrushAdapter.getMagicBrushes(getApplicationContext()).get(0));
        brushManager.brushDrawingView.setDrawMode(3);
        brushManager.setBrushDrawingMode(true);


        MagicBrushAdapter adapter = (MagicBrushAdapter) magicList.getAdapter();
        if (adapter != null)
            adapter.selectedIndex = 0;
        magicList.scrollToPosition(0);
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    public void onColorBrushClick(View v) {
        // Same reset as showBrushPanel, with the colour list back at its first entry, but the blur
        // tab is the one marked and draw mode 2 is set.
        brushSizeBar.setVisibility(View.VISIBLE);
        colorList.setVisibility(View.VISIBLE);


        ColorPickerAdapter adapter = (ColorPickerAdapter) colorList.getAdapter();
        if (adapter != null)
            adapter.selectedIndex = 0;
        colorList.scrollToPosition(0);
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        eraseSizeBar.setVisibility(View.GONE);
        magicList.setVisibility(View.GONE);
        eraseButton.setImageResource(R.drawable.erase);
        magicTab.setBackgroundResource(0);
        magicTab.setTextColor(ContextCompat.getColor(this, R.color.unselected_color));
        drawTab.setBackgroundResource(0);
        drawTab.setTextColor(getColor(R.color.unselected_color));
        blurTab.setBackground(getDrawable(R.drawable.border_bottom));
        blurTab.setTextColor(getColor(R.color.theme_black));
        brushManager.brushDrawingView.setDrawMode(2);
        brushManager.setBrushDrawingMode(true);
        brushSizeBar.setProgress(20);
    }

    /**
     * Loads the picture named by the intent on a worker thread, scales and rotates it, then
     * installs it and sets the wrapper and watermark margins.
     */
    public class LoadImageTask extends AsyncTask<String, Void, Bitmap> {

        @Override
        public void onPreExecute() {
            setLoading(true);
        }

        @Override
        public Bitmap doInBackground(String... source) {
            Bitmap sourceBitmap = null;
            // Images are shrunk so neither side exceeds 1280: a 4000x3000 photo has ratios 3.125
            // and 2.34, uses 3.125 and becomes 1280x960, while a 1000x800 photo has a ratio below
            // 1 and is kept as is.
            float maxSize = 1280, ratio;
            try {
                // The string is taken as a file system path and turned into a file URI.
                Uri uriImage = Uri.fromFile(new File(source[0]));
                sourceBitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), uriImage);
                float bitmapWidth = sourceBitmap.getWidth(), bitmapHeight = sourceBitmap.getHeight();
                float widthRatio = bitmapWidth / maxSize;
                float heightRatio = bitmapHeight / maxSize;
                ratio = Math.max(widthRatio, heightRatio);
                if (ratio > 1) {
                    sourceBitmap = Bitmap.createScaledBitmap(sourceBitmap,
                            (int) (bitmapWidth / ratio),
                            (int) (bitmapHeight / ratio), false);
                }

                // Read the EXIF orientation and rotate the bitmap accordingly
                InputStream exifInputStream = getContentResolver().openInputStream(uriImage);
                // The orientation tag is read from a second stream, since the bitmap was decoded
                // separately; the stream is closed right after.
                ExifInterface exifInterface = new ExifInterface(exifInputStream);
                exifInputStream.close();
                int orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
                Bitmap rotatedBitmap = EditorUtils.rotateForExifOrientation(sourceBitmap, orientation);
                // A rotation returns a new bitmap, so the unrotated one is recycled; when no
                // rotation is needed the same bitmap comes back and is kept.
                if (rotatedBitmap != sourceBitmap) {
                    sourceBitmap.recycle();
                }
                sourceBitmap = rotatedBitmap;
            } catch (Exception e) {
                e.printStackTrace();
                // Any failure, including a missing file, gives a null result.
                sourceBitmap = null;
            }
            return sourceBitmap;
        }

        @Override
        public void onPostExecute(Bitmap result) {
            // The watermark view is placed below the photo view and aligned to its end edge,
            // pulled 50 pixels up over the photo.
            ImageView watermark = findViewById(R.id.watermark);
            RelativeLayout.LayoutParams watermarkParams = new RelativeLayout.LayoutParams(watermark.getLayoutParams());
            RelativeLayout.LayoutParams photoViewWrapperParams = new RelativeLayout.LayoutParams(photoViewWrapper.getLayoutParams());
            watermarkParams.addRule(RelativeLayout.BELOW, R.id.photoEditorView);
            watermarkParams.addRule(RelativeLayout.ALIGN_END, R.id.photoEditorView);
            watermarkParams.addRule(RelativeLayout.ALIGN_PARENT_END);
            // Type "1" uses 100-pixel side margins on the wrapper and a 125 end margin on the
            // watermark; any other type uses 50 for both.
            if ("1".equals(getIntent().getStringExtra("type"))) {
                photoViewWrapperParams.setMargins(100, 0, 100, 0);
                watermarkParams.setMargins(0, -50, 0, 0);
                watermarkParams.setMarginEnd(125);
            } else {
                watermarkParams.setMargins(0, -50, 50, 0);
                watermarkParams.setMarginEnd(50);
                photoViewWrapperParams.setMargins(50, 0, 50, 0);
            }
            // A failed load is reported with the same message as a failed pick.
            if (result == null) {
                Toast.makeText(getApplicationContext(), "Error: Can not open image", Toast.LENGTH_LONG).show();
            }
            // The result is installed even when null, and the view is then fitted, which also
            // lowers the loading view.
            photoEditor.setImageSource(result);
            fitPhotoViewToScreen();
        }

    }

    /**
     * Writes the current bitmap to the pictures folder on a worker thread, watermarked for users
     * without the stored premium state, registers it with the media scanner and opens the preview
     * screen with its path.
     */
    public class SaveImageTask extends AsyncTask<Void, Void, String> {

        @Override
        public void onPreExecute() {
            setLoading(true);
        }

        @Override
        public String doInBackground(Void... voids) {
            String path = null;
            Bitmap saveBitmap;
            // The watermark decision uses the stored preference, not the intent extra.
            if (appPrefs.isPremium()) {
                saveBitmap = photoEditor.getCurrentBitmap();
            } else {
                Bitmap originalSaveBitmap = photoEditor.getCurrentBitmap();
                // No current bitmap means nothing is saved, and null reports failure.
                if (originalSaveBitmap == null) {
                    return path;
                }
                Bitmap bitmap = Bitmap.createBitmap(originalSaveBitmap);
                if (bitmap == null) {
                    return path;
                }
                Bitmap watermark;
                // The watermark is drawn on a mutable ARGB_8888 copy, so the editor's own bitmap
                // is left unchanged.
                Bitmap watermarked = bitmap.copy(Bitmap.Config.ARGB_8888, true);

                watermark = BitmapFactory.decodeResource(getResources(), R.drawable.water);
                int imageWidth = watermark.getWidth();
                int imageHeight = watermark.getHeight();
                Matrix matrix = new Matrix();
                // The watermark is scaled to exactly 170x39 pixels whatever the photo's size.
                float scaleWidth = (float) 170 / imageWidth;
                float scaleHeight = (float) 39 / imageHeight;
                matrix.postScale(scaleWidth, scaleHeight);
                Bitmap scaledWatermark = Bitmap.createBitmap(watermark, 0, 0, imageWidth, imageHeight, matrix, false);


                Canvas canvas = new Canvas(watermarked);
                // It is drawn flush with the bottom-right corner: on a 1280x960 photo its top-left
                // sits at 1110, 921.
                canvas.drawBitmap(scaledWatermark, watermarked.getWidth() - scaledWatermark.getWidth(),
                        watermarked.getHeight() - scaledWatermark.getHeight(), null);
                saveBitmap = watermarked;
            }
            // If saveToPictures gives back no file, the call on file inside the try throws, the
            // exception is printed and null is returned.
            File file = EditorUtils.saveToPictures(saveBitmap);
            try {
                // The scanner gets the absolute path and a completion callback holding this task;
                // the path is recorded only after the scan request is made.
                MediaScannerConnection.scanFile(getApplicationContext(),
                        new String[]{file.getAbsolutePath()}, null, new ScanCompletedCallback(this));
                path = file.getAbsolutePath();
            } catch (Exception e) {
                e.printStackTrace();
            }

            return path;
        }

        @Override
        public void onPostExecute(String path) {
            setLoading(false);
            // A null path shows a failure toast; otherwise the saved path and the intent's type
            // extra go to the preview screen.
            if (path == null) {
                Toast.makeText(getApplicationContext(), "Oop! Something went wrong", Toast.LENGTH_LONG).show();
            } else {
                Intent intent = new Intent(EditImageActivity.this, PreviewFrameActivity.class);
                intent.putExtra("image", path);
                intent.putExtra("type", getIntent().getStringExtra("type"));
                startActivity(intent);
            }
        }

    }

    /**
     * Flattens stickers and text into the image by rendering the whole editor to a bitmap, then
     * empties the sticker list.
     */
    public class SaveStickersTask extends AsyncTask<Void, Void, Bitmap> {
        @Override
        public void onPreExecute() {
            // The GL surface is hidden from here until onPostExecute shows it again.
            photoEditor.getGLSurfaceView().setAlpha(0.0f);
            setLoading(true);
        }

        @Override
        public Bitmap doInBackground(Void... voids) {
            // A one-element array lets the callback lambda store its bitmap where this thread can
            // read it.
            Bitmap[] results = new Bitmap[]{null};
            // The worker thread polls every 100 ms until the callback delivers a bitmap; if
            // saveAsBitmap throws, the exception is ignored and the request is made again.
            while (results[0] == null) {
                try {
                    brushManager.saveAsBitmap(bitmap -> results[0] = bitmap);
                    while (results[0] == null) {
                        try {
                            Thread.sleep(100);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                } catch (Exception ignore) {
                }
            }
            return results[0];
        }

        @Override
        public void onPostExecute(Bitmap bitmap) {
            // The flattened bitmap becomes the image and the sticker list is emptied, so the
            // stickers are not drawn again on top.
            photoEditor.setImageSource(bitmap);
            photoEditor.getStickers().clear();
            photoEditor.getGLSurfaceView().setAlpha(1.0f);
            setLoading(false);
            fitPhotoViewToScreen();
        }
    }


    /**
     * Builds one small preview per entry of FilterUtils.FILTERS, then fills and opens the filter
     * panel.
     */
    public class LoadFilterTask extends AsyncTask<Void, Void, Void> {
        @Override
        public void onPreExecute() {
            setLoading(true);
        }

        @Override
        public Void doInBackground(Void... voids) {
            // The shared list is emptied before filling, so repeated visits do not stack old
            // thumbnails.
            filterBitmaps.clear();
            List<Bitmap> target = filterBitmaps;
            // A 100x100 thumbnail of the image is the input for every preview, keeping each filter
            // run small.
            Bitmap thumbnail = ThumbnailUtils.extractThumbnail(photoEditor.getCurrentBitmap(), 100, 100);

            ArrayList<Bitmap> bitmaps = new ArrayList<>();
            // A shared GL context is created and made current on this worker thread before the CGE
            // handler is used; both are released once all previews exist, the handler first.
            SharedContext glContext = SharedContext.create();
            glContext.makeCurrent();
            CGEImageHandler iHandler = new CGEImageHandler();
            iHandler.initWithBitmap(thumbnail);
            // Previews are added in FILTERS order, the same list the adapter receives, so position
            // i in both lists refers to the same filter.
            for (FilterUtils.FilterBean filterParams : FilterUtils.FILTERS) {
                iHandler.setFilterWithConfig(filterParams.config);
                iHandler.processFilters();
                Bitmap img = iHandler.getResultBitmap();
                bitmaps.add(img);
            }
            iHandler.release();
            glContext.release();
            // The shared list is filled in one step after every filter has run; the adapter is
            // created only afterwards, in onPostExecute.
            target.addAll(bitmaps);
            Log.d("XXXXXXXX", "LoadFilterBitmap " + filterBitmaps.size());
            return null;
        }

        @Override
        public void onPostExecute(Void voids) {
            filterList.setAdapter(new FilterViewAdapter(filterBitmaps,
                    EditImageActivity.this,
                    getApplicationContext(), Arrays.asList(FilterUtils.FILTERS)));
            slideDown(toolsList);
            slideUp(filterLayout);
            compareFilterButton.setVisibility(View.VISIBLE);
            // The intensity bar starts at 100 for the newly opened panel.
            filterIntensityBar.setProgress(100);
            setLoading(false);
        }

    }

    /**
     * Works like LoadFilterTask but over FilterUtils.OVERLAYS; an IllegalArgumentException during
     * rendering ends the loop, and the previews made before it are still shown.
     */
    public class LoadOverlayTask extends AsyncTask<Void, Void, Void> {
        @Override
        public void onPreExecute() {
            setLoading(true);
        }

        @Override
        public Void doInBackground(Void... voids) {
            overlayBitmaps.clear();
            List<Bitmap> target = overlayBitmaps;
            Bitmap thumbnail = ThumbnailUtils.extractThumbnail(photoEditor.getCurrentBitmap(), 100, 100);

            ArrayList<Bitmap> bitmaps = new ArrayList<>();
            try {
                SharedContext glContext = SharedContext.create();
                glContext.makeCurrent();
                CGEImageHandler iHandler = new CGEImageHandler();
                iHandler.initWithBitmap(thumbnail);
                for (FilterUtils.FilterBean filterParams : FilterUtils.OVERLAYS) {
                    iHandler.setFilterWithConfig(filterParams.config);
                    iHandler.processFilters();
                    Bitmap img = iHandler.getResultBitmap();
                    bitmaps.add(img);
                }
                iHandler.release();
                glContext.release();
            } catch (IllegalArgumentException ignore) {
            }
            target.addAll(bitmaps);
            return null;
        }

        @Override
        public void onPostExecute(Void voids) {
            overlayList.setAdapter(new FilterViewAdapter(overlayBitmaps,
                    EditImageActivity.this,
                    getApplicationContext(),
                    Arrays.asList(FilterUtils.OVERLAYS)));
            slideDown(toolsList);
            slideUp(overlayLayout);
            compareOverlayButton.setVisibility(View.VISIBLE);
            overlaySeekBar.setProgress(100);
            setLoading(false);
        }

    }

    /**
     * Bakes the effect currently previewed on the editor view into its bitmap.
     */
    public class ApplyFilterTask extends AsyncTask<Void, Void, Bitmap> {
        @Override
        public void onPreExecute() {
            setLoading(true);
        }

        @Override
        public Bitmap doInBackground(Void... voids) {
            Bitmap[] results = new Bitmap[]{null};
            // captureImage hands its bitmap to a callback; the worker thread sleeps in 100 ms
            // steps and returns only once the callback has stored a non-null bitmap.
            photoEditor.captureImage(image -> results[0] = image);
            while (results[0] == null) {
                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            return results[0];
        }

        @Override
        public void onPostExecute(Bitmap bitmap) {
            // The captured bitmap already contains the effect, so the effect is cleared afterwards
            // to keep it from being applied twice.
            photoEditor.setImageSource(bitmap);
            photoEditor.setFilterEffect("");
            setLoading(false);
        }
    }

    public class LoadSplashTask extends AsyncTask<Void, Void, List<Bitmap>> {
        @Override
        public void onPreExecute() {
            setLoading(true);
        }

        @Override
        public List<Bitmap> doInBackground(Void... voids) {
            // Index 0 holds the splash bitmap and index 1 a blur with 8.0; onPostExecute reads
            // them back by these positions.
            List<Bitmap> bitmapList = new ArrayList<>();
            bitmapList.add(FilterUtils.getSplashBitmap(photoEditor.getCurrentBitmap()));
            bitmapList.add(FilterUtils.getBlurBitmap(photoEditor.getCurrentBitmap(), 8.0f));
            return bitmapList;
        }

        @Override
        public void onPostExecute(List<Bitmap> bitmaps) {
            setLoading(false);
            SplashDialog splashDialog = new SplashDialog();
            splashDialog.bitmap = bitmaps.get(0);
            splashDialog.blurBitmap = bitmaps.get(1);
            splashDialog.listener = EditImageActivity.this;
            splashDialog.show(EditImageActivity.this.getSupportFragmentManager(), "SplashDialog");
        }
    }

    public class LoadInstaTask extends AsyncTask<Void, Void, Bitmap> {
        @Override
        public void onPreExecute() {
            setLoading(true);
        }

        @Override
        public Bitmap doInBackground(Void... voids) {
            // Only the blurred copy is made here; the dialog also gets the unblurred current
            // bitmap in onPostExecute.
            return FilterUtils.getBlurBitmap(photoEditor.getCurrentBitmap(), 5.0f);
        }

        @Override
        public void onPostExecute(Bitmap bitmap) {
            setLoading(false);
            InstaDialog dialog = new InstaDialog();
            dialog.bitmap = photoEditor.getCurrentBitmap();
            dialog.blurBitmap = bitmap;
            dialog.listener = EditImageActivity.this;
            dialog.show(getSupportFragmentManager(), "InstaDialog");
        }
    }

    public class ApplyEffectTask extends AsyncTask<Void, Void, List<Bitmap>> {
        /**
         * True selects the grey splash path and false the blur path; the flag is read both on the
         * worker thread and in onPostExecute.
         */
        public boolean useSaturation;

        public ApplyEffectTask(boolean useSaturation) {
            this.useSaturation = useSaturation;
        }

        @Override
        public void onPreExecute() {
            setLoading(true);
        }

        @Override
        public List<Bitmap> doInBackground(Void... voids) {
            Bitmap bitmap = photoEditor.getCurrentBitmap();
            List<Bitmap> bitmaps = new ArrayList<>();
            // Index 0 is always the unchanged current bitmap, index 1 the processed copy.
            bitmaps.add(bitmap);
            if (useSaturation) {
                Bitmap desaturatedBitmap;
                SharedContext glContext = SharedContext.create();
                glContext.makeCurrent();
                CGEImageHandler iHandler = new CGEImageHandler();
                iHandler.initWithBitmap(bitmap);
                // Saturation 0 removes all colour, giving a greyscale copy.
                iHandler.setFilterWithConfig("@adjust saturation 0");
                iHandler.processFilters();
                desaturatedBitmap = iHandler.getResultBitmap();
                iHandler.release();
                glContext.release();
                bitmaps.add(desaturatedBitmap);
            } else
                bitmaps.add(FilterUtils.getBlurBitmap(bitmap, 3.0f));
            return bitmaps;
        }

        @Override
        public void onPostExecute(List<Bitmap> result) {
            if (useSaturation) {
                // Grey splash passes its grey copy as the fourth argument with null for the blur,
                // blur does the reverse, and the last argument matches useSaturation.
                BlurSplashDialog.show(EditImageActivity.this, result.get(0), null, result.get(1), EditImageActivity.this, true);
            } else {
                BlurSplashDialog.show(EditImageActivity.this, result.get(0), result.get(1), null, EditImageActivity.this, false);
            }
            setLoading(false);
        }
    }

    public void slideDown(View view) {
        // Animates from its resting place down by its own height, moving it out of view below; a
        // view not yet laid out has height 0 and does not move.
        ObjectAnimator.ofFloat(view, "translationY", 0, view.getHeight()).start();
    }

    public void slideUp(View view) {
        // Reverse of slideDown: starts one height below and ends at translation 0, its resting
        // place.
        ObjectAnimator.ofFloat(view, "translationY", view.getHeight(), 0).start();
    }

    // Hides the filtered layer while pressed so the original image shows through
    public View.OnTouchListener compareTouchListener = (v, event) -> {
        // Returning true on ACTION_DOWN keeps the rest of the gesture coming to this listener, so
        // the release or cancel that restores the surface is received.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                photoEditor.getGLSurfaceView().setAlpha(0.0f);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                photoEditor.getGLSurfaceView().setAlpha(1.0f);
                return false;
        }
        // Moves and other actions are consumed without any change.
        return true;
    };


    /*
     * Interfaces
     */
    @Override
    public void onColorSelected(String color) {
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse; the
        // colour is applied only when a drawing view exists.
        int parseColor = Color.parseColor(color);
        BrushDrawingView drawingView = brushManager.brushDrawingView;
        if (drawingView != null) {
            drawingView.setBrushColor(parseColor);
        }
    }

    /**
     * A picked sticker is placed and selected; the sticker list gives way to the add button.
     */
    @Override
    public void onStickerClicked(Bitmap bitmap) {
        photoEditor.addSticker(new DrawableSticker(new BitmapDrawable(getResources(), bitmap)));
        slideDown(stickerListWrap);
        addStickerButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void onMagicBrushSelected(MagicBrush brush) {
        // Picking a magic brush also sets draw mode 3, so it takes effect even straight after
        // erasing.
        brushManager.brushDrawingView.setCurrentMagicBrush(brush);
        brushManager.brushDrawingView.setDrawMode(3);
    }

    /**
     * Previews the picked filter or overlay, which starts at full intensity.
     */
    @Override
    public void onFilterSelected(FilterUtils.FilterBean filter) {
        // Filter and overlay share this callback, so both intensity bars are reset, though only
        // one is on screen.
        photoEditor.setFilterEffect(filter.config);
        filterIntensityBar.setProgress(100);
        overlaySeekBar.setProgress(100);
    }

    @Override
    public void onAddViewListener(LayerType viewType, int numberOfAddedViews) {
        // Only logs; nothing in this screen reads the add count.
        Log.d("EditImageActivity",
                "onAddViewListener() called with: viewType = [" + viewType + "], numberOfAddedViews = [" + numberOfAddedViews + "]");
    }

    /**
     * The result of the insta, splash, blur, colour-splash and beauty dialogs becomes the image.
     */
    @Override
    public void onSaved(Bitmap bitmap) {
        photoEditor.setImageSource(bitmap);
        currentTool = ToolType.NONE;
        fitPhotoViewToScreen();
    }

    @Override
    public void onTextResult(boolean deleted, String text) {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 123 is handled; any other code goes to the superclass alone. A
        // cancelled pick finishes the editor.
        if (requestCode == 123) {
            if (resultCode == RESULT_OK) {
                try {
                    float maxSize = 1280, ratio;
                    // A result without data throws here, which lands in the catch and shows the
                    // error toast.
                    InputStream inputStream = this.getContentResolver().openInputStream(data.getData());

                    Bitmap sourceBitmap = BitmapFactory.decodeStream(inputStream);
                    inputStream.close();
                    //scale bitmap
                    float bitmapWidth = sourceBitmap.getWidth(), bitmapHeight = sourceBitmap.getHeight();
                    // Same 1280 cap as LoadImageTask: a 2560x1440 picture has ratio 2 and becomes
                    // 1280x720.
                    float widthRatio = bitmapWidth / maxSize;
                    float heightRatio = bitmapHeight / maxSize;
                    ratio = Math.max(widthRatio, heightRatio);
                    if (ratio > 1) {
                        sourceBitmap = Bitmap.createScaledBitmap(sourceBitmap,
                                (int) (bitmapWidth / ratio),
                                (int) (bitmapHeight / ratio), false);

                    }
                    // Decoding used up the first stream, so the EXIF tag is read from a fresh one.
                    inputStream = this.getContentResolver().openInputStream(data.getData());
                    ExifInterface exifInterface = new ExifInterface(inputStream);
                    inputStream.close();
                    int orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
                    Bitmap rotatedBitmap = EditorUtils.rotateForExifOrientation(sourceBitmap, orientation);
                    // Only a new rotated bitmap replaces the source, after the old one is
                    // recycled.
                    if (rotatedBitmap != sourceBitmap) {
                        sourceBitmap.recycle();
                        sourceBitmap = rotatedBitmap;
                    }
                    photoEditor.setImageSource(sourceBitmap);
                    fitPhotoViewToScreen();
                } catch (Exception e) {
                    e.printStackTrace();
                    // ToastUtils keeps one shared toast tied to a weak reference to an activity;
                    // it is rebuilt when no activity is stored or a different one is, so a toast
                    // built for another screen is not reused.
                    if (ToastUtils.contextRef == null || ToastUtils.contextRef.get() != this) {
                        ToastUtils.contextRef = new WeakReference<>(this);
                        ToastUtils.toast = Toast.makeText(ToastUtils.contextRef.get(), "", Toast.LENGTH_LONG);
                        ToastUtils.toast.setDuration(Toast.LENGTH_LONG);
                    }
                    // The toast is shown only while the referenced activity is still reachable.
                    if (ToastUtils.contextRef.get() != null) {
                        Toast toast = ToastUtils.toast;
                        if (toast != null) {
                            toast.setText("Error: Can not open image");
                            ToastUtils.toast.show();
                        }
                    }
                }
            } else {
                finish();
            }
        }

    }

}
