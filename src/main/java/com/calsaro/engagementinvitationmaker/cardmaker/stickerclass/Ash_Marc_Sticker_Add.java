/*
 * Draws one bitmap on a transparent layer and handles its touches. Hit-testing checks the visible
 * corner controls first, then the bitmap's rectangle, and routes the result to the listener.
 * Position lives in x and y, and every down and drag also writes the static lastX and lastY, which
 * all instances share. A listener must be set before the first touch that lands on the bitmap or a
 * control, since onTouchEvent calls it directly.
 */
package com.calsaro.engagementinvitationmaker.cardmaker.stickerclass;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.view.MotionEvent;
import android.view.View;

/**
 * A layer the size of the card showing one bitmap at (x, y). In edit mode it draws a border and
 * controls on the bitmap's corners: delete (top left), edit (top right) and colour (bottom right).
 * A touch on the bitmap selects it and drags it; a touch that misses the bitmap and its controls
 * is left to the views below.
 */
public class Ash_Marc_Sticker_Add extends View {
    /**
     * Position of the sticker placed or touched last, so that a bitmap captured again can be put
     * back where that sticker is.
     */
    public static float lastX, lastY;

    /**
     * Indexed by control number: 0 delete, 1 edit, 2 colour, matching CONTROL_LABELS and
     * CONTROL_CORNERS.
     */
    public static final int[] CONTROL_COLORS = {Color.rgb(198, 40, 40), Color.rgb(21, 101, 192), Color.rgb(46, 125, 50)};
    public static final String[] CONTROL_LABELS = {"X", "E", "C"};
    /** Each control's corner as fractions of the bitmap's width and height. */
    public static final float[][] CONTROL_CORNERS = {{0, 0}, {1, 0}, {1, 1}};

    /**
     * While null, nothing is drawn and every touch passes through.
     */
    public Bitmap bitmap;
    /**
     * x, y is the bitmap's top left in this view's pixels. dragging is true only between a down on
     * the bitmap itself and the next up or cancel.
     */
    public float x, y;
    public boolean inEdit, dragging;
    /** How many of the controls, in the order above, this sticker shows. */
    public int controlCount = 3;
    /**
     * Touch point minus the bitmap's corner at the down, so a drag keeps the grabbed point under
     * the finger.
     */
    public float dragOffsetX, dragOffsetY;
    /**
     * Hit radius and drawn radius of each control, 12 dp, which is 24 px at density 2. The label
     * text size uses the same value.
     */
    public final float controlRadius;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public OperationListener operationListener;

    public interface OperationListener {
        void onDeleteClick();

        void onEdit(Ash_Marc_Sticker_Add ashMarcStickerAdd);

        void onEditTextClick();

        void onColorClick();
    }

    public Ash_Marc_Sticker_Add(Context context) {
        super(context);
        this.controlRadius = 12 * getResources().getDisplayMetrics().density;
        this.paint.setTextAlign(Paint.Align.CENTER);
        this.paint.setTextSize(this.controlRadius);
    }

    public void setOperationListener(OperationListener operationListener) {
        this.operationListener = operationListener;
    }

    public void setBitmap(Bitmap bitmap, float x, float y) {
        this.bitmap = bitmap;
        this.x = lastX = x;
        this.y = lastY = y;
        invalidate();
    }

    /**
     * Shows bitmap at the same place with every pixel in color, keeping each pixel's opacity.
     */
    public void setBitmapColor(Bitmap bitmap, int color) {
        // Draws the original through a SRC_IN filter into a new ARGB_8888 bitmap, so the original
        // stays unchanged and x, y stay put. Each pixel takes color's RGB; its alpha is the source
        // alpha times color's alpha, so a partly transparent color fades every pixel.
        Bitmap recoloured = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Paint tint = new Paint();
        tint.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN));
        new Canvas(recoloured).drawBitmap(bitmap, 0, 0, tint);
        this.bitmap = recoloured;
        invalidate();
    }

    public void setInEdit(boolean inEdit) {
        this.inEdit = inEdit;
        invalidate();
    }

    public float controlX(int control) {
        // Needs a non-null bitmap. Example: a 200x100 bitmap at (50, 60) puts delete at (50, 60),
        // edit at (250, 60) and colour at (250, 160).
        return x + CONTROL_CORNERS[control][0] * bitmap.getWidth();
    }

    public float controlY(int control) {
        return y + CONTROL_CORNERS[control][1] * bitmap.getHeight();
    }

    /**
     * The shown control under (touchX, touchY), or -1.
     */
    public int controlAt(float touchX, float touchY) {
        // The loop condition also tests inEdit, so outside edit mode no control is hit. Controls
        // are checked in order, so where circles overlap on a small bitmap the lower index wins.
        for (int control = 0; inEdit && control < controlCount; control++) {
            if (Math.hypot(touchX - controlX(control), touchY - controlY(control)) <= controlRadius) {
                return control;
            }
        }
        return -1;
    }

    public boolean bitmapContains(float touchX, float touchY) {
        // Edges count as inside; coordinates are in this view's pixels, like x and y.
        return touchX >= x && touchX <= x + bitmap.getWidth() && touchY >= y && touchY <= y + bitmap.getHeight();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (bitmap == null) {
            return;
        }
        canvas.drawBitmap(bitmap, x, y, null);
        if (!inEdit) {
            return;
        }
        // One paint is shared: the border uses it stroked, then the loop switches it to fill, so
        // each draw sets style and colour first.
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2);
        paint.setColor(Color.GRAY);
        canvas.drawRect(x, y, x + bitmap.getWidth(), y + bitmap.getHeight(), paint);
        paint.setStyle(Paint.Style.FILL);
        for (int control = 0; control < controlCount; control++) {
            paint.setColor(CONTROL_COLORS[control]);
            canvas.drawCircle(controlX(control), controlY(control), controlRadius, paint);
            paint.setColor(Color.WHITE);
            // Puts the baseline a third of the radius below the centre, which places the
            // horizontally centred label about the middle of the circle.
            canvas.drawText(CONTROL_LABELS[control], controlX(control), controlY(control) + controlRadius / 3, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null) {
            // Returning false on the down hands the whole gesture to the views beneath.
            return false;
        }
        float touchX = event.getX(), touchY = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                int control = controlAt(touchX, touchY);
                // A down that hits neither a shown control nor the bitmap is declined, so stacked
                // layers and views below can take it.
                if (control < 0 && !bitmapContains(touchX, touchY)) {
                    return false;
                }
                lastX = x;
                lastY = y;
                // A down on a control does not start a drag; any later moves are consumed but
                // ignored.
                dragging = control < 0;
                // Example: bitmap at (50, 60) and a down at (80, 70) give offsets (30, 10); a move
                // to (180, 170) then puts the bitmap at (150, 160).
                dragOffsetX = touchX - x;
                dragOffsetY = touchY - y;
                if (control == 0) {
                    operationListener.onDeleteClick();
                } else if (control == 1) {
                    operationListener.onEditTextClick();
                } else if (control == 2) {
                    operationListener.onColorClick();
                } else {
                    // Reached only for a down on the bitmap outside every shown control.
                    operationListener.onEdit(this);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                if (dragging) {
                    x = lastX = touchX - dragOffsetX;
                    y = lastY = touchY - dragOffsetY;
                    invalidate();
                }
                return true;
            default:
                // Up, cancel and any other action end the drag; the gesture is still consumed.
                dragging = false;
                return true;
        }
    }
}
