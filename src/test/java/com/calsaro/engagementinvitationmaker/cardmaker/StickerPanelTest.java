/*
 * Opens the sticker panel, checks its list against the Sticker assets, and turns tapped cells into
 * free stickers that can be selected, moved and deleted. cell maps an adapter position to the
 * child on screen. pick taps that cell and returns the last entry of the editor's stickerViews,
 * which is where the tests expect a new or newly selected sticker to sit.
 */
package com.calsaro.engagementinvitationmaker.cardmaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import com.calsaro.engagementinvitationmaker.cardmaker.sticker.Ash_Marc_StickerViews;

import java.io.File;

/** The sticker panel and free stickers. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StickerPanelTest {

    static View cell(Ash_Marc_EditorActivityNew editor, int position) {
        // The adapter position is offset by the first visible position, so only cells on screen
        // can be reached; any other position gives null.
        return editor.stickerList.getChildAt(position - editor.stickerList.getFirstVisiblePosition());
    }

    static Ash_Marc_StickerViews pick(Ash_Marc_EditorActivityNew editor, int position) {
        View cell = cell(editor, position);
        Harness.tap(cell, cell.getWidth() / 2f, cell.getHeight() / 2f);
        // The sticker just added is taken to be the last one in stickerViews.
        return (Ash_Marc_StickerViews) editor.stickerViews.get(editor.stickerViews.size() - 1);
    }

    @Test
    public void panelShowsStickerAssetsAndTappedOnesBecomeMovableDeletableStickers() throws Exception {
        Ash_Marc_EditorActivityNew editor = Harness.openEditor("Groom", "Bride", "", "", "");
        editor.addStickersButton.performClick();
        Harness.idle();
        assertEquals(View.VISIBLE, editor.stickerPanel.getVisibility());
        String[] names = editor.getAssets().list("Sticker");
        assertEquals(names.length, editor.stickerList.getCount());
        ImageView firstImage = cell(editor, 0).findViewById(R.id.ivpip_tiny);
        // The thumbnail loads later, so the test waits until the cell shows a bitmap.
        Harness.waitFor(() -> firstImage.getDrawable() instanceof BitmapDrawable);
        Bitmap shown = ((BitmapDrawable) firstImage.getDrawable()).getBitmap();
        Bitmap asset = editor.loadAssetBitmap("Sticker", names[0]);
        assertEquals(asset.getWidth(), shown.getWidth());
        // The thumbnail's centre is compared with pixel (64, 64) of the asset, allowing 17 per
        // colour channel.
        int centre = shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2), expected = asset.getPixel(64, 64);
        assertEquals(Color.red(expected), Color.red(centre), 17);
        assertEquals(Color.green(expected), Color.green(centre), 17);
        assertEquals(Color.blue(expected), Color.blue(centre), 17);

        Ash_Marc_StickerViews first = pick(editor, 0);
        Ash_Marc_StickerViews second = pick(editor, 1);
        // The second sticker must show exactly the asset named by its list item's path.
        assertTrue(editor.loadAssetBitmap("Sticker", new File(editor.stickerItems.get(1).path).getName()).sameAs(second.bitmap));
        assertEquals(editor.editorFrame, second.getParent());
        assertTrue(second.inEdit);
        assertFalse(first.inEdit);

        // The drag starts 64 px in from the sticker's corner on both axes.
        float x = second.x, y = second.y, middleX = x + 64, middleY = y + 64;
        Harness.drag(second, middleX, middleY, middleX + 100, middleY + 150);
        assertEquals(x + 100, second.x, 0.01);
        assertEquals(y + 150, second.y, 0.01);

        Harness.tap(first, first.x + 64, first.y + 64);
        assertTrue(first.inEdit);
        assertFalse(second.inEdit);
        // Selecting a sticker moves it to the end of stickerViews.
        assertEquals(first, editor.stickerViews.get(editor.stickerViews.size() - 1));

        // Control 0 deletes, the same index as DELETE in FieldStickerTest.
        Harness.tap(first, first.controlX(0), first.controlY(0));
        assertEquals(-1, editor.editorFrame.indexOfChild(first));
        assertFalse(editor.stickerViews.contains(first));
    }
}
