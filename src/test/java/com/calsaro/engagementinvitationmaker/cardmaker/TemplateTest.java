/*
 * Robolectric tests for picking a card template from the editor's grid screen. The first test
 * opens the grid under request code 7 and backs out, which must leave the same background object
 * and template 0. It then taps the fourth cell and checks that position 3 comes back, the
 * background matches the fourth Magazine asset, and the boy-name sticker sits at the style's
 * 720x1280 reference point scaled to the screen. The second test steps templateIndex through all
 * 20 templates and checks that every field style stays inside that frame.
 */
package com.calsaro.engagementinvitationmaker.cardmaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.GridView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import unnamed.AddressStyleList;
import unnamed.BoyNameStyleList;
import unnamed.DateStyleList;
import unnamed.FontCatalog;
import unnamed.FontSpec;
import unnamed.TimeStyleList;

import java.util.List;

/** Changing template through the card grid. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TemplateTest {

    @Test
    public void tappingTheFourthCellRestylesTheCardWithTemplateThree() throws Exception {
        Ash_Marc_EditorActivityNew editor = Harness.openEditor("Groom", "Bride", "12/02/2027", "", "");
        // Kept by reference so that assertSame can later tell whether the editor replaced the
        // bitmap object, not just its pixels.
        Bitmap firstBackground = editor.backgroundBitmap;

        editor.framesButton.performClick();
        ShadowActivity.IntentForResult request = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(7, request.requestCode);
        Ash_Marc_CardGridActivity grid = Robolectric.buildActivity(Ash_Marc_CardGridActivity.class, request.intent).setup().get();
        grid.onBackPressed();
        // Backing out passes the grid's own result code and intent to the editor, so the editor's
        // handling of a pick with no chosen cell is exercised.
        shadowOf(editor).receiveResult(request.intent, shadowOf(grid).getResultCode(), shadowOf(grid).getResultIntent());
        Harness.idle();
        assertSame(firstBackground, editor.backgroundBitmap);
        assertEquals(0, editor.templateIndex);

        // The first grid finished on back press, so a fresh one is built from the same request
        // intent.
        grid = Robolectric.buildActivity(Ash_Marc_CardGridActivity.class, request.intent).setup().get();
        GridView cells = findGrid(grid);
        // Child 3 is the fourth cell, and the tap lands 5 pixels in from its top-left corner.
        Harness.tap(cells.getChildAt(3), 5, 5);
        assertTrue(grid.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(grid).getResultCode());
        Intent result = shadowOf(grid).getResultIntent();
        assertEquals(3, result.getIntExtra("position", -1));

        shadowOf(editor).receiveResult(request.intent, Activity.RESULT_OK, result);
        // Waits until the new background is in place and ten sticker views exist before either is
        // read.
        Harness.waitFor(() -> editor.backgroundBitmap != firstBackground && editor.stickerViews.size() == 10);
        Bitmap fourth = BitmapFactory.decodeStream(editor.getAssets().open("Magazine/" + editor.getAssets().list("Magazine")[3]));
        // One pixel at (5, 5) is compared with the fourth file listed in the Magazine asset
        // folder.
        assertEquals(fourth.getPixel(5, 5), editor.backgroundBitmap.getPixel(5, 5));
        FontSpec style = BoyNameStyleList.styles.get(3);
        // Style coordinates are on a 720x1280 grid, so on a 1080-pixel-wide screen a style x of
        // 360 gives 1080 * 360 / 720 = 540.
        assertEquals(editor.screenWidth * style.x / 720f, editor.boyNameSticker.x, 0.01);
        assertEquals(editor.screenHeight * style.y / 1280f, editor.boyNameSticker.y, 0.01);
        assertTrue(StartAndEditorTest.rendered("Groom", style, editor).sameAs(editor.boyNameSticker.bitmap));
        assertEquals(editor.editorFrame, editor.boyNameSticker.getParent());
    }

    static GridView findGrid(Activity activity) {
        // Assumes the grid is the first child of the content view; any other view there makes the
        // cast fail.
        return (GridView) ((android.view.ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }

    @Test
    public void everyTemplateHasABackgroundAndUsableStylesForAllFiveFields() throws Exception {
        Ash_Marc_EditorActivityNew editor = Harness.openEditor("Groom", "Bride", "", "", "");
        assertEquals(20, editor.magazineNames.length);
        for (int template = 0; template < 20; template++) {
            editor.templateIndex = template;
            editor.applyTemplateStyles();
            for (FontSpec spec : List.of(BoyNameStyleList.styles.get(template), FontCatalog.fonts.get(template),
                    DateStyleList.styles.get(template), TimeStyleList.styles.get(template), AddressStyleList.styles.get(template))) {
                assertTrue(spec.x >= 0 && spec.x < 720 && spec.y >= 0 && spec.y < 1280);
            }
        }
        // The get calls in the loop only need at least 20 entries, and these checks also rule out
        // more.
        assertEquals(20, BoyNameStyleList.styles.size());
        assertEquals(20, DateStyleList.styles.size());
        assertEquals(20, TimeStyleList.styles.size());
        assertEquals(20, AddressStyleList.styles.size());
    }
}
