package com.calsaro.engagementinvitationmaker.cardmaker.textsticker;

import android.content.Context;
import android.view.View;

/**
 * A clip art on the card; its selection border is its background.
 */
public class Ash_Marc_ClipArt extends View {
    public Ash_Marc_ClipArt(Context context) {
        super(context);
    }

    public void hideControls() {
        setBackground(null);
    }
}
