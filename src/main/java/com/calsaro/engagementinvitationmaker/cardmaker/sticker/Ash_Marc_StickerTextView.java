/*
 * Nothing in this class draws; hideBorder clears the background, which removes the border until a
 * new background is set.
 */
package com.calsaro.engagementinvitationmaker.cardmaker.sticker;

import android.content.Context;
import android.view.View;

/**
 * A text sticker on the card; its selection border is its background.
 */
public class Ash_Marc_StickerTextView extends View {
    public Ash_Marc_StickerTextView(Context context) {
        super(context);
    }

    public void hideBorder() {
        setBackground(null);
    }
}
