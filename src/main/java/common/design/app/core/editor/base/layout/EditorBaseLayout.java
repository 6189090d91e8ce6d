/*
 * Keeps an ordered list of stickers and draws them after its children, the last one on top. It
 * also tracks one selected sticker and draws its border and corner handles. A touch picks a handle
 * first, then the topmost sticker under the finger. A drag, a two-finger pinch or a handle's own
 * events then rewrite the selected sticker's matrix from a snapshot taken when the gesture began.
 * Every change passes through changed, and the public edit methods do nothing when no sticker is
 * selected.
 */
package common.design.app.core.editor.base.layout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.List;

import app.editor.sticker.Sticker;
import app.photo.editor.ui.edit.features.sticker.BitmapStickerIcon;

/**
 * A RelativeLayout that draws stickers over its children and lets the user select, drag, pinch
 * (scale and turn) them and use the handles of the selected one. While locked it ignores touches
 * and shows no handles; constrained keeps a sticker's centre inside the layout.
 */
public class EditorBaseLayout extends RelativeLayout {

    /**
     * Called when a sticker is selected by touch or added, after the selected sticker is removed,
     * and when editing is requested.
     */
    public interface OnStickerOperationListener {
        void onStickerSelected(Sticker sticker);

        void onStickerDeleted(Sticker sticker);

        void onStickerEdit(Sticker sticker);
    }

    public boolean locked;
    public boolean constrained;
    public OnStickerOperationListener onStickerOperationListener;
    public Sticker handlingSticker;
    private final List<Sticker> stickers = new ArrayList<>();
    private List<BitmapStickerIcon> icons = new ArrayList<>();
    private BitmapStickerIcon currentIcon;
    /**
     * Snapshot of the selected sticker's matrix at gesture start. Every move restarts from it and
     * applies the whole change since then, so errors don't build up.
     */
    private final Matrix downMatrix = new Matrix();
    /**
     * Centre for scaling and turning: the sticker centre for a handle gesture, and the two
     * fingers' midpoint for a pinch.
     */
    private final PointF pivot = new PointF();
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Handles are drawn with a 14 dp radius, and a touch counts within 1.5 times that, e.g. 28 px
     * and 42 px at density 2.
     */
    private final float iconRadius;
    private boolean dragging;
    private boolean pinching;
    private float downX;
    private float downY;
    private float downDistance;
    private float downAngle;

    public EditorBaseLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        iconRadius = 14 * getResources().getDisplayMetrics().density;
        borderPaint.setColor(Color.WHITE);
        borderPaint.setStrokeWidth(2);
    }

    public void setIcons(List<BitmapStickerIcon> icons) {
        this.icons = icons;
        invalidate();
    }

    public List<Sticker> getStickers() {
        return stickers;
    }

    public void setHandlingSticker(Sticker sticker) {
        handlingSticker = sticker;
        invalidate();
    }

    // Adds the sticker centred, half as wide as the layout's shorter side, and selects it.
    public void addSticker(Sticker sticker) {
        // For a 1000 by 600 layout and a 200 by 100 sticker, side is 300 and scale 1.5. The scaled
        // size is 300 by 150, shifted by 350 and 225. Before layout the width is 0, so the scale
        // stays 1 and the sticker sits partly off the top-left corner.
        float side = Math.min(getWidth(), getHeight()) / 2f;
        float scale = side > 0 ? side / Math.max(sticker.getWidth(), sticker.getHeight()) : 1f;
        sticker.matrix.setScale(scale, scale);
        sticker.matrix.postTranslate((getWidth() - sticker.getWidth() * scale) / 2, (getHeight() - sticker.getHeight() * scale) / 2);
        sticker.update();
        stickers.add(sticker);
        setHandlingSticker(sticker);
        if (onStickerOperationListener != null) {
            onStickerOperationListener.onStickerSelected(sticker);
        }
    }

    public void removeCurrentSticker() {
        Sticker sticker = handlingSticker;
        if (sticker != null) {
            // The sticker is removed by identity, then deselected, then reported, so the listener
            // sees no selected sticker.
            stickers.remove(sticker);
            setHandlingSticker(null);
            if (onStickerOperationListener != null) {
                onStickerOperationListener.onStickerDeleted(sticker);
            }
        }
    }

    public void flipCurrentSticker() {
        if (handlingSticker != null) {
            // preScale mirrors about the sticker's own centre before its current transform, so the
            // sticker flips in place without moving or changing size.
            handlingSticker.matrix.preScale(-1, 1, handlingSticker.getWidth() / 2f, handlingSticker.getHeight() / 2f);
            changed();
        }
    }

    public void editCurrentSticker() {
        if (handlingSticker != null && onStickerOperationListener != null) {
            onStickerOperationListener.onStickerEdit(handlingSticker);
        }
    }

    public void alignCurrentStickerHorizontally() {
        if (handlingSticker != null) {
            handlingSticker.matrix.postTranslate(getWidth() / 2f - handlingSticker.getMappedCenter().x, 0);
            changed();
        }
    }

    // One-finger scale and turn about the sticker centre, from the point where the touch began.
    public void startZoomAndRotate(MotionEvent event) {
        if (handlingSticker != null) {
            // Must run on the touch down before zoomAndRotateCurrentSticker, which measures
            // everything against these values.
            pivot.set(handlingSticker.getMappedCenter());
            downMatrix.set(handlingSticker.matrix);
            downDistance = distance(pivot.x, pivot.y, event.getX(), event.getY());
            downAngle = angle(pivot.x, pivot.y, event.getX(), event.getY());
        }
    }

    public void zoomAndRotateCurrentSticker(MotionEvent event) {
        // A touch exactly on the centre gives distance 0, which turns off scaling and turning for
        // that gesture. A finger that began 100 px from the centre at 0 degrees and is now 150 px
        // away at 30 degrees scales the sticker by 1.5 and turns it 30 degrees.
        if (handlingSticker != null && downDistance > 0) {
            transform(distance(pivot.x, pivot.y, event.getX(), event.getY()) / downDistance,
                    angle(pivot.x, pivot.y, event.getX(), event.getY()) - downAngle);
        }
    }

    public void drawStickers(Canvas canvas) {
        for (Sticker sticker : stickers) {
            sticker.draw(canvas);
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        drawStickers(canvas);
        if (handlingSticker != null && !locked) {
            // The border joins corners 0, 1, 3, 2, so the corners are stored row by row: 0 and 3
            // are diagonal, and so are 1 and 2.
            float[] c = handlingSticker.getMappedCorners();
            canvas.drawLine(c[0], c[1], c[2], c[3], borderPaint);
            canvas.drawLine(c[2], c[3], c[6], c[7], borderPaint);
            canvas.drawLine(c[6], c[7], c[4], c[5], borderPaint);
            canvas.drawLine(c[4], c[5], c[0], c[1], borderPaint);
            for (BitmapStickerIcon icon : icons) {
                if (shows(icon)) {
                    icon.draw(canvas, c[icon.position * 2], c[icon.position * 2 + 1], iconRadius);
                }
            }
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Takes the gesture from the children only when the down lands on a handle or a sticker;
        // all other touches reach the children.
        return !locked && event.getActionMasked() == MotionEvent.ACTION_DOWN
                && (findIcon(event.getX(), event.getY()) != null || findSticker(event.getX(), event.getY()) != null);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (locked) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                currentIcon = findIcon(event.getX(), event.getY());
                if (currentIcon != null) {
                    currentIcon.iconEvent.onActionDown(this, event);
                    return true;
                }
                // A down on empty space clears the selection and returns false, so this view gets
                // no more of the gesture.
                setHandlingSticker(findSticker(event.getX(), event.getY()));
                if (handlingSticker == null) {
                    return false;
                }
                dragging = true;
                downX = event.getX();
                downY = event.getY();
                // Snapshot for the drag: each move restores it and adds the offset from the down
                // point.
                downMatrix.set(handlingSticker.matrix);
                if (onStickerOperationListener != null) {
                    onStickerOperationListener.onStickerSelected(handlingSticker);
                }
                return true;
            case MotionEvent.ACTION_POINTER_DOWN:
                // A second finger starts a pinch only when a sticker is selected and no handle
                // gesture is running. Only the first two pointers count.
                if (handlingSticker != null && currentIcon == null && event.getPointerCount() >= 2) {
                    pinching = true;
                    pivot.set((event.getX(0) + event.getX(1)) / 2, (event.getY(0) + event.getY(1)) / 2);
                    downDistance = distance(event.getX(0), event.getY(0), event.getX(1), event.getY(1));
                    downAngle = angle(event.getX(0), event.getY(0), event.getX(1), event.getY(1));
                    downMatrix.set(handlingSticker.matrix);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                if (currentIcon != null) {
                    currentIcon.iconEvent.onActionMove(this, event);
                } else if (pinching && event.getPointerCount() >= 2 && downDistance > 0) {
                    transform(distance(event.getX(0), event.getY(0), event.getX(1), event.getY(1)) / downDistance,
                            angle(event.getX(0), event.getY(0), event.getX(1), event.getY(1)) - downAngle);
                } else if (dragging && handlingSticker != null) {
                    handlingSticker.matrix.set(downMatrix);
                    handlingSticker.matrix.postTranslate(event.getX() - downX, event.getY() - downY);
                    changed();
                }
                return true;
            case MotionEvent.ACTION_POINTER_UP:
                // Lifting any finger ends both the pinch and the drag, and the remaining finger
                // moves nothing until a new down.
                pinching = false;
                dragging = false;
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (currentIcon != null) {
                    currentIcon.iconEvent.onActionUp(this, event);
                }
                currentIcon = null;
                dragging = false;
                pinching = false;
                return true;
            default:
                return true;
        }
    }

    private void transform(float scale, float degrees) {
        // Scales and then turns about the pivot, both starting from the snapshot, so the result
        // depends only on where the fingers are now.
        handlingSticker.matrix.set(downMatrix);
        handlingSticker.matrix.postScale(scale, scale, pivot.x, pivot.y);
        handlingSticker.matrix.postRotate(degrees, pivot.x, pivot.y);
        changed();
    }

    // Keeps the centre inside when constrained, then refreshes the sticker and the view.
    private void changed() {
        // Callers check handlingSticker first, and before layout there are no bounds to clamp to.
        // With width 500 and centre x 620, the sticker shifts 120 px left; a centre inside the
        // bounds moves by 0.
        if (constrained && getWidth() > 0 && getHeight() > 0) {
            PointF center = handlingSticker.getMappedCenter();
            handlingSticker.matrix.postTranslate(Math.max(0, Math.min(getWidth(), center.x)) - center.x,
                    Math.max(0, Math.min(getHeight(), center.y)) - center.y);
        }
        handlingSticker.update();
        invalidate();
    }

    // Handles collide at shared corners, so EDIT shows only on editable stickers and FLIP on the others.
    private boolean shows(BitmapStickerIcon icon) {
        boolean editable = handlingSticker.isEditable();
        return !("EDIT".equals(icon.tag) && !editable) && !("FLIP".equals(icon.tag) && editable);
    }

    /**
     * Only the selected sticker has handles, and the first shown icon in list order that is within
     * reach wins.
     */
    private BitmapStickerIcon findIcon(float x, float y) {
        if (handlingSticker == null) {
            return null;
        }
        float[] c = handlingSticker.getMappedCorners();
        for (BitmapStickerIcon icon : icons) {
            if (shows(icon) && distance(x, y, c[icon.position * 2], c[icon.position * 2 + 1]) <= iconRadius * 1.5f) {
                return icon;
            }
        }
        return null;
    }

    private Sticker findSticker(float x, float y) {
        // Searches from the end of the list, so the sticker drawn on top is the one picked.
        for (int i = stickers.size() - 1; i >= 0; i--) {
            if (stickers.get(i).contains(x, y)) {
                return stickers.get(i);
            }
        }
        return null;
    }

    private static float distance(float x1, float y1, float x2, float y2) {
        return (float) Math.hypot(x2 - x1, y2 - y1);
    }

    /**
     * Degrees from the positive x axis. With y pointing down, a growing angle turns clockwise,
     * which matches postRotate.
     */
    private static float angle(float x1, float y1, float x2, float y2) {
        return (float) Math.toDegrees(Math.atan2(y2 - y1, x2 - x1));
    }
}
