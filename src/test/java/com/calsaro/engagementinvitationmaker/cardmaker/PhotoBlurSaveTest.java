/*
 * Covers the editor's photo slot, the blur dialog and the save flow. Photos arrive through
 * receiveResult on the shadow activity; the test then touches the shown ImageView with
 * Harness.drag and the multi-pointer helper pointers and reads its image matrix. Blur is checked
 * through the editor's dialog against BlurHelper.blur at radius 40, and directly on BlurHelper
 * with a half red, half blue bitmap. Saving is checked by decoding the header of the written file
 * and by opening Ash_Marc_ViewImage with the intent Done starts.
 */
package com.calsaro.engagementinvitationmaker.cardmaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import unnamed.BlurHelper;
import unnamed.CardContent;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Photo, blur, save and view. Quotes (TextArtTest) and Done here also ask for an
 * interstitial: the ad stand-in never loads one, so the flow goes on without it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhotoBlurSaveTest {

    /**
     * The left half is red and the right half blue; clipRect starts at width/2, so a 200-wide
     * bitmap has red columns 0–99 and blue columns 100–199.
     */
    static Bitmap redBlue(int width, int height) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        Canvas right = new Canvas(bitmap);
        right.clipRect(width / 2, 0, width, height);
        right.drawColor(Color.BLUE);
        return bitmap;
    }

    static Bitmap shownBy(ImageView view) {
        return ((BitmapDrawable) view.getDrawable()).getBitmap();
    }

    static void pointers(View view, int action, float... xy) {
        // xy holds x,y pairs, so two pairs give two pointers with ids 0 and 1; an odd trailing
        // value is dropped by the integer division.
        int count = xy.length / 2;
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[count];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
        for (int i = 0; i < count; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
        }
        // Times are 0, precision is 1 and the other fields are 0; the event goes straight to the
        // view, with no window hit-testing.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, count, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0));
    }

    @Test
    public void cameraAndGalleryPhotosShowAndFingersDragAndZoomThem() throws Exception {
        Ash_Marc_EditorActivityNew editor = Harness.openEditor("Groom", "Bride", "", "", "");
        ImageView photo = Ash_Marc_EditorActivityNew.previewImage;
        // The photo ImageView is static on the editor class and is not visible until a photo
        // arrives.
        assertNotEquals(View.VISIBLE, photo.getVisibility());

        editor.cameraButton.performClick();
        Intent camera = shadowOf(editor).getNextStartedActivityForResult().intent;
        assertEquals("android.media.action.IMAGE_CAPTURE", camera.getAction());
        Bitmap taken = redBlue(40, 30);
        // The camera result carries the bitmap as the data extra, and that very object must then
        // be shown.
        shadowOf(editor).receiveResult(camera, Activity.RESULT_OK, new Intent().putExtra("data", taken));
        assertEquals(View.VISIBLE, photo.getVisibility());
        assertSame(taken, shownBy(photo));

        File png = new File(editor.getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // A real PNG is written to the cache so the gallery Uri names an existing file.
            redBlue(60, 20).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        editor.galleryButton.performClick();
        Intent gallery = shadowOf(editor).getNextStartedActivityForResult().intent;
        shadowOf(editor).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        // Robolectric's MediaStore hands back a stand-in bitmap for the file rather than decoding it
        assertSame(CardContent.photo, shownBy(photo));
        assertNotSame(taken, shownBy(photo));

        float[] values = new float[9];
        // A drag of +30, -20 must translate the matrix by exactly that, which also means it was
        // untranslated before.
        Harness.drag(photo, 100, 100, 130, 80);
        photo.getImageMatrix().getValues(values);
        assertEquals(30, values[Matrix.MTRANS_X], 0.01);
        assertEquals(-20, values[Matrix.MTRANS_Y], 0.01);

        pointers(photo, MotionEvent.ACTION_DOWN, 100, 100);
        // The second pointer goes down with pointer index 1 packed into the action bits above
        // ACTION_POINTER_INDEX_SHIFT.
        pointers(photo, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 100, 100, 200, 100);
        // The fingers spread from 100 px apart (100 and 200) to 200 px apart (50 and 250), so the
        // scale must become 2.
        pointers(photo, MotionEvent.ACTION_MOVE, 50, 100, 250, 100);
        photo.getImageMatrix().getValues(values);
        assertEquals(2, values[Matrix.MSCALE_X], 0.01);
    }

    @Test
    public void blurYesShowsABlurredBackgroundAndNoLeavesIt() {
        Ash_Marc_EditorActivityNew editor = Harness.openEditor("Groom", "Bride", "", "", "");
        Bitmap sharp = redBlue(200, 100);
        // The same known bitmap serves as the background source and the shown image, so the result
        // can be compared with it.
        editor.backgroundBitmap = sharp;
        editor.photoImage.setImageBitmap(sharp);

        editor.blurButton.performClick();
        // On No, the shown bitmap must stay the identical object.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        Harness.idle();
        assertSame(sharp, shownBy(editor.photoImage));

        editor.blurButton.performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Harness.idle();
        Bitmap blurred = shownBy(editor.photoImage);
        // The shown image must equal a fresh blur of the same input at radius 40; the next line
        // checks that the input itself keeps its red.
        assertTrue(new BlurHelper(editor).blur(sharp, 40).sameAs(blurred));
        assertEquals(Color.RED, sharp.getPixel(99, 50));
    }

    @Test
    public void blurMixesAcrossEdgesWithinTheRadiusOnlyAndLeavesTheInput() {
        Bitmap sharp = redBlue(200, 100);
        Bitmap blurred = new BlurHelper(null).blur(sharp, 40);
        assertEquals(200, blurred.getWidth());
        assertEquals(100, blurred.getHeight());
        // Column 99 is red and next to the blue edge at 100, so within the radius both channels
        // must be above 100.
        int edge = blurred.getPixel(99, 50);
        assertTrue(Color.red(edge) > 100 && Color.blue(edge) > 100);
        // Column 10 lies 89 and column 190 lies 90 away from the edge, beyond radius 40, so both
        // keep pure colours.
        assertEquals(Color.RED, blurred.getPixel(10, 50));
        assertEquals(Color.BLUE, blurred.getPixel(190, 0));
        assertEquals(Color.RED, sharp.getPixel(99, 50));
        assertEquals(Color.BLUE, sharp.getPixel(100, 50));
    }

    @Test
    public void doneSavesTheCardAsJpegAndShowsIt() {
        Ash_Marc_EditorActivityNew editor = Harness.openEditor("Groom", "Bride", "12/02/2027", "", "");
        // The toast, the folder and the file check all rely on the app_name string.
        String appName = editor.getString(R.string.app_name);
        editor.doneButton.performClick();
        assertEquals("Image Saved in " + appName, ShadowToast.getTextOfLatestToast());
        File saved = new File(editor.savedPath);
        assertEquals(new File(Environment.getExternalStorageDirectory(), appName), saved.getParentFile());
        // The file name must be cameff_ followed by digits, with the .jpg extension.
        assertTrue(saved.getName().matches("cameff_\\d+\\.jpg"));
        BitmapFactory.Options options = new BitmapFactory.Options();
        // inJustDecodeBounds reads only the header, giving the mime type and size without decoding
        // pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(saved.getPath(), options);
        assertEquals("image/jpeg", options.outMimeType);

        Intent view = shadowOf(editor).getNextStartedActivity();
        assertEquals(saved.getPath(), view.getStringExtra("ImagePath"));
        // Done both starts the viewer with the file path and finishes the editor.
        assertTrue(editor.isFinishing());
        Ash_Marc_ViewImage viewer = Robolectric.buildActivity(Ash_Marc_ViewImage.class, view).setup().get();
        // The viewer's first content child is taken to be the ImageView; its bitmap must be as
        // wide as the saved file.
        ImageView shown = (ImageView) ((android.view.ViewGroup) viewer.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(options.outWidth, shownBy(shown).getWidth());
    }

    @Test
    public void doneWithoutTheCardFolderShowsTheError() {
        Ash_Marc_EditorActivityNew editor = Harness.openEditor("Groom", "Bride", "", "", "");
        // The folder is deleted so the save fails; the delete itself is asserted so the test
        // cannot pass with the folder still there.
        assertTrue(editor.photoDirectory.delete());
        editor.doneButton.performClick();
        assertEquals("Error in Image Saved ", ShadowToast.getTextOfLatestToast());
        // No viewer may start after the failed save.
        assertEquals(null, shadowOf(editor).getNextStartedActivity());
    }
}
