/*
 * Checks four things: how the start screen stores typed details, how the editor lays out template
 * 0 from them, the placeholders for blank details and the two ways back. The details go into
 * static fields of CardContent, which the editor reads. The layout checks compare sticker bitmaps
 * with rendered, which draws the text with a fresh TextView in a FontSpec's colour, asset font and
 * size.
 */
package com.calsaro.engagementinvitationmaker.cardmaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import com.calsaro.engagementinvitationmaker.cardmaker.stickerclass.Ash_Marc_Sticker_Add;

import unnamed.BoyNameStyleList;
import unnamed.CardContent;
import unnamed.FontSpec;

/** The start screen, the editor on template 0, and leaving the editor. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartAndEditorTest {

    @Test
    public void startScreenStoresTrimmedDetailsAndOpensEditor() {
        Ash_Marc_Details_Activity details = Robolectric.buildActivity(Ash_Marc_Details_Activity.class).setup().get();
        ((EditText) details.findViewById(R.id.etBoyName)).setText(" Groom ");
        ((EditText) details.findViewById(R.id.etGirlName)).setText("Bride");
        ((EditText) details.findViewById(R.id.etDate)).setText("   ");
        details.findViewById(R.id.btnCreate).performClick();

        // Names are trimmed. A date of spaces only and a time never typed are both stored as null,
        // while an untouched address is stored as the empty string.
        assertEquals("Groom", CardContent.boyName);
        assertEquals("Bride", CardContent.girlName);
        assertNull(CardContent.date);
        assertNull(CardContent.time);
        assertEquals("", CardContent.address);
        Intent started = shadowOf(details).getNextStartedActivity();
        assertEquals(Ash_Marc_EditorActivityNew.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void editorShowsTemplateZeroWithTheTypedDetails() throws Exception {
        Ash_Marc_EditorActivityNew editor = Harness.openEditor("Groom", "Bride", "12/02/2027", "18:30", "Rose Hall");

        // Template 0 is the first name returned when the Magazine asset folder is listed.
        Bitmap original = BitmapFactory.decodeStream(editor.getAssets().open("Magazine/" + editor.getAssets().list("Magazine")[0]));
        Bitmap background = ((BitmapDrawable) editor.photoImage.getDrawable()).getBitmap();
        // The background is scaled to the screen height, keeping the aspect ratio. For example, a
        // 1000×2000 asset on a 1280-high screen becomes 640×1280, with the width rounded down by
        // integer division.
        assertEquals(editor.screenHeight, background.getHeight());
        assertEquals(original.getWidth() * editor.screenHeight / original.getHeight(), background.getWidth());
        // A pixel near the corner must keep the asset's colour after scaling.
        assertEquals(original.getPixel(5, 5), background.getPixel(5, 5));

        FontSpec boyStyle = BoyNameStyleList.styles.get(0);
        Ash_Marc_Sticker_Add boySticker = editor.boyNameSticker;
        // Style coordinates are scaled by screen width over 720 and screen height over 1280; for
        // example, x 360 on a 1080-wide screen gives 540.
        assertEquals(editor.screenWidth * boyStyle.x / 720f, boySticker.x, 0.01);
        assertEquals(editor.screenHeight * boyStyle.y / 1280f, boySticker.y, 0.01);
        assertTrue(rendered("Groom", boyStyle, editor).sameAs(boySticker.bitmap));
        // The girl name is checked against the first font in FontCatalog.
        assertTrue(rendered("Bride", unnamed.FontCatalog.fonts.get(0), editor).sameAs(editor.girlNameSticker.bitmap));
        assertEquals("12/02/2027", editor.dateView.getText().toString());
        assertEquals("Rose Hall", editor.addressView.getText().toString());
        for (View sticker : editor.stickerViews) {
            assertEquals(editor.editorFrame, sticker.getParent());
            // Every sticker must be a direct child of the editor frame and start unselected.
            assertEquals(false, ((Ash_Marc_Sticker_Add) sticker).inEdit);
        }
    }

    @Test
    public void blankDetailsShowPlaceholders() {
        Ash_Marc_EditorActivityNew editor = Harness.openEditor("", "", "", "", "");
        TextView[] views = {editor.dateView, editor.timeView, editor.boyNameView, editor.girlNameView, editor.addressView};
        // The name placeholders are two lines each, with spaces around His and Her.
        String[] placeholders = {"Date", "Time", " His \nName", " Her \nName", "Address"};
        for (int i = 0; i < views.length; i++) {
            assertEquals(placeholders[i], views[i].getText().toString());
        }
    }

    @Test
    public void backButtonAndSystemBackReturnToStartScreen() {
        Ash_Marc_EditorActivityNew editor = Harness.openEditor("Groom", "Bride", "", "", "");
        editor.backButton.performClick();
        assertEquals(Ash_Marc_Details_Activity.class.getName(), shadowOf(editor).getNextStartedActivity().getComponent().getClassName());
        assertTrue(editor.isFinishing());

        // A new editor is opened because the first one is already finishing.
        editor = Harness.openEditor("Groom", "Bride", "", "", "");
        editor.onBackPressed();
        assertEquals(Ash_Marc_Details_Activity.class.getName(), shadowOf(editor).getNextStartedActivity().getComponent().getClassName());
        assertTrue(editor.isFinishing());
    }

    /** The text drawn as a TextView in that style would draw it. */
    static Bitmap rendered(String text, FontSpec style, Ash_Marc_EditorActivityNew editor) {
        TextView view = new TextView(editor);
        view.setText(text);
        // The colour is parsed from the style's string and the typeface is loaded from the style's
        // asset path, so an unknown colour or a missing font throws.
        view.setTextColor(Color.parseColor(style.color));
        view.setTypeface(Typeface.createFromAsset(editor.getAssets(), style.font));
        view.setTextSize(style.textSize);
        // With UNSPECIFIED the view takes its natural size, and the layout uses that measure, so
        // the bitmap exactly fits the text.
        view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }
}
