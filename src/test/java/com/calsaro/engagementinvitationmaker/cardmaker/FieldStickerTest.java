/*
 * Drives the editor's five field stickers (date, time, boy name, girl name, address) through
 * touches and dialogs. Each test opens the editor with Harness.openEditor and picks a sticker
 * control with useControl: a tap on the sticker's centre, then a tap on one of its controls.
 * assertShows checks three things: the field's TextView text, that the sticker bitmap equals
 * StartAndEditorTest.rendered for that text in the field's style, and the sticker's position. The
 * tests also read static state on the editor and sticker classes, namely selectedColor, lastX and
 * lastY.
 */
package com.calsaro.engagementinvitationmaker.cardmaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import com.calsaro.engagementinvitationmaker.cardmaker.stickerclass.Ash_Marc_Sticker_Add;

/** Field stickers: date and time, names and address, recolour, select, move and delete. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FieldStickerTest {
    /**
     * Control indexes for the sticker's controlX and controlY; the tests show index 0 deleting, 1
     * opening a text or picker dialog and 2 opening the colour panel.
     */
    static final int DELETE = 0, EDIT = 1, COLOUR = 2;

    /** Touches the sticker to select it, then touches one of its controls. */
    static void useControl(Ash_Marc_Sticker_Add sticker, int control) {
        // The selecting tap comes first, so the second tap lands on the control of a sticker
        // already in edit state.
        Harness.tap(sticker, centreX(sticker), centreY(sticker));
        Harness.tap(sticker, sticker.controlX(control), sticker.controlY(control));
        // Lets the work started by the control run, so the dialog exists before a caller reads the
        // latest dialog.
        Harness.idle();
    }

    /**
     * The centre in the sticker view's own coordinates: its x offset plus half the bitmap width.
     * For example, x 30 with a 200-wide bitmap gives 130, and Harness.tap then adds the view's
     * place in the window.
     */
    static float centreX(Ash_Marc_Sticker_Add sticker) {
        return sticker.x + sticker.bitmap.getWidth() / 2f;
    }

    static float centreY(Ash_Marc_Sticker_Add sticker) {
        return sticker.y + sticker.bitmap.getHeight() / 2f;
    }

    static void assertShows(Ash_Marc_EditorActivityNew editor, Ash_Marc_Sticker_Add sticker, TextView source, String text, float x, float y) {
        assertEquals(text, source.getText().toString());
        // This is an exact pixel comparison, so the sticker bitmap must match what a TextView
        // draws for that text and style.
        assertTrue(StartAndEditorTest.rendered(text, styleOf(editor, source), editor).sameAs(sticker.bitmap));
        assertEquals(x, sticker.x, 0.01);
        assertEquals(y, sticker.y, 0.01);
    }

    static unnamed.FontSpec styleOf(Ash_Marc_EditorActivityNew editor, TextView source) {
        // The TextView is matched by identity; any view that is none of the first four falls
        // through to the address style.
        return source == editor.dateView ? editor.dateStyle : source == editor.timeView ? editor.timeStyle
                : source == editor.boyNameView ? editor.boyNameStyle : source == editor.girlNameView ? editor.girlNameStyle : editor.addressStyle;
    }

    @Test
    public void datePickerAndTimePickerSetFormattedTextWhereTheStickerIs() {
        Ash_Marc_EditorActivityNew editor = Harness.openEditor("Groom", "Bride", "12/02/2027", "", "");
        Ash_Marc_Sticker_Add date = editor.dateSticker;
        // The sticker is moved first so the test can check that choosing a date keeps the moved
        // position.
        Harness.drag(date, centreX(date), centreY(date), centreX(date) + 10, centreY(date) + 20);
        float x = date.x, y = date.y;
        useControl(date, EDIT);
        DatePickerDialog datePicker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // The month is zero-based, so month 0 with day 5 must show as 05/01/2027, with the day
        // first.
        datePicker.updateDate(2027, 0, 5);
        datePicker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Harness.idle();
        assertShows(editor, date, editor.dateView, "05/01/2027", x, y);

        Ash_Marc_Sticker_Add time = editor.timeSticker;
        // Hour 14 must show as 02:05:00 PM and hour 9 as 09:30:00 AM: a 12-hour clock with a
        // zero-padded hour and seconds at 00.
        int[][] times = {{14, 5}, {9, 30}};
        String[] shown = {"02:05:00 PM", "09:30:00 AM"};
        for (int i = 0; i < times.length; i++) {
            useControl(time, EDIT);
            TimePickerDialog timePicker = (TimePickerDialog) ShadowDialog.getLatestDialog();
            timePicker.updateTime(times[i][0], times[i][1]);
            timePicker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            Harness.idle();
            assertShows(editor, time, editor.timeView, shown[i], time.x, time.y);
        }
    }

    /** Opens the sticker's text dialog, types into it and presses button. */
    static void answerDialog(Ash_Marc_Sticker_Add sticker, String typed, int button) {
        useControl(sticker, EDIT);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) ((ViewGroup) shadowOf(dialog).getView()).getChildAt(0)).setText(typed);
        dialog.getButton(button).performClick();
        Harness.idle();
    }

    @Test
    public void nameDialogsSetTypedTextKeepOldTextWhenBlankAndCancelChangesNothing() {
        Ash_Marc_EditorActivityNew editor = Harness.openEditor("Groom", "Bride", "", "", "Rose Hall");
        answerDialog(editor.boyNameSticker, "New Name", DialogInterface.BUTTON_POSITIVE);
        assertShows(editor, editor.boyNameSticker, editor.boyNameView, "New Name", editor.boyX, editor.boyY);

        // Input of spaces only counts as blank, so the old name Bride stays and is drawn at the
        // girl name's stored position.
        answerDialog(editor.girlNameSticker, "   ", DialogInterface.BUTTON_POSITIVE);
        assertShows(editor, editor.girlNameSticker, editor.girlNameView, "Bride", editor.girlX, editor.girlY);

        Bitmap before = editor.addressSticker.bitmap;
        answerDialog(editor.addressSticker, "Other Hall", DialogInterface.BUTTON_NEGATIVE);
        assertEquals("Rose Hall", editor.addressView.getText().toString());
        // The bitmap is the same object afterwards, so Cancel does not even redraw the sticker.
        assertSame(before, editor.addressSticker.bitmap);
    }

    /** True when every pixel the sticker shows that is not see-through has color's RGB. */
    static boolean paintedIn(Bitmap bitmap, int color) {
        boolean any = false;
        for (int x = 0; x < bitmap.getWidth(); x++) {
            for (int y = 0; y < bitmap.getHeight(); y++) {
                int pixel = bitmap.getPixel(x, y);
                // Only fully opaque pixels count, which leaves out anti-aliased edges with blended
                // colour; the 0xffffff mask compares RGB alone.
                if (Color.alpha(pixel) == 255) {
                    any = true;
                    if ((pixel & 0xffffff) != (color & 0xffffff)) {
                        return false;
                    }
                }
            }
        }
        // Returns false when no pixel is opaque, so a fully transparent bitmap never passes.
        return any;
    }

    @Test
    public void colourPanelRecoloursOnlyTheStickerItWasOpenedFor() {
        Ash_Marc_EditorActivityNew editor = Harness.openEditor("Groom", "Bride", "12/02/2027", "18:30", "Rose Hall");
        Ash_Marc_Sticker_Add[] stickers = {editor.dateSticker, editor.timeSticker, editor.boyNameSticker, editor.girlNameSticker, editor.addressSticker};

        // Cancel is tried first: the panel must close and the sticker must keep the very same
        // bitmap object.
        Bitmap before = stickers[0].bitmap;
        useControl(stickers[0], COLOUR);
        assertEquals(View.VISIBLE, editor.colorPanel.getVisibility());
        editor.colorCancelButton.performClick();
        assertEquals(View.GONE, editor.colorPanel.getVisibility());
        assertSame(before, stickers[0].bitmap);

        View wheel = editor.colorPicker;
        for (int i = 0; i < stickers.length; i++) {
            useControl(stickers[i], COLOUR);
            // ring is 0.82 of half the wheel's width, and that width serves both axes, so the
            // wheel is taken as square. The drag starts at angle 0 and ends at i+1 radians; for i
            // 0 that is cos 1 ≈ 0.54 and sin 1 ≈ 0.84, so each sticker gets a different hue.
            float centre = wheel.getWidth() / 2f, ring = centre * 0.82f;
            // from the wheel's pointer (right) round to a new hue, a different one each time
            Harness.drag(wheel, centre + ring, centre, centre + ring * (float) Math.cos(i + 1), centre + ring * (float) Math.sin(i + 1));
            int picked = editor.colorPicker.getColor();
            editor.colorOkButton.performClick();
            assertEquals(View.GONE, editor.colorPanel.getVisibility());
            for (int j = 0; j < stickers.length; j++) {
                // Only sticker i may be wholly in the picked colour; the other four must fail
                // paintedIn, so the panel recolours just the sticker it was opened for.
                assertEquals("sticker " + j + " after recolouring " + i, j == i, paintedIn(stickers[j].bitmap, picked));
            }
            // The picked colour is also kept in the editor class's static selectedColor.
            assertEquals(picked, Ash_Marc_EditorActivityNew.selectedColor);
        }
    }

    @Test
    public void touchSelectsOneStickerDragMovesItDeleteRemovesItAndMissesFallThrough() {
        Ash_Marc_EditorActivityNew editor = Harness.openEditor("Groom", "Bride", "12/02/2027", "18:30", "Rose Hall");
        Ash_Marc_Sticker_Add boy = editor.boyNameSticker, girl = editor.girlNameSticker;
        // The girl sticker is tapped before the boy sticker, so the loop below also proves that a
        // new selection clears the old one.
        Harness.tap(girl, centreX(girl), centreY(girl));
        Harness.tap(boy, centreX(boy), centreY(boy));
        assertTrue(boy.inEdit);
        for (View sticker : editor.stickerViews) {
            assertEquals(sticker == boy, ((Ash_Marc_Sticker_Add) sticker).inEdit);
        }

        float x = boy.x, y = boy.y;
        Harness.drag(boy, centreX(boy), centreY(boy), centreX(boy) - 40, centreY(boy) + 40);
        assertEquals(x - 40, boy.x, 0.01);
        assertEquals(y + 40, boy.y, 0.01);
        // The sticker class keeps the last moved position in static lastX and lastY, which must
        // follow this drag.
        assertEquals(boy.x, Ash_Marc_Sticker_Add.lastX, 0.01);
        assertEquals(boy.y, Ash_Marc_Sticker_Add.lastY, 0.01);

        // a touch away from every sticker reaches the card below, which clears the selection
        assertFalse(boy.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, 0, 2, 2, 0)));
        Harness.tap(editor.editorFrame, 2, 2);
        assertFalse(boy.inEdit);

        // Delete works on the deselected sticker because useControl selects it again first.
        useControl(boy, DELETE);
        // Deleting takes the view out of both the frame and stickerViews, and the other stickers
        // stay in the frame.
        assertEquals(-1, editor.editorFrame.indexOfChild(boy));
        assertFalse(editor.stickerViews.contains(boy));
        assertNotEquals(-1, editor.editorFrame.indexOfChild(girl));
    }
}
