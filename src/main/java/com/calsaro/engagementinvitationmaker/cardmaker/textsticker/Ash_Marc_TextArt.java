/*
 * Makes a text view draggable and closable on the card. A down records the finger's raw screen
 * position and the current translation, and moves past the touch slop shift the translation by the
 * finger's travel. An up either clicks or, after a drag, only ends the gesture; either way it
 * shows the close control, which deselect hides. Touching that control while it shows removes the
 * view from its parent, then calls the close listener, which must have been set.
 */
package com.calsaro.engagementinvitationmaker.cardmaker.textsticker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * A text on the card. A tap reaches its click listener and then selects it; a drag moves it and
 * selects it. While selected, a close control shows on its top left corner: touching it removes
 * the text and tells the close listener.
 */
public class Ash_Marc_TextArt extends TextView {
    public interface OnCloseListener {
        void close();
    }

    public OnCloseListener onCloseListener;
    public boolean controlsShown, moved;
    public float downRawX, downRawY, downTranslationX, downTranslationY;
    /**
     * 20 dp, which is 60 px at density 3. It is the left and top padding, so the text starts clear
     * of the control, and it is the side of the square touch area that closes.
     */
    public final int closeSize;
    public final Paint closePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public Ash_Marc_TextArt(Context context) {
        super(context);
        this.closeSize = (int) (20 * getResources().getDisplayMetrics().density);
        setPadding(closeSize, closeSize, closeSize / 2, closeSize / 2);
        setTextSize(24);
        // Only the cross lines use this width; the circle is drawn with the paint's default fill
        // style.
        this.closePaint.setStrokeWidth(3);
    }

    public void setOnCloseListner(OnCloseListener onCloseListener) {
        this.onCloseListener = onCloseListener;
    }

    public void deselect() {
        controlsShown = false;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (controlsShown) {
            // The control is centred at (radius, radius) in view coordinates. With closeSize 60
            // the circle has radius 30 and the cross runs from (15, 15) to (45, 45).
            float radius = closeSize / 2f, cross = radius / 2;
            closePaint.setColor(Color.rgb(198, 40, 40));
            canvas.drawCircle(radius, radius, radius, closePaint);
            closePaint.setColor(Color.WHITE);
            canvas.drawLine(radius - cross, radius - cross, radius + cross, radius + cross, closePaint);
            canvas.drawLine(radius - cross, radius + cross, radius + cross, radius - cross, closePaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Only a down inside the closeSize square at the top left, while the control
                // shows, closes the text; any other down begins a drag or a tap.
                if (controlsShown && event.getX() < closeSize && event.getY() < closeSize) {
                    ((ViewGroup) getParent()).removeView(this);
                    // The view is already detached when the listener runs.
                    onCloseListener.close();
                    return true;
                }
                // Raw coordinates: the view's own ones shift as it moves.
                downRawX = event.getRawX();
                downRawY = event.getRawY();
                downTranslationX = getTranslationX();
                downTranslationY = getTranslationY();
                moved = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float deltaX = event.getRawX() - downRawX, deltaY = event.getRawY() - downRawY;
                // Once the slop is passed, moved stays true, so later small movements still follow
                // the finger. Example: with a slop of 24 px a 10 px move is ignored, and a 30 px
                // move shifts the view by the full 30 px.
                if (moved || Math.hypot(deltaX, deltaY) > ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
                    moved = true;
                    setTranslationX(downTranslationX + deltaX);
                    setTranslationY(downTranslationY + deltaY);
                }
                break;
            case MotionEvent.ACTION_UP:
                // A drag that passed the slop skips performClick, so click listeners see only
                // taps.
                if (!moved) {
                    performClick();
                }
                // Both a tap and a drag end selected; a cancel goes to default and changes
                // nothing.
                controlsShown = true;
                invalidate();
                break;
            default:
                break;
        }
        // Consumes every event, so the view receives the whole gesture once it has taken the down.
        return true;
    }
}
