/*
 * Stacks three layers for photo editing: a background image view, an OpenGL surface that draws the
 * image with filters, and a brush drawing layer that starts hidden. setImageSource gives one
 * bitmap to both the background view and the GL surface, and waits for the surface to exist if
 * needed. It also keeps that bitmap as currentBitmap. setFilterEffect and setFilterIntensity go
 * straight to the GL surface, and captureImage asks that surface for its drawn result.
 */
package com.lorbera.cbphotoeditornew.activity.edit.photoeditor;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import common.design.app.core.editor.base.layout.EditorBaseLayout;
import common.design.app.core.editor.layer.BackgroundImageView;
import app.photo.editor.ui.edit.layer.BrushDrawingView;
import common.design.app.core.editor.layer.LayerSnapshotListener;

import com.lorbera.cbphotoeditornew.R;

import org.wysaid.view.ImageGLSurfaceView;

public class PhotoEditorView extends EditorBaseLayout {
    public ImageGLSurfaceView glSurfaceView;
    public BackgroundImageView backgroundView;
    public BrushDrawingView brushDrawingView;

    /**
     * The last bitmap given to setImageSource. It is stored at once, even when the GL surface only
     * gets it later. It stays null until the first call.
     */
    public Bitmap currentBitmap;

    public Bitmap getCurrentBitmap() {
        return currentBitmap;
    }

    public ImageGLSurfaceView getGLSurfaceView() {
        return glSurfaceView;
    }

    public PhotoEditorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        backgroundView = new BackgroundImageView(getContext());
        // The RelativeLayout rules below can only refer to a sibling by id. Here 1 is the
        // background view, 2 the brush layer and 3 the GL surface.
        backgroundView.setId(1);
        backgroundView.setAdjustViewBounds(true);
        backgroundView.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.transparent));
        ImageView imgLogo = new ImageView(getContext());
        imgLogo.setImageResource(R.drawable.water);
        imgLogo.setId(4);
        imgLogo.setAdjustViewBounds(true);

        //background image param
        RelativeLayout.LayoutParams imgSrcParam = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        imgSrcParam.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);

        //brush drawing  param
        brushDrawingView = new BrushDrawingView(getContext());
        // Hidden from the start, so the brush layer neither draws nor takes up space until other
        // code makes it visible.
        brushDrawingView.setVisibility(View.GONE);
        brushDrawingView.setId(2);

        RelativeLayout.LayoutParams brushLayoutParam = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        brushLayoutParam.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        // Aligning top and bottom to the background view gives this layer the height of the image
        // as shown, not its own content height.
        brushLayoutParam.addRule(RelativeLayout.ALIGN_TOP, backgroundView.getId());
        brushLayoutParam.addRule(RelativeLayout.ALIGN_BOTTOM, backgroundView.getId());

        //glSurfaceView param
        glSurfaceView = new ImageGLSurfaceView(getContext(), attrs);
        glSurfaceView.setId(3);
        glSurfaceView.setVisibility(View.VISIBLE);
        glSurfaceView.setAlpha(1f);
        // Aspect-fit scales the image to fit inside the surface and keeps its proportions.
        glSurfaceView.setDisplayMode(ImageGLSurfaceView.DisplayMode.DISPLAY_ASPECT_FIT);

        //scaling params
        RelativeLayout.LayoutParams scaleParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        scaleParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        scaleParams.addRule(RelativeLayout.ALIGN_TOP, backgroundView.getId());
        scaleParams.addRule(RelativeLayout.ALIGN_BOTTOM, backgroundView.getId());

        //logo param (the logo view itself is not added)
        RelativeLayout.LayoutParams logoLayoutParam = new RelativeLayout.LayoutParams(150, RelativeLayout.LayoutParams.WRAP_CONTENT);
        logoLayoutParam.addRule(RelativeLayout.ALIGN_END, glSurfaceView.getId());
        logoLayoutParam.addRule(RelativeLayout.ALIGN_BOTTOM, glSurfaceView.getId());


        // The order of adding sets the order of drawing. The background is at the bottom, the GL
        // surface above it, and the brush layer on top, so strokes appear over the filtered image.
        addView(backgroundView, imgSrcParam);
        addView(glSurfaceView, scaleParams);
        addView(brushDrawingView, brushLayoutParam);

    }


    public BrushDrawingView getBrushDrawingView() {
        return brushDrawingView;
    }

    /**
     * Hands the GL surface's drawn bitmap, filters applied, to the listener later through the
     * library callback. If the surface is not visible, the listener is not called at all.
     */
    public void captureImage(final LayerSnapshotListener layerSnapshotListener) {

        if (glSurfaceView.getVisibility() == View.VISIBLE) {
            glSurfaceView.getResultBitmap(new ImageGLSurfaceView.QueryResultBitmapCallback() {
                @Override
                public void get(Bitmap bitmap) {
                    layerSnapshotListener.onBitmap(bitmap);

                }
            });
        }
    }

    public void setFilterEffect(String name) {
        glSurfaceView.setFilterWithConfig(name);

    }

    public void setFilterIntensity(float intensity) {
        glSurfaceView.setFilterIntensity(intensity);
    }

    public void setImageSource(final Bitmap bitmap) {
        backgroundView.setImageBitmap(bitmap);
        // A null image handler means the GL surface has not been created yet. In that case the
        // bitmap is set from the surface-created callback.
        if (glSurfaceView.getImageHandler() != null) {
            glSurfaceView.setImageBitmap(bitmap);
        } else {
            glSurfaceView.setSurfaceCreatedCallback(new ImageGLSurfaceView.OnSurfaceCreatedCallback() {
                @Override
                public void surfaceCreated() {
                    glSurfaceView.setImageBitmap(bitmap);
                }
            });

        }
        currentBitmap = bitmap;


    }

}
