/*
 * Specialises the base sticker layer for image stickers: it limits the controls to delete, sets
 * the bitmap without a position and centres it on the first layout pass. Its own listener
 * interface swaps the base class's edit-text and colour callbacks for onTop. setOperationListener
 * adapts that interface by wrapping it in a base listener. The wrapper forwards delete and turns a
 * touch on the bitmap into onEdit followed by onTop, both given this view.
 */
package com.calsaro.engagementinvitationmaker.cardmaker.sticker;

import android.content.Context;
import android.graphics.Bitmap;

import com.calsaro.engagementinvitationmaker.cardmaker.stickerclass.Ash_Marc_Sticker_Add;

/**
 * A free sticker: a bitmap that starts in the middle of the frame, is dragged like a field
 * sticker and shows only the delete control while in edit mode.
 */
public class Ash_Marc_StickerViews extends Ash_Marc_Sticker_Add {

    public interface OperationListener {
        void onDeleteClick();

        void onEdit(Ash_Marc_StickerViews stickerView);

        void onTop(Ash_Marc_StickerViews stickerView);
    }

    public Ash_Marc_StickerViews(Context context) {
        super(context);
        // With only the first control counted, controlAt and onDraw never reach the edit or colour
        // corners.
        this.controlCount = 1;
    }

    public void setImageBitmap(Bitmap bitmap) {
        // Unlike setBitmap, leaves x, y and the shared lastX and lastY alone. A bitmap set after
        // the first layout stays at the current position, which is (0, 0) unless it was moved.
        this.bitmap = bitmap;
        invalidate();
    }

    /**
     * A touch on the bitmap reports onEdit, then onTop; the delete control reports onDeleteClick.
     */
    public void setOperationListener(final OperationListener operationListener) {
        setOperationListener(new Ash_Marc_Sticker_Add.OperationListener() {
            @Override
            public void onDeleteClick() {
                operationListener.onDeleteClick();
            }

            @Override
            public void onEdit(Ash_Marc_Sticker_Add ashMarcStickerAdd) {
                operationListener.onEdit(Ash_Marc_StickerViews.this);
                operationListener.onTop(Ash_Marc_StickerViews.this);
            }

            @Override
            public void onEditTextClick() {
                // not shown: controlCount is 1
            }

            @Override
            public void onColorClick() {
                // not shown: controlCount is 1
            }
        });
    }

    @Override
    protected void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        super.onSizeChanged(width, height, oldWidth, oldHeight);
        // Centred when first laid out; later size changes leave it where it was dragged.
        if (oldWidth == 0 && bitmap != null) {
            // On a 720x1280 frame, a 200x100 bitmap lands at (260, 590).
            x = (width - bitmap.getWidth()) / 2f;
            y = (height - bitmap.getHeight()) / 2f;
        }
    }
}
