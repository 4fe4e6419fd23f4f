/*
 * Shared helpers for the Robolectric tests. openEditor fills the start screen and builds the
 * editor from the intent it starts; waitFor and idle advance the main looper's clock so posted
 * work and background results are taken in. touch, tap and drag send MotionEvents to the root
 * view, so the window's hit-testing chooses the target. Every event ends in settle, which drains
 * due tasks one at a time before the next event.
 */
package com.calsaro.engagementinvitationmaker.cardmaker;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * Test helpers: open the editor from the start screen, wait for its delayed and background work,
 * touch views through the window as a finger would.
 */
final class Harness {
    private Harness() {
    }

    /** Types the details on the start screen, presses its button and opens the editor it starts. */
    static Ash_Marc_EditorActivityNew openEditor(String boyName, String girlName, String date, String time, String address) {
        // setup brings the start screen through create and resume, so its fields can be found by
        // id.
        Ash_Marc_Details_Activity details = Robolectric.buildActivity(Ash_Marc_Details_Activity.class).setup().get();
        String[] values = {boyName, girlName, date, time, address};
        // The ids follow the order of values, so values[i] is typed into ids[i].
        int[] ids = {R.id.etBoyName, R.id.etGirlName, R.id.etDate, R.id.etTime, R.id.etAddress};
        for (int i = 0; i < ids.length; i++) {
            ((EditText) details.findViewById(ids[i])).setText(values[i]);
        }
        details.findViewById(R.id.btnCreate).performClick();
        Intent started = shadowOf(details).getNextStartedActivity();
        // The editor is built from the intent the button started, so it gets whatever extras the
        // start screen put in it.
        final Ash_Marc_EditorActivityNew editor = Robolectric.buildActivity(Ash_Marc_EditorActivityNew.class, started).setup().get();
        // Ready only when all five field stickers exist and the background image is shown, both of
        // which take looper work after setup.
        waitFor(() -> editor.stickerViews.size() == 5 && editor.photoImage.getDrawable() != null);
        return editor;
    }

    /** Runs the main looper, letting background threads post back, until condition holds. */
    static void waitFor(BooleanSupplier condition) {
        // At most 200 rounds, each moving the looper clock by 50 ms and sleeping 5 ms of real time
        // for other threads: 10 s of looper time and at least 1 s of wall time before giving up.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                // An interruption becomes a test failure instead of being swallowed.
                throw new AssertionError(e);
            }
        }
        // Checked once more after the loop, so a condition met in the last round still passes.
        if (!condition.getAsBoolean()) {
            throw new AssertionError("timed out");
        }
    }

    /** Lets posted work (such as the 100 ms captures) run. */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** Sends one touch at (x, y) of view to its window, so it is hit-tested like a finger. */
    static boolean touch(View view, int action, float x, float y) {
        // Only ACTION_DOWN checks attachment; move and up events are sent regardless.
        if (action == MotionEvent.ACTION_DOWN && !view.isAttachedToWindow()) {
            throw new AssertionError("touched a view that is not shown");
        }
        int[] location = new int[2];
        view.getLocationInWindow(location);
        // Turns view-local coordinates into window coordinates; for example, a view at (100, 200)
        // touched at (10, 5) sends the event at (110, 205).
        return touchWindow(view.getRootView(), action, location[0] + x, location[1] + y);
    }

    static boolean touchWindow(View root, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        boolean handled = root.dispatchTouchEvent(event);
        // The event came from MotionEvent.obtain, so it is recycled once dispatch is done.
        event.recycle();
        settle();
        return handled;
    }

    /**
     * Runs the due tasks one at a time, 1 ms apart, so that clicks posted on UP run and a task
     * that posts itself again until its animation time is up (a fling) comes to an end.
     */
    static void settle() {
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        // Capped at 5000 tasks, so a task that keeps posting itself stops after 5 s of simulated
        // clock.
        for (int i = 0; i < 5000 && !looper.isIdle(); i++) {
            looper.runOneTask();
            ShadowSystemClock.advanceBy(Duration.ofMillis(1));
        }
    }

    static void tap(View view, float x, float y) {
        touch(view, MotionEvent.ACTION_DOWN, x, y);
        touch(view, MotionEvent.ACTION_UP, x, y);
        // After the down and the up, a second of looper time lets the tap's delayed work take
        // effect.
        idle();
    }

    /** A finger pressed at (fromX, fromY) of view, moved in two steps to (toX, toY), lifted. */
    static void drag(View view, float fromX, float fromY, float toX, float toY) {
        // The location is read once, before the down, so every step uses the view's starting place
        // even if the drag moves the view.
        int[] location = new int[2];
        view.getLocationInWindow(location);
        touch(view, MotionEvent.ACTION_DOWN, fromX, fromY);
        View root = view.getRootView();
        // The finger passes the halfway point first (from 100 to 130 it passes 115), then reaches
        // the end point, both in window coordinates.
        touchWindow(root, MotionEvent.ACTION_MOVE, location[0] + (fromX + toX) / 2, location[1] + (fromY + toY) / 2);
        touchWindow(root, MotionEvent.ACTION_MOVE, location[0] + toX, location[1] + toY);
        touchWindow(root, MotionEvent.ACTION_UP, location[0] + toX, location[1] + toY);
    }
}
