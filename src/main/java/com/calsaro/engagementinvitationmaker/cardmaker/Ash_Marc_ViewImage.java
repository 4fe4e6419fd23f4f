/*
 * Decodes the image file named by the ImagePath extra at full size and shows it as the whole
 * screen. A file that cannot be decoded leaves the screen blank.
 */
package com.calsaro.engagementinvitationmaker.cardmaker;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.ImageView;

/**
 * Shows the saved card, the image file at "ImagePath".
 */
public class Ash_Marc_ViewImage extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImageView image = new ImageView(this);
        image.setImageBitmap(BitmapFactory.decodeFile(getIntent().getStringExtra("ImagePath")));
        setContentView(image);
    }
}
