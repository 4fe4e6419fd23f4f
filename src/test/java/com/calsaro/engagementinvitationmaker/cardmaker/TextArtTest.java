/*
 * Robolectric tests for text stickers in the editor. The helpers add a text through the Add-text
 * button, tap views at their centre, and fill the latest AlertDialog's edit1 field before pressing
 * its positive button. The newest text is always read as the last child of editorContainer. The
 * tests cover the default text and colour, editing, refusing empty input, inserting a quote
 * returned by the quotes list under request code 2 in the "Text" extra, and dragging, selecting,
 * deselecting and closing.
 */
package com.calsaro.engagementinvitationmaker.cardmaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import com.calsaro.engagementinvitationmaker.cardmaker.textsticker.Ash_Marc_TextArt;

/** Add and edit text, quotes, and moving, deselecting and closing a text art. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TextArtTest {

    static Ash_Marc_TextArt lastTextArt(Ash_Marc_EditorActivityNew editor) {
        // Only valid while the text art is the last view added; a later child of another type
        // makes the cast fail.
        return (Ash_Marc_TextArt) editor.editorContainer.getChildAt(editor.editorContainer.getChildCount() - 1);
    }

    /** Presses Add-text and returns the text it adds. */
    static Ash_Marc_TextArt addText(Ash_Marc_EditorActivityNew editor) {
        editor.addTextButton.performClick();
        // Lets queued work finish so the new text is attached and measured before it is read.
        Harness.idle();
        return lastTextArt(editor);
    }

    static void tapMiddle(View view) {
        // Tapping the centre keeps clear of the close corner, which the last test hits at
        // closeSize / 2 from the top-left.
        Harness.tap(view, view.getWidth() / 2f, view.getHeight() / 2f);
    }

    static void typeAndPressDone(String text) {
        // Expects the tap just before it to have opened the edit dialog, because the latest dialog
        // is whichever was shown last.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) dialog.findViewById(R.id.edit1)).setText(text);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Harness.idle();
    }

    @Test
    public void addTextThenTapItToSetItsTextAndEmptyTextIsRefused() {
        Ash_Marc_EditorActivityNew editor = Harness.openEditor("Groom", "Bride", "", "", "");
        Ash_Marc_TextArt text = addText(editor);
        assertEquals("Tap to Edit Text", text.getText().toString());
        assertEquals(editor.colorPalette[0], text.getCurrentTextColor());

        tapMiddle(text);
        typeAndPressDone("Save the date");
        assertEquals("Save the date", text.getText().toString());

        tapMiddle(text);
        typeAndPressDone("");
        assertEquals("Please Wtite Text!", ShadowToast.getTextOfLatestToast());
        // The refused input leaves the earlier text in place.
        assertEquals("Save the date", text.getText().toString());
    }

    @Test
    public void pickedQuoteIsAddedAsText() {
        Ash_Marc_EditorActivityNew editor = Harness.openEditor("Groom", "Bride", "", "", "");
        editor.quotesButton.performClick();
        ShadowActivity.IntentForResult request = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(2, request.requestCode);
        Ash_Marc_Quotes quotes = Robolectric.buildActivity(Ash_Marc_Quotes.class, request.intent).setup().get();
        ListView list = quotes.getListView();
        // Child 1 matches list position 1 only while the list shows its first row at the top.
        tapMiddle(list.getChildAt(1));
        assertEquals(Activity.RESULT_OK, shadowOf(quotes).getResultCode());
        Intent result = shadowOf(quotes).getResultIntent();
        assertEquals(list.getItemAtPosition(1), result.getStringExtra("Text"));

        // Handling the result appends the quote as a new text, so it becomes the container's last
        // child.
        shadowOf(editor).receiveResult(request.intent, Activity.RESULT_OK, result);
        Ash_Marc_TextArt text = lastTextArt(editor);
        assertEquals(list.getItemAtPosition(1), text.getText().toString());
        assertEquals(editor.colorPalette[0], text.getCurrentTextColor());
    }

    @Test
    public void dragMovesTextTouchElsewhereDeselectsAndCloseRemovesIt() {
        Ash_Marc_EditorActivityNew editor = Harness.openEditor("Groom", "Bride", "", "", "");
        Ash_Marc_TextArt first = addText(editor);
        float middleX = first.getWidth() / 2f, middleY = first.getHeight() / 2f;
        Harness.drag(first, middleX, middleY, middleX + 60, middleY + 80);
        // Dragging from the centre by (60, 80) moves the view by exactly that much, measured as
        // translation.
        assertEquals(60, first.getTranslationX(), 0.01);
        assertEquals(80, first.getTranslationY(), 0.01);
        assertTrue(first.controlsShown);

        // a touch on the photo deselects every text
        editor.cameraButton.performClick();
        ShadowActivity.IntentForResult request = shadowOf(editor).getNextStartedActivityForResult();
        // Feeds the editor a camera result holding a 40x30 bitmap in the data extra before the
        // photo is touched.
        shadowOf(editor).receiveResult(request.intent, Activity.RESULT_OK,
                new Intent().putExtra("data", Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888)));
        Harness.idle();
        Harness.tap(Ash_Marc_EditorActivityNew.previewImage, 5, 300);
        assertFalse(first.controlsShown);

        // a tap on another text deselects the first and selects the tapped one
        Ash_Marc_TextArt second = addText(editor);
        // middleX and middleY still come from the first text's size, so the drag starts at its
        // centre and selects it again.
        Harness.drag(first, middleX, middleY, middleX + 5, middleY + 40);
        assertTrue(first.controlsShown);
        tapMiddle(second);
        // Tapping a text also opens its edit dialog, and dismissing the dialog lets the selection
        // checks run without typing anything.
        ShadowAlertDialog.getLatestAlertDialog().dismiss();
        assertFalse(first.controlsShown);
        assertTrue(second.controlsShown);

        // A one-element array lets the lambda record the call, because a captured local must stay
        // effectively final.
        final boolean[] closed = {false};
        second.setOnCloseListner(() -> closed[0] = true);
        Harness.tap(second, second.closeSize / 2f, second.closeSize / 2f);
        // Closing removes the view from the container and fires the listener, while the other text
        // stays.
        assertEquals(-1, editor.editorContainer.indexOfChild(second));
        assertTrue(closed[0]);
        assertTrue(editor.editorContainer.indexOfChild(first) >= 0);
    }
}
