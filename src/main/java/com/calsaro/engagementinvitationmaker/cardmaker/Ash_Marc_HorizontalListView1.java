/*
 * Adds nothing to Gallery. Its only constructor is the (Context, AttributeSet) one a layout
 * inflater calls, so it can be created from a layout file but not from code with a Context alone.
 */
package com.calsaro.engagementinvitationmaker.cardmaker;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Gallery;

/**
 * The sticker panel's strip: a horizontal AdapterView whose items are tapped to pick one.
 */
public class Ash_Marc_HorizontalListView1 extends Gallery {
    public Ash_Marc_HorizontalListView1(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
