/*
 * Runs the card editor screen. A template background from the Magazine assets fills editorFrame.
 * The date, time, two names and address are styled in hidden TextViews, and each TextView's
 * drawing cache is copied into a movable Ash_Marc_Sticker_Add overlay on editorFrame. Choosing a
 * template (request 7) restyles the labels, removes the old overlays and rebuilds them after 500
 * ms, while onTouch drags, pinches and rotates the photo preview through matrices. Text arts,
 * asset stickers, recoloring and blur go on top, and Done clears every edit mode before the
 * container is captured, scaled and written as a JPEG.
 */
package com.calsaro.engagementinvitationmaker.cardmaker;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.Typeface;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.format.DateFormat;
import android.util.DisplayMetrics;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.larswerkman.holocolorpicker.ColorPicker;
import com.larswerkman.holocolorpicker.OpacityBar;
import com.larswerkman.holocolorpicker.SVBar;
import com.nostra13.universalimageloader.cache.memory.impl.LruMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.calsaro.engagementinvitationmaker.cardmaker.sticker.Ash_Marc_StickerTextView;
import com.calsaro.engagementinvitationmaker.cardmaker.sticker.Ash_Marc_StickerViews;
import com.calsaro.engagementinvitationmaker.cardmaker.stickerclass.Ash_Marc_Sticker_Add;
import com.calsaro.engagementinvitationmaker.cardmaker.textsticker.Ash_Marc_ClipArt;
import com.calsaro.engagementinvitationmaker.cardmaker.textsticker.Ash_Marc_TextArt;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.sql.Time;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

import unnamed.BlurHelper;
import unnamed.CardContent;
import unnamed.AddressStyleList;
import unnamed.BoyNameStyleList;
import unnamed.DateStyleList;
import unnamed.FontCatalog;
import unnamed.TimeStyleList;
import unnamed.AddressStyle;
import unnamed.BoyNameStyle;
import unnamed.DateStyle;
import unnamed.FontSpec;
import unnamed.TimeStyle;
import unnamed.ImageViewAware;
import unnamed.StickerItem;

public class Ash_Marc_EditorActivityNew extends Activity implements View.OnTouchListener, AdapterView.OnItemClickListener {
    /**
     * Bitmap most recently loaded from the Sticker assets by onItemClick; addStickerView falls
     * back to it when no file is used, and it keeps its earlier value if a load fails.
     */
    public static Bitmap stickerBitmap;
    /**
     * Last color reported by the picker; ColorOkListener tints the pending overlay with it, and it
     * starts as black to match the picker's initial color set in onCreate.
     */
    public static int selectedColor = Color.BLACK;
    /**
     * While this is null or empty, as it starts, addStickerView ignores the decoded file and shows
     * stickerBitmap.
     */
    public static String stickerPath = "";
    /**
     * Frame that holds the sticker layer and every overlay; loadMagazineBackground resizes it to
     * the scaled background so overlays line up with the card.
     */
    public static FrameLayout editorFrame;
    /**
     * Seeded from the clock in onCreate; together with minuteOfHour it sets where the time picker
     * opens.
     */
    public static int hourOfDay;
    /**
     * Asset sticker currently in edit mode; selectStickerViews turns the previous one off before
     * replacing it, so only one is tracked at a time.
     */
    public static Ash_Marc_StickerViews selectedStickerViews;
    public static int minuteOfHour;
    public static ImageView previewImage;
    public static Ash_Marc_TextArt lastTappedTextArt;
    /**
     * Text art most recently built from the quote text returned by request 2.
     */
    public static Ash_Marc_TextArt newQuoteTextArt;
    /**
     * Text art that showTextInputDialog writes into when its Done button is pressed.
     */
    public static Ash_Marc_TextArt focusedTextArt;
    /**
     * Text art most recently added by the Add Text button; addDefaultTextArt also makes it
     * focusedTextArt.
     */
    public static Ash_Marc_TextArt newDefaultTextArt;
    public static Ash_Marc_StickerTextView activeStickerText;

    /**
     * Scaled template background decoded off the UI thread; each blur starts from this bitmap, so
     * repeated blurs do not stack.
     */
    public Bitmap backgroundBitmap = null;
    public ImageView photoImage;
    public FrameLayout stickerLayer;
    public FontSpec girlNameStyle;
    /**
     * Last drawing-cache copies of each label; ColorOkListener recolors from these, so a label
     * must have been captured before its color can be applied.
     */
    public Bitmap timeBitmap, addressBitmap, boyNameBitmap, girlNameBitmap, dateBitmap;
    /**
     * Cleared, after its border is hidden, whenever the Add Text button is pressed.
     */
    public Ash_Marc_StickerTextView selectedStickerText = null;
    public ArrayList<StickerItem> stickerItems = new ArrayList<>();
    /**
     * stickerPaths holds "Sticker/name" entries from listAssetPaths; magazineNames holds the
     * Magazine asset names indexed by templateIndex.
     */
    public String[] stickerPaths, magazineNames;
    public int year, currentMonth, dayOfMonth;
    public Calendar calendar;
    /**
     * Each label type keeps two references: the overlay built most recently and the one last put
     * in edit mode. removeStickerViews and clearEditSelection act on a type only once its selected
     * reference is non-null.
     */
    public Ash_Marc_Sticker_Add dateSticker, selectedDateSticker, timeSticker, selectedTimeSticker, addressSticker, selectedAddressSticker,
            boyNameSticker, selectedBoyNameSticker, girlNameSticker, selectedGirlNameSticker;
    /**
     * Code set by an overlay's color button and read by ColorOkListener: "NG" picks the boy name
     * overlay, "B" the girl name overlay, "A" the address, "D" the date and "T" the time.
     */
    public String pendingStickerType = "", savedPath, folderName;
    /**
     * Overlays in the order they were added; delete callbacks remove entries here and from
     * editorFrame, and onTop moves an entry to the end.
     */
    public ArrayList<View> stickerViews;
    /**
     * Copy of imageMatrix taken when a gesture starts; each move rebuilds from it, so motion is
     * measured from the start of the gesture rather than added up per event.
     */
    public Matrix savedMatrix = new Matrix();
    /**
     * Position of the first finger at touch down, the origin for drag offsets.
     */
    public PointF startPoint = new PointF();
    /**
     * Center between the two fingers when the pinch began; scaling pivots around it.
     */
    public PointF midPoint = new PointF();
    /**
     * Filled on second finger down as x0, x1, y0, y1, both x values first; later only its non-null
     * state is read, as a gate for rotation.
     */
    public float[] pointerCoords = null;
    /**
     * 0 means idle, 1 drag and 2 zoom; only move events read it.
     */
    public int touchMode = 0;
    /**
     * Finger angle at second finger down, the baseline that rotation deltas are measured against.
     */
    public float startAngle;
    /**
     * zoomScale holds the finger distance in pixels when the pinch began, not a ratio; each move
     * divides the new distance by it.
     */
    public float rotationAngle = 0.0f, zoomScale = 1f;
    /**
     * Matrix written to the preview ImageView after every touch event.
     */
    public Matrix imageMatrix = new Matrix();
    public TimeStyle timeStyle;
    public ImageLoader imageLoader;
    public DisplayImageOptions stickerOptions, magazineOptions;
    public Bitmap blurredBitmap;
    public BlurHelper blurHelper;
    public StickerAdapter stickerAdapter;
    public Ash_Marc_HorizontalListView1 stickerList;
    public Time timeValue;
    public SimpleDateFormat timeFormat;
    /**
     * Display size in pixels; template coordinates, overlay sizes and the saved image bound are
     * all scaled to it.
     */
    public int screenHeight, screenWidth;
    /**
     * Incremented before each new text art, so ids start at 1; deselectChildren finds text arts
     * again by these ids.
     */
    public int textIdCounter;
    public DisplayMetrics displayMetrics;
    /**
     * Set when a quote or placeholder text art is tapped.
     */
    public boolean quoteTextArtTapped, defaultTextArtTapped;
    public RelativeLayout colorPanel, editorContainer;
    public LinearLayout stickerPanel;
    public ColorPicker colorPicker;
    public SVBar svBar;
    public OpacityBar opacityBar;
    public ImageView colorOkButton, colorCancelButton, addTextButton, blurButton, addStickersButton, quotesButton, cameraButton, galleryButton;
    public ImageView framesButton, backButton, doneButton;
    public TextView addressView, boyNameView, dateView, girlNameView, timeView;
    public DateStyle dateStyle;
    public File photoDirectory;
    /**
     * Id of the text art tapped last, written by either tap listener through setSelectedTextId.
     */
    public int selectedTextId;
    /**
     * Index into every style list, colorPalette and magazineNames at once, so each of them needs
     * more than templateIndex entries; it stays 0 until request 7 returns a position.
     */
    public int templateIndex = 0;
    public BoyNameStyle boyNameStyle;
    public AddressStyle addressStyle;
    public String quoteText;
    /**
     * Screen-space positions computed from the 720x1280 template coordinates by the set*Position
     * methods.
     */
    public float addressX, addressY, dateX, dateY, boyX, boyY, girlX, girlY, timeX, timeY;
    /**
     * Text color per template, read with templateIndex by both text-art builders; it has 25
     * entries, so indexes 0 to 24 work.
     */
    public final int[] colorPalette = {Color.parseColor("#1199b1"),
            Color.parseColor("#b10e05"),
            Color.parseColor("#805732"),
            Color.parseColor("#ee6e67"),
            Color.parseColor("#f4f4f4"),
            Color.parseColor("#bc0600"),
            Color.parseColor("#402111"),
            Color.parseColor("#f99a18"),
            Color.parseColor("#b10e05"),
            Color.parseColor("#393e3a"),
            Color.parseColor("#fafafb"),
            Color.parseColor("#9b7242"),
            Color.parseColor("#f2152a"),
            Color.parseColor("#f98a84"),
            Color.parseColor("#033a54"),
            Color.parseColor("#192b39"),
            Color.parseColor("#e8395c"),
            Color.parseColor("#8b5334"),
            Color.parseColor("#ffffff"),
            Color.parseColor("#f8dada"),
            Color.parseColor("#0d7366"),
            Color.parseColor("#373e72"),
            Color.parseColor("#fd9a91"),
            Color.parseColor("#851a1d"),
            Color.parseColor("#913b4e"),

    };

    /**
     * Loaded in onCreate; the first is shown after the quotes screen is opened, the second after a
     * successful save.
     */
    public InterstitialAd firstInterstitialAd, secondInterstitialAd;
    /**
     * When true, addStickerView always shows stickerBitmap regardless of the decoded file.
     */
    public boolean useDefaultSticker;


    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // Only previewImage registers this listener, so the cast holds; every path ends by writing
        // imageMatrix back to this view.
        ImageView imgView = (ImageView) view;
        int action = motionEvent.getAction();
        // Masking drops the pointer index bits, so second-finger events match ACTION_POINTER_DOWN
        // and ACTION_POINTER_UP.
        switch (action & MotionEvent.ACTION_MASK) {

            case MotionEvent.ACTION_DOWN: {
                // first finger down only
                savedMatrix.set(imageMatrix);
                startPoint.set(motionEvent.getX(), motionEvent.getY());

                touchMode = 1; // DRAG
                // Clearing pointerCoords blocks rotation until a second finger arrives again.
                pointerCoords = null;
                break;
            }

            // No break here: lifting the last finger falls through and resets the mode and
            // coordinates exactly like a second finger lifting.
            case MotionEvent.ACTION_UP: {
                // first finger lifted
            }

            case MotionEvent.ACTION_POINTER_UP: {
                // second finger lifted

                touchMode = 0;
                pointerCoords = null;
                break;
            }

            case MotionEvent.ACTION_POINTER_DOWN: {
                // first and second finger down

                zoomScale = computeFingerSpacing(motionEvent);
                // A spacing of 10 px or less is too small to give a stable ratio, so the gesture
                // keeps its previous mode and saved matrix.
                if (zoomScale > 10f) {
                    savedMatrix.set(imageMatrix);
                    computeMidPoint(midPoint, motionEvent);
                    touchMode = 2; // ZOOM
                }
                // Recorded even when zoom was not entered, so a later three-pointer move can still
                // rotate.
                pointerCoords = new float[4];
                pointerCoords[0] = motionEvent.getX(0);
                pointerCoords[1] = motionEvent.getX(1);
                pointerCoords[2] = motionEvent.getY(0);
                pointerCoords[3] = motionEvent.getY(1);
                // Baseline angle for rotation; later moves rotate by the difference from it.
                startAngle = computeRotation(motionEvent);
                break;
            }
            case MotionEvent.ACTION_MOVE: {

                if (touchMode == 1) { // DRAG MODE

                    // Starting from the saved matrix on every move, translation is the total
                    // offset since touch down: a finger moved from (100,100) to (130,80) gives
                    // postTranslate(30, -20).
                    imageMatrix.set(savedMatrix);
                    float translateX = motionEvent.getX() - startPoint.x;
                    float translateY = motionEvent.getY() - startPoint.y;
                    imageMatrix.postTranslate(translateX, translateY);
                }
                else if (touchMode == 2) { // ZOOM MODE
                    // Fingers 100 px apart at the start and 150 px apart now give scaleFactor 1.5
                    // around the saved midpoint; distances of 10 px or less are skipped.
                    float dynamicScale = computeFingerSpacing(motionEvent);
                    if (dynamicScale > 10f)
                    {
                        imageMatrix.set(savedMatrix);
                        float scaleFactor = dynamicScale / zoomScale;
                        imageMatrix.postScale(scaleFactor, scaleFactor, midPoint.x, midPoint.y);
                    }
                    // Rotation runs only while exactly three pointers are down; with two pointers
                    // only the scale above applies.
                    if (pointerCoords != null && motionEvent.getPointerCount() == 3)
                    {
                        rotationAngle = computeRotation(motionEvent);
                        // The angle change since second finger down, in degrees; rotating from 30
                        // to 75 gives 45.
                        float angleDelta = rotationAngle - startAngle;
                        float[] valueArray = new float[9];
                        imageMatrix.getValues(valueArray);
                        // The pivot is the matrix translation plus half the view size times the x
                        // scale: a 400 by 600 view with scale 2 and translation (10,20) rotates
                        // about (410, 620). The halving is integer division before the float
                        // multiply.
                        float centerX = valueArray[Matrix.MTRANS_X];
                        float centerY = valueArray[Matrix.MTRANS_Y];
                        float scaleRatio = valueArray[Matrix.MSCALE_X];
                        float pivotX = imgView.getWidth() / 2 * scaleRatio;
                        float pivotY = imgView.getHeight() / 2 * scaleRatio;
                        imageMatrix.postRotate(angleDelta, centerX + pivotX, centerY + pivotY);
                    }

                }
                break;
            }
        }

        // Any touch on the photo drops edit mode on all overlays and text arts, so their handles
        // do not stay over a moving image.
        clearEditSelection();
        deselectChildren();

        imgView.setImageMatrix(imageMatrix);
        // Returning true keeps this listener receiving the rest of the gesture's events.
        return true;
    }

    /**
     * Static wrapper called from the Add Text button listener with the activity passed in.
     */
    public static void triggerDefaultTextArt(Ash_Marc_EditorActivityNew ashMarcEditorActivityNew) {
        ashMarcEditorActivityNew.addDefaultTextArt();
    }

    /**
     * Adds a placeholder text art to editorContainer in the template's palette color and makes it
     * focusedTextArt. Tapping it later opens showTextInputDialog, which writes into whichever text
     * art is focused at that time.
     */
    public final void addDefaultTextArt() {
        deselectChildren();
        clearEditSelection();
        // Ids start at 1 and never repeat within this instance, which lets deselectChildren find
        // each text art by id.
        textIdCounter++;
        newDefaultTextArt = new Ash_Marc_TextArt(this);
        newDefaultTextArt.setId(textIdCounter);
        newDefaultTextArt.setText("Tap to Edit Text");
        // Throws if templateIndex is 25 or more, since colorPalette has 25 entries.
        newDefaultTextArt.setTextColor(colorPalette[templateIndex]);
        this.editorContainer.addView(newDefaultTextArt);
        focusedTextArt = newDefaultTextArt;
        focusedTextArt.setOnClickListener(new DefaultTextArtTapListener(newDefaultTextArt));
        newDefaultTextArt.setOnCloseListner(new Ash_Marc_TextArt.OnCloseListener() {
            @Override
            public void close() {

            }
        });
    }

    /**
     * Click handler bound to one placeholder text art: brings it forward, deselects the others,
     * records its id and focus, then opens the text dialog for it.
     */
    public class DefaultTextArtTapListener implements View.OnClickListener {
        public final Ash_Marc_TextArt view;
        public DefaultTextArtTapListener(Ash_Marc_TextArt ashMarcTextArt) {
            this.view = ashMarcTextArt;
        }
        @Override
        public void onClick(View view)
        {
            this.view.bringToFront();
            defaultTextArtTapped = true;
            deselectChildren();
            setSelectedTextId(Ash_Marc_EditorActivityNew.this, this.view.getId());
            focusedTextArt = this.view;
            showTextInputDialog();
        }
    }

    /**
     * Angle in degrees of the line from the second pointer to the first, from atan2 in the range
     * -180 to 180: pointers at (10,10) and (0,0) give atan2(10, 10), which is 45.
     */
    public final float computeRotation(MotionEvent motionEvent) {
        double deltaX = motionEvent.getX(0) - motionEvent.getX(1);
        return (float) Math.toDegrees(Math.atan2(motionEvent.getY(0) - motionEvent.getY(1), deltaX));
    }


    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        String name = new File(stickerItems.get(position).path).getName();
        try {
            // A failed load is swallowed and stickerBitmap keeps its earlier value, which may
            // still be null.
            stickerBitmap = loadAssetBitmap("Sticker", name);
        } catch (Exception e) {
        }
        // The empty path gives the file decode nothing to read; addStickerView then shows
        // stickerBitmap as long as stickerPath is empty.
        addStickerView("");
    }

    /**
     * Builds an Ash_Marc_StickerViews overlay that fills editorFrame, wires delete, edit and
     * bring-to-top callbacks, appends it to stickerViews and puts it in edit mode.
     */
    public final void addStickerView(String url) {

        final Ash_Marc_StickerViews stickerView = new Ash_Marc_StickerViews(this);
        Bitmap stickerBmp = BitmapFactory.decodeFile(url);
        // Either flag replaces whatever the file decode returned with stickerBitmap; only a
        // non-empty stickerPath with useDefaultSticker off keeps the decoded file.
        if (useDefaultSticker) {
            stickerBmp = stickerBitmap;
        } else if (stickerPath == null || stickerPath.equals("")) {
            stickerBmp = stickerBitmap;
        }

        stickerView.setImageBitmap(stickerBmp);
        stickerView.setOperationListener(new Ash_Marc_StickerViews.OperationListener() {
            @Override
            public void onDeleteClick() {
                // Removes the overlay from both the list and the frame, so the two stay consistent
                // after a delete.
                stickerViews.remove(stickerView);
                editorFrame.removeView(stickerView);
            }

            @Override
            public void onEdit(Ash_Marc_StickerViews stickerView) {
                // Moves edit mode from the currently tracked sticker to the tapped one.
                getSelectedStickerViews().setInEdit(false);
                setSelectedStickerViews(stickerView);
                getSelectedStickerViews().setInEdit(true);
            }

            @Override
            public void onTop(Ash_Marc_StickerViews stickerView) {
                // Moves the sticker to the end of stickerViews unless it is already last; this
                // reorders the list only, not the children of editorFrame.
                int position = stickerViews.indexOf(stickerView);
                if (position != stickerViews.size() - 1) {
                    stickerViews.add(stickerViews.remove(position));
                }
            }
        });
        editorFrame.addView(stickerView, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));

        this.stickerViews.add(stickerView);
        selectStickerViews(stickerView);
    }

    /**
     * Keeps at most one sticker in edit mode: the previous one is switched off before the new one
     * is stored and switched on.
     */
    public final void selectStickerViews(Ash_Marc_StickerViews stickerView) {
        if (selectedStickerViews != null) {
            selectedStickerViews.setInEdit(false);
        }
        selectedStickerViews = stickerView;
        stickerView.setInEdit(true);
    }

    public static Ash_Marc_StickerViews setSelectedStickerViews(Ash_Marc_StickerViews views) {
        selectedStickerViews = views;
        return views;
    }


    public static Ash_Marc_StickerViews getSelectedStickerViews() {
        return selectedStickerViews;
    }

    /**
     * Switches off edit mode on text arts, clip arts and every tracked overlay; each field is
     * null-checked because an overlay type may not have been built yet.
     */
    public void clearEditSelection() {
        deselectChildren();
        if (activeStickerText != null) {
            activeStickerText.hideBorder();
        }
        if (selectedDateSticker != null) {
            selectedDateSticker.setInEdit(false);
        }
        if (selectedStickerViews != null) {
            selectedStickerViews.setInEdit(false);
        }
        if (selectedTimeSticker != null) {
            selectedTimeSticker.setInEdit(false);
        }
        if (selectedAddressSticker != null) {
            selectedAddressSticker.setInEdit(false);
        }
        if (selectedBoyNameSticker != null) {
            selectedBoyNameSticker.setInEdit(false);
        }
        if (selectedGirlNameSticker != null) {
            selectedGirlNameSticker.setInEdit(false);
        }
    }

    public static Ash_Marc_Sticker_Add setSelectedDateSticker(Ash_Marc_EditorActivityNew
ashMarcEditorActivityNew, Ash_Marc_Sticker_Add ashMarcStickerAdd) {
        ashMarcEditorActivityNew.selectedDateSticker = ashMarcStickerAdd;
        return ashMarcStickerAdd;
    }

    public static Ash_Marc_Sticker_Add getSelectedDateSticker(Ash_Marc_EditorActivityNew
        ashMarcEditorActivityNew) {
        return ashMarcEditorActivityNew.selectedDateSticker;
    }


    /**
     * Static wrapper used by the delayed capture runnables to build the date overlay.
     */
    public static void triggerAddDateSticker(Ash_Marc_EditorActivityNew ashMarcEditorActivityNew, Bitmap bitmap) {
        ashMarcEditorActivityNew.addDateSticker(bitmap);
    }

    /**
     * Converts the date style's template coordinates to this screen, places the captured date
     * bitmap there and hides the source TextView so only the overlay shows. Its callbacks reopen a
     * date picker, route color changes through pendingStickerType "D" and re-capture the label
     * after edits.
     */
    public final void addDateSticker(Bitmap bitmap) {
        this.dateSticker = new Ash_Marc_Sticker_Add(this);
        setDatePosition(this.dateStyle.x, this.dateStyle.y);
        this.dateSticker.setBitmap(bitmap, dateX, dateY);
        // INVISIBLE rather than GONE keeps the TextView laid out, which the later drawing-cache
        // captures of it depend on.
        this.dateView.setVisibility(View.INVISIBLE);
        this.dateSticker.setOperationListener(new Ash_Marc_Sticker_Add.OperationListener() {
            @Override
            public void onDeleteClick() {
                // Removes this instance's current dateSticker, which is the overlay built most
                // recently.
                getStickerViews(Ash_Marc_EditorActivityNew.this).remove(Ash_Marc_EditorActivityNew.this.dateSticker);
                editorFrame.removeView(Ash_Marc_EditorActivityNew.this.dateSticker);
            }

            @Override
            public void onEdit(Ash_Marc_Sticker_Add ashMarcStickerAdd) {
                // clearEditSelection already switches off the selected date overlay; the explicit
                // setInEdit(false) repeats that before the tapped overlay is stored and switched
                // on.
                clearEditSelection();
                getSelectedDateSticker(Ash_Marc_EditorActivityNew.this).setInEdit(false);
                setSelectedDateSticker(Ash_Marc_EditorActivityNew.this, ashMarcStickerAdd);
                getSelectedDateSticker(Ash_Marc_EditorActivityNew.this).setInEdit(true);
            }

            @Override
            public void onEditTextClick() {
                // The picker opens at the date read from the calendar in onCreate, since year,
                // currentMonth and dayOfMonth are not updated by a pick.
                new DatePickerDialog(Ash_Marc_EditorActivityNew.this, new DateSetListener(), year, currentMonth, dayOfMonth).show();
            }

            @Override
            public void onColorClick() {
                colorPanel.setVisibility(View.VISIBLE);
                pendingStickerType = "D";
            }


            // Copies the date label's drawing cache into a new bitmap and swaps it into the
            // overlay at Ash_Marc_Sticker_Add.lastX and lastY; copying keeps the overlay's bitmap
            // apart from the view's cache.
            public class DateCaptureTask implements Runnable {
                @Override
                public void run() {
                    dateView.setDrawingCacheEnabled(true);
                    dateBitmap = Bitmap.createBitmap(dateView.getDrawingCache());
                    dateSticker.setBitmap(dateBitmap, Ash_Marc_Sticker_Add.lastX, Ash_Marc_Sticker_Add.lastY);
                }
            }

            public class DateSetListener implements DatePickerDialog.OnDateSetListener {
                @Override
                public void onDateSet(DatePicker datePicker, int setYear, int setMonth, int setDay) {
                    try {
                        // The picker month is zero-based, hence the +1; parsing and reformatting
                        // pads the fields, so day 5 and month index 0 become 05/01 followed by the
                        // four-digit year.
                        String date = setDay + "/" + (setMonth + 1) + "/" + setYear;
                        SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");
                        date = dateFormat.format(dateFormat.parse(date));
                        dateView.setText(date);
                        // The 100 ms delay gives the TextView a layout pass with the new text
                        // before its drawing cache is read; a parse failure is swallowed and
                        // leaves the label as it was.
                        new Handler().postDelayed(new DateCaptureTask(), 100L);
                    } catch (Exception e) {
                    }
                }
            }
        });
        // Each overlay spans the full screen size; the bitmap inside is placed by the coordinates
        // passed to setBitmap.
        editorFrame.addView(this.dateSticker, new RelativeLayout.LayoutParams(this.screenWidth, this.screenHeight));
        this.stickerViews.add(this.dateSticker);
        // Adding also selects it, and that selected reference is what lets removeStickerViews
        // remove it on the next template change.
        selectDateSticker(this.dateSticker);
    }

    /**
     * Same single-selection rule as selectStickerViews, for date overlays.
     */
    public final void selectDateSticker(Ash_Marc_Sticker_Add ashMarcStickerAdd) {
        if (this.selectedDateSticker != null) {
            this.selectedDateSticker.setInEdit(false);
        }
        this.selectedDateSticker = ashMarcStickerAdd;
        ashMarcStickerAdd.setInEdit(true);
    }

    // template positions are given for a 720x1280 screen
    public final void setDatePosition(float x, float y) {
        // On a 1080x1920 screen, template point (360, 640) maps to (540, 960); the time, name and
        // address position methods use the same formula.
        this.dateX = this.screenWidth * x / 720.0F;
        this.dateY = this.screenHeight * y / 1280.0F;
    }

    public static Ash_Marc_Sticker_Add setSelectedTimeSticker(Ash_Marc_EditorActivityNew ashMarcEditorActivityNew, Ash_Marc_Sticker_Add ashMarcStickerAdd) {
        ashMarcEditorActivityNew.selectedTimeSticker = ashMarcStickerAdd;
        return ashMarcStickerAdd;
    }

    public static Ash_Marc_Sticker_Add getSelectedTimeSticker(Ash_Marc_EditorActivityNew ashMarcEditorActivityNew) {
        return ashMarcEditorActivityNew.selectedTimeSticker;
    }

    /**
     * Captures editorContainer, scales it to fit the screen, writes it as a JPEG at quality 70
     * under photoDirectory with a millisecond timestamp name, and asks the media scanner to index
     * it. Any exception or failed compress returns false.
     */
    public final boolean saveImage() {
        File image;
        // With no folder, image stays null, so image.getPath() below throws and the catch turns
        // that into false.
        if (this.photoDirectory == null || !this.photoDirectory.exists()) {
            image = null;
        } else {
            image = new File(this.photoDirectory, "cameff_" + System.currentTimeMillis() + ".jpg");
        }
        try {
            Bitmap bmImg = scaleBitmapToFit(captureCanvas(), this.screenWidth, this.screenHeight);
            // savedPath is set before writing; Done passes it to the viewer only when this method
            // returns true.
            this.savedPath = image.getPath();
            // try-with-resources closes the stream on both the early return and the normal path.
            try (FileOutputStream fileStream = new FileOutputStream(image)) {
                if (!bmImg.compress(Bitmap.CompressFormat.JPEG, 70, fileStream)) {
                    return false;
                }
                fileStream.flush();
            }
            // Scanning makes the new JPEG visible to gallery apps without waiting for a full media
            // scan.
            MediaScannerConnection.scanFile(this, new String[]{image.getAbsolutePath()}, new String[]{"image/jpeg"}, null);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public static boolean triggerSaveImage(Ash_Marc_EditorActivityNew ashMarcEditorActivityNew) {
        return ashMarcEditorActivityNew.saveImage();
    }

    /**
     * Request codes match the button listeners: 2 quotes text, 3 camera, 4 gallery, 7 template
     * grid. Results other than RESULT_OK are ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int responseCode, Intent data) {
        super.onActivityResult(requestCode, responseCode, data);
        if (responseCode == RESULT_OK) {
            Bitmap bitmap;

            switch (requestCode) {
                case 2:
                    // The quotes screen returns its text in the "Text" extra; addTextFromIntent
                    // reads it from quoteText, so the assignment must come first.
                    quoteText = data.getStringExtra("Text");
                    addTextFromIntent();
                    break;
                case 3:

                    previewImage.setVisibility(View.VISIBLE);
                    // A capture intent with no output URI returns a small bitmap in the "data"
                    // extra; it is stored in CardContent.photo and shown in previewImage.
                    bitmap = (Bitmap) data.getExtras().get("data");
                    CardContent.photo = bitmap;
                    previewImage.setImageBitmap(null);
                    previewImage.setImageBitmap(CardContent.photo);
                    break;
                case 4:
                    previewImage.setVisibility(View.VISIBLE);
                    try
                    {
                        // If the content resolver fails, CardContent.photo keeps its previous
                        // value and that image is shown again.
                        bitmap = getBitmapFromUri(data.getData());
                        CardContent.photo = bitmap;
                    }
                    catch (IOException e)
                    {
                        e.printStackTrace();
                    }
                    previewImage.setImageBitmap(null);
                    previewImage.setImageBitmap(CardContent.photo);
                    break;
                case 7:
                    if (data != null)
                    {
                        // The grid returns the chosen template in "position"; a missing extra
                        // falls back to template 0.
                        templateIndex = data.getIntExtra("position", 0);
                        // Styles are reapplied and old overlays removed first, so the delayed
                        // capture below renders the labels in the new fonts, colors and sizes.
                        applyTemplateStyles();
                        removeStickerViews();
                        // The 500 ms wait lets the restyled TextViews lay out before their caches
                        // are read. Overlays are rebuilt in the order date, time, boy name, girl
                        // name, address, each selected as it is added, and clearEditSelection then
                        // switches all of them off.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                dateView.setDrawingCacheEnabled(true);
                                dateBitmap = Bitmap.createBitmap(dateView.getDrawingCache());
                                triggerAddDateSticker(Ash_Marc_EditorActivityNew.this, dateBitmap);
                                timeView.setDrawingCacheEnabled(true);
                                timeBitmap = Bitmap.createBitmap(timeView.getDrawingCache());
                                triggerAddTimeSticker(Ash_Marc_EditorActivityNew.this, timeBitmap);
                                timeView.setDrawingCacheEnabled(false);
                                boyNameView.setDrawingCacheEnabled(true);
                                boyNameBitmap = Bitmap.createBitmap(boyNameView.getDrawingCache());
                                triggerAddBoyNameSticker(Ash_Marc_EditorActivityNew.this, boyNameBitmap);
                                boyNameView.setDrawingCacheEnabled(false);
                                girlNameView.setDrawingCacheEnabled(true);
                                girlNameBitmap = Bitmap.createBitmap(girlNameView.getDrawingCache());
                                triggerAddGirlNameSticker(Ash_Marc_EditorActivityNew.this, girlNameBitmap);
                                girlNameView.setDrawingCacheEnabled(false);
                                addressView.setDrawingCacheEnabled(true);
                                addressBitmap = Bitmap.createBitmap(addressView.getDrawingCache());
                                triggerAddAddressSticker(Ash_Marc_EditorActivityNew.this, addressBitmap);
                                addressView.setDrawingCacheEnabled(false);
                                clearEditSelection();
                            }
                        }, 500L);
                        // Starts at once, alongside the delayed rebuild, and resizes editorFrame
                        // to the new background when decoding finishes.
                        loadMagazineBackground();
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * super finishes this activity; the details screen is then started and finish is called again,
     * so back leads to Ash_Marc_Details_Activity.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        startActivity(new Intent(this, Ash_Marc_Details_Activity.class));
        finish();
    }

    /**
     * Removes each label overlay from editorFrame once its type has been selected, which every add
     * method does on creation; stickerViews keeps its entries.
     */
    public void removeStickerViews() {
        if (this.selectedDateSticker != null) {
            editorFrame.removeView(this.dateSticker);
        }
        if (this.selectedTimeSticker != null) {
            editorFrame.removeView(this.timeSticker);
        }
        if (this.selectedAddressSticker != null) {
            editorFrame.removeView(this.addressSticker);
        }
        if (this.selectedBoyNameSticker != null) {
            editorFrame.removeView(this.boyNameSticker);
        }
        if (this.selectedGirlNameSticker != null) {
            editorFrame.removeView(this.girlNameSticker);
        }
    }

    /**
     * Same layout as addDateSticker for the time label: template position scaled to the screen,
     * source TextView hidden, a time picker on edit-text and color code "T".
     */
    public final void addTimeSticker(Bitmap bitmap) {
        this.timeSticker = new Ash_Marc_Sticker_Add(this);
        setTimePosition(this.timeStyle.x, this.timeStyle.y);
        this.timeSticker.setBitmap(bitmap, timeX, timeY);
        this.timeView.setVisibility(View.INVISIBLE);
        this.timeSticker.setOperationListener(new Ash_Marc_Sticker_Add.OperationListener() {
            @Override
            public void onDeleteClick() {
                getStickerViews(Ash_Marc_EditorActivityNew.this).remove(Ash_Marc_EditorActivityNew.this.timeSticker);
                editorFrame.removeView(Ash_Marc_EditorActivityNew.this.timeSticker);
            }

            @Override
            public void onEdit(Ash_Marc_Sticker_Add ashMarcStickerAdd) {
                clearEditSelection();
                getSelectedTimeSticker(Ash_Marc_EditorActivityNew.this).setInEdit(false);
                Ash_Marc_EditorActivityNew.setSelectedTimeSticker(Ash_Marc_EditorActivityNew.this, ashMarcStickerAdd);
                getSelectedTimeSticker(Ash_Marc_EditorActivityNew.this).setInEdit(true);
            }

            @Override
            public void onEditTextClick() {
                // The picker opens at the hour and minute read in onCreate and follows the
                // device's 24-hour preference.
                new TimePickerDialog(Ash_Marc_EditorActivityNew.this, new TimeSetListener(), hourOfDay, minuteOfHour, DateFormat.is24HourFormat(Ash_Marc_EditorActivityNew.this)).show();
            }

            @Override
            public void onColorClick() {
                colorPanel.setVisibility(View.VISIBLE);
                pendingStickerType = "T";
            }

            // This capture turns the drawing cache off again after copying, so the next capture
            // builds it afresh from the current text.
            public class TimeCaptureTask implements Runnable {
                @Override
                public void run() {
                    timeView.setDrawingCacheEnabled(true);
                    timeBitmap = Bitmap.createBitmap(timeView.getDrawingCache());
                    timeView.setDrawingCacheEnabled(false);
                    timeSticker.setBitmap(timeBitmap, Ash_Marc_Sticker_Add.lastX, Ash_Marc_Sticker_Add.lastY);
                }
            }

            public class TimeSetListener implements TimePickerDialog.OnTimeSetListener {
                @Override
                public void onTimeSet(TimePicker timePicker, int selectedHour, int selectedMinute) {
                    try {
                        // The hour and minute are parsed with HH:mm and printed as 12-hour
                        // hh:mm:ss, then the suffix is added. Examples: 14 and 5 give
                        // "02:05:00 PM", and 9 and 30 give "09:30:00 AM". Any exception leaves
                        // the label unchanged.
                        String time = selectedHour + ":" + selectedMinute;
                        timeFormat = new SimpleDateFormat("HH:mm");
                        timeValue = new Time(timeFormat.parse(time).getTime());
                        String finalTime = new SimpleDateFormat("hh:mm:ss").format(timeValue);
                        if (selectedHour >= 12) {
                            finalTime = finalTime + " PM";
                        } else {
                            finalTime = finalTime + " AM";
                        }
                        timeView.setText(null);
                        timeView.setText(finalTime);
                        // Delay before capture, as with the date label, so the new text is laid
                        // out first.
                        new Handler().postDelayed(new TimeCaptureTask(), 100L);
                    } catch (Exception e) {
                    }
                }
            }
        });
        editorFrame.addView(this.timeSticker, new RelativeLayout.LayoutParams(this.screenWidth, this.screenHeight));
        this.stickerViews.add(this.timeSticker);
        selectTimeSticker(this.timeSticker);
    }

    public final void selectTimeSticker(Ash_Marc_Sticker_Add ashMarcStickerAdd) {
        if (this.selectedTimeSticker != null) {
            this.selectedTimeSticker.setInEdit(false);
        }
        this.selectedTimeSticker = ashMarcStickerAdd;
        ashMarcStickerAdd.setInEdit(true);
    }

    public final void setTimePosition(float x, float y) {
        this.timeX = this.screenWidth * x / 720.0F;
        this.timeY = this.screenHeight * y / 1280.0F;
    }

    /**
     * Builds the boy name overlay; its edit-text callback opens a one-line name dialog hinted with
     * the current label, and its color button stores "NG" in pendingStickerType.
     */
    public final void addBoyNameSticker(Bitmap bitmap) {
        this.boyNameSticker = new Ash_Marc_Sticker_Add(this);
        setBoyNamePosition(this.boyNameStyle.x, this.boyNameStyle.y);
        this.boyNameSticker.setBitmap(bitmap, boyX, this.boyY);
        this.boyNameView.setVisibility(View.INVISIBLE);
        this.boyNameSticker.setOperationListener(new Ash_Marc_Sticker_Add.OperationListener() {
            @Override
            public void onDeleteClick() {
                getStickerViews(Ash_Marc_EditorActivityNew.this).remove(Ash_Marc_EditorActivityNew.this.boyNameSticker);
                editorFrame.removeView(Ash_Marc_EditorActivityNew.this.boyNameSticker);
            }

            @Override
            public void onEdit(Ash_Marc_Sticker_Add ashMarcStickerAdd) {
                clearEditSelection();
                getSelectedBoyNameSticker(Ash_Marc_EditorActivityNew.this).setInEdit(false);
                setSelectedBoyNameSticker(Ash_Marc_EditorActivityNew.this, ashMarcStickerAdd);
                getSelectedBoyNameSticker(Ash_Marc_EditorActivityNew.this).setInEdit(true);
            }

            @Override
            public void onEditTextClick() {

                // The dialog is built in code: a custom title TextView and a single-line EditText
                // inside a vertical LinearLayout.
                final AlertDialog.Builder builder = new AlertDialog.Builder(Ash_Marc_EditorActivityNew.this);
                LinearLayout layout = new LinearLayout(Ash_Marc_EditorActivityNew.this);
                layout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                layout.setOrientation(LinearLayout.VERTICAL);
                layout.setGravity(Gravity.CLIP_VERTICAL);
                layout.setPadding(2, 2, 2, 2);
                TextView tv = new TextView(Ash_Marc_EditorActivityNew.this);
                tv.setText("Enter Name");
                tv.setPadding(40, 40, 40, 40);
                tv.setGravity(Gravity.CENTER);
                tv.setTextSize(20);
                final EditText txtbox = new EditText(Ash_Marc_EditorActivityNew.this);
                txtbox.setHint(boyNameView.getText().toString().trim());
                txtbox.setSingleLine();
                txtbox.setTextSize(20);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                params.bottomMargin = 5;
                layout.addView(txtbox, params);
                builder.setView(layout);
                builder.setTitle("Enter Name");
                // setCustomTitle replaces the title set just above, so the TextView's text is what
                // appears.
                builder.setCustomTitle(tv);

                builder.setNegativeButton("Cancel", new CancelListener());
                builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Blank or whitespace-only input keeps the current name; the label is
                        // re-captured after 100 ms either way.
                        if (txtbox.getText().toString().trim().length() != 0) {
                            boyNameView.setText(txtbox.getText().toString());
                        }
                        new Handler().postDelayed(new NameCaptureTask(), 100);
                    }
                    public class NameCaptureTask implements Runnable {
                        @Override
                        public void run() {
                            boyNameView.setDrawingCacheEnabled(true);
                            boyNameBitmap = Bitmap.createBitmap(boyNameView.getDrawingCache());
                            boyNameSticker.setBitmap(boyNameBitmap, Ash_Marc_Sticker_Add.lastX, Ash_Marc_Sticker_Add.lastY);
                        }
                    }
                });
                // Any failure to create or show the dialog is printed and no dialog appears.
                try {
                    AlertDialog window = builder.create();
                    window.show();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

            @Override
            public void onColorClick() {

                colorPanel.setVisibility(View.VISIBLE);
                // "NG" routes the next color OK to boyNameSticker and boyNameBitmap.
                pendingStickerType = "NG";
            }

            public class CancelListener implements DialogInterface.OnClickListener {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.cancel();
                }
            }
        });

        // Name overlays are also centered horizontally in their parent; the date, time and address
        // overlays use plain full-size params.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(this.screenWidth, this.screenHeight);
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);

        editorFrame.addView(this.boyNameSticker, layoutParams);
        this.stickerViews.add(this.boyNameSticker);
        selectBoyNameSticker(this.boyNameSticker);
    }

    public final void selectBoyNameSticker(Ash_Marc_Sticker_Add ashMarcStickerAdd) {
        if (this.selectedBoyNameSticker != null) {
            this.selectedBoyNameSticker.setInEdit(false);
        }
        this.selectedBoyNameSticker = ashMarcStickerAdd;
        ashMarcStickerAdd.setInEdit(true);
    }

    public final void setBoyNamePosition(float x, float y) {
        this.boyX = this.screenWidth * x / 720.0F;
        this.boyY = this.screenHeight * y / 1280.0F;
    }

    /**
     * Mirror of addBoyNameSticker for the girl name label, positioned from the FontCatalog entry,
     * with color code "B".
     */
    public final void addGirlNameSticker(Bitmap bitmap) {
        this.girlNameSticker = new Ash_Marc_Sticker_Add(this);
        setGirlNamePosition(this.girlNameStyle.x, this.girlNameStyle.y);
        this.girlNameSticker.setBitmap(bitmap, this.girlX, this.girlY);
        this.girlNameView.setVisibility(View.INVISIBLE);
        this.girlNameSticker.setOperationListener(new Ash_Marc_Sticker_Add.OperationListener() {
            @Override
            public void onDeleteClick() {
                getStickerViews(Ash_Marc_EditorActivityNew.this).remove(Ash_Marc_EditorActivityNew.this.girlNameSticker);
                editorFrame.removeView(Ash_Marc_EditorActivityNew.this.girlNameSticker);
            }

            @Override
            public void onEdit(Ash_Marc_Sticker_Add ashMarcStickerAdd) {
                clearEditSelection();
                getSelectedGirlNameSticker(Ash_Marc_EditorActivityNew.this).setInEdit(false);
                setSelectedGirlNameSticker(Ash_Marc_EditorActivityNew.this, ashMarcStickerAdd);
                getSelectedGirlNameSticker(Ash_Marc_EditorActivityNew.this).setInEdit(true);
            }

            @Override
            public void onEditTextClick() {

                final AlertDialog.Builder builder = new AlertDialog.Builder(Ash_Marc_EditorActivityNew.this);
                LinearLayout layout = new LinearLayout(Ash_Marc_EditorActivityNew.this);
                layout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                layout.setOrientation(LinearLayout.VERTICAL);
                layout.setGravity(Gravity.CLIP_VERTICAL);
                layout.setPadding(2, 2, 2, 2);
                TextView tv = new TextView(Ash_Marc_EditorActivityNew.this);
                tv.setText("Enter Name");
                tv.setPadding(40, 40, 40, 40);
                tv.setGravity(Gravity.CENTER);
                tv.setTextSize(20);
                final EditText txtbox = new EditText(Ash_Marc_EditorActivityNew.this);
                txtbox.setHint(girlNameView.getText().toString().trim());
                txtbox.setSingleLine();
                txtbox.setTextSize(20);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                params.bottomMargin = 5;

                layout.addView(txtbox, params);
                builder.setView(layout);
                // Replaced by the custom title set on the next line.
                builder.setTitle("Her Name");
                builder.setCustomTitle(tv);

                builder.setNegativeButton("Cancel", new CancelListener());
                builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Blank input keeps the current girl name; the capture still runs after
                        // 100 ms.
                        if (txtbox.getText().toString().trim().length() != 0) {
                            girlNameView.setText(txtbox.getText().toString());
                        }
                        new Handler().postDelayed(new NameCaptureTask(), 100);
                    }

                    public class NameCaptureTask implements Runnable {
                        @Override
                        public void run() {

                            girlNameView.setDrawingCacheEnabled(true);
                            girlNameBitmap = Bitmap.createBitmap(girlNameView.getDrawingCache());
                            girlNameSticker.setBitmap(girlNameBitmap, Ash_Marc_Sticker_Add.lastX, Ash_Marc_Sticker_Add.lastY);
                        }
                    }
                });

                try {
                    AlertDialog window = builder.create();
                    window.show();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

            @Override
            public void onColorClick() {
                colorPanel.setVisibility(View.VISIBLE);
                // "B" routes the next color OK to girlNameSticker and girlNameBitmap.
                pendingStickerType = "B";
            }


            public class CancelListener implements DialogInterface.OnClickListener {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.cancel();
                }
            }
        });
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(this.screenWidth, this.screenHeight);
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        editorFrame.addView(this.girlNameSticker, layoutParams);
        this.stickerViews.add(this.girlNameSticker);
        selectGirlNameSticker(this.girlNameSticker);
    }

    public final void selectGirlNameSticker(Ash_Marc_Sticker_Add ashMarcStickerAdd) {
        if (this.selectedGirlNameSticker != null) {
            this.selectedGirlNameSticker.setInEdit(false);
        }
        this.selectedGirlNameSticker = ashMarcStickerAdd;
        ashMarcStickerAdd.setInEdit(true);
    }

    public final void setGirlNamePosition(float x, float y) {
        this.girlX = this.screenWidth * x / 720.0F;
        this.girlY = this.screenHeight * y / 1280.0F;
    }

    /**
     * Address overlay built like the name overlays, but with color code "A", multi-word text in a
     * single-line box and no horizontal centering.
     */
    public final void addAddressSticker(Bitmap bitmap) {
        this.addressSticker = new Ash_Marc_Sticker_Add(this);
        setAddressPosition(this.addressStyle.x, this.addressStyle.y);
        this.addressSticker.setBitmap(bitmap, this.addressX, this.addressY);
        this.addressView.setVisibility(View.INVISIBLE);
        this.addressSticker.setOperationListener(new Ash_Marc_Sticker_Add.OperationListener() {
            @Override
            public void onDeleteClick() {
                getStickerViews(Ash_Marc_EditorActivityNew.this).remove(Ash_Marc_EditorActivityNew.this.addressSticker);
                editorFrame.removeView(Ash_Marc_EditorActivityNew.this.addressSticker);
            }

            @Override
            public void onEdit(Ash_Marc_Sticker_Add ashMarcStickerAdd) {
                clearEditSelection();
                getSelectedAddressSticker(Ash_Marc_EditorActivityNew.this).setInEdit(false);
                setSelectedAddressSticker(Ash_Marc_EditorActivityNew.this, ashMarcStickerAdd);
                getSelectedAddressSticker(Ash_Marc_EditorActivityNew.this).setInEdit(true);
            }

            @Override
            public void onEditTextClick() {

                final AlertDialog.Builder builder = new AlertDialog.Builder(Ash_Marc_EditorActivityNew.this);
                LinearLayout layout = new LinearLayout(Ash_Marc_EditorActivityNew.this);
                layout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                layout.setOrientation(LinearLayout.VERTICAL);
                layout.setGravity(Gravity.CLIP_VERTICAL);
                layout.setPadding(2, 2, 2, 2);
                TextView tv = new TextView(Ash_Marc_EditorActivityNew.this);
                tv.setText("Enter Address");
                tv.setPadding(40, 40, 40, 40);
                tv.setGravity(Gravity.CENTER);
                tv.setTextSize(20);
                final EditText txtbox = new EditText(Ash_Marc_EditorActivityNew.this);
                txtbox.setHint(addressView.getText().toString().trim());
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                params.bottomMargin = 5;
                layout.addView(txtbox, params);
                txtbox.setSingleLine();
                txtbox.setTextSize(20);
                builder.setView(layout);
                builder.setTitle("Enter Address");
                builder.setCustomTitle(tv);
                builder.setNegativeButton("Cancel", new CancelListener());
                builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Blank input keeps the current address; the capture still runs after 100
                        // ms.
                        if (txtbox.getText().toString().trim().length() != 0) {
                            addressView.setText(txtbox.getText().toString());
                        }
                        new Handler().postDelayed(new AddressCaptureTask(), 100);
                    }
                    public class AddressCaptureTask implements Runnable {
                        @Override
                        public void run() {
                            addressView.setDrawingCacheEnabled(true);
                            addressBitmap = Bitmap.createBitmap(addressView.getDrawingCache());
                            addressSticker.setBitmap(addressBitmap, Ash_Marc_Sticker_Add.lastX, Ash_Marc_Sticker_Add.lastY);
                        }
                    }
                });

                try {
                    AlertDialog window = builder.create();
                    window.show();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

            @Override
            public void onColorClick() {

                colorPanel.setVisibility(View.VISIBLE);
                // "A" routes the next color OK to addressSticker and addressBitmap.
                pendingStickerType = "A";
            }

            public class CancelListener implements DialogInterface.OnClickListener {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.cancel();
                }
            }
        });
        editorFrame.addView(this.addressSticker, new RelativeLayout.LayoutParams(this.screenWidth, this.screenHeight));
        this.stickerViews.add(this.addressSticker);
        selectAddressSticker(this.addressSticker);
    }

    public final void selectAddressSticker(Ash_Marc_Sticker_Add ashMarcStickerAdd) {
        if (this.selectedAddressSticker != null) {
            this.selectedAddressSticker.setInEdit(false);
        }
        this.selectedAddressSticker = ashMarcStickerAdd;
        ashMarcStickerAdd.setInEdit(true);
    }

    public final void setAddressPosition(float x, float y) {
        this.addressX = this.screenWidth * x / 720.0F;
        this.addressY = this.screenHeight * y / 1280.0F;
    }

    /**
     * Returns the raw list so the anonymous delete callbacks can remove an overlay by reference.
     */
    public static ArrayList getStickerViews(Ash_Marc_EditorActivityNew ashMarcEditorActivityNew) {
        return ashMarcEditorActivityNew.stickerViews;
    }

    /**
     * Adds an empty FrameLayout of the given size to editorFrame before any overlay, so it is
     * drawn beneath them; onCreate passes the screen size.
     */
    public final void createStickerLayer(int width, int height) {
        this.stickerLayer = new FrameLayout(getApplicationContext());
        this.stickerLayer.setLayoutParams(new FrameLayout.LayoutParams(width, height));
        editorFrame.addView(this.stickerLayer);
    }

    /**
     * Scales the bitmap to fit inside maxWidth by maxHeight keeping its aspect ratio, with
     * truncating integer math. A 1000x500 image in 720x1280 becomes 720x360, and a 500x1000 image
     * becomes 640x1280.
     */
    public Bitmap scaleBitmapToFit(Bitmap bitmap, int maxWidth, int maxHeight) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // Wide images fit the width first; if the height then overflows, the width shrinks
        // instead: 1000x1000 in 720x600 first gets height 720, too tall, so width becomes
        // 720*600/720 = 600, giving 600x600.
        if (width >= height) {
            // landscape or square
            int scaledHeight = height * maxWidth / width;
            if (scaledHeight > maxHeight) {
                maxWidth = maxWidth * maxHeight / scaledHeight;
            } else {
                maxHeight = scaledHeight;
            }
        } else {
            // portrait
            int scaledWidth = width * maxHeight / height;
            if (scaledWidth > maxWidth) {
                maxHeight = maxHeight * maxWidth / scaledWidth;
            } else {
                maxWidth = scaledWidth;
            }
        }
        // true turns on filtering while scaling.
        return Bitmap.createScaledBitmap(bitmap, maxWidth, maxHeight, true);
    }

    /**
     * Clearing blurredBitmap first makes the check always pass, so each call builds a new
     * BlurHelper and blurs the unblurred backgroundBitmap with the argument 40; repeated taps give
     * the same blur rather than a stronger one.
     */
    public Bitmap createBlurredBackground() {
        this.blurredBitmap = null;
        if (this.blurredBitmap == null) {
            this.blurHelper = new BlurHelper(this);
            this.blurredBitmap = this.blurHelper.blur(this.backgroundBitmap, 40);
        }
        return this.blurredBitmap;
    }

    /**
     * Returns a folder named after the app under external storage, creating it if needed; if it
     * still cannot be created, the storage root itself is returned.
     */
    public final File getAppFolder() {
        File storageDir = Environment.getExternalStorageDirectory();
        if (storageDir == null) {
            return Environment.getExternalStorageDirectory();
        }
        File dir = new File(storageDir, this.folderName);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // The second mkdirs is a last attempt; only when the folder is still missing and that
        // attempt fails does the method fall back.
        return !dir.exists() && !dir.mkdirs() ? Environment.getExternalStorageDirectory() : dir;
    }

    /**
     * Opens folder/fileName from assets, decodes it and closes the stream; an open failure
     * propagates as IOException, and an undecodable file gives null.
     */
    public final Bitmap loadAssetBitmap(String folder, String fileName) throws IOException {
        InputStream stream = getAssets().open(folder + "/" + fileName);
        Bitmap decodeStream = BitmapFactory.decodeStream(stream);
        stream.close();
        return decodeStream;
    }

    /**
     * Each list object is created with the context before its static list is read; the entry at
     * templateIndex then supplies color, asset font and text size for one label. Color.parseColor
     * throws on an invalid color string, and each font must name an existing asset.
     */
    public final void applyTemplateStyles()
    {
        new BoyNameStyleList(getApplicationContext());
        new FontCatalog(getApplicationContext());
        new AddressStyleList(getApplicationContext());
        new TimeStyleList(getApplicationContext());
        new DateStyleList(getApplicationContext());
        this.boyNameStyle = BoyNameStyleList.styles.get(this.templateIndex);
        // The girl name is styled from the FontCatalog list's FontSpec, selected by the same
        // templateIndex as the other lists.
        this.girlNameStyle = FontCatalog.fonts.get(this.templateIndex);
        this.addressStyle = AddressStyleList.styles.get(this.templateIndex);
        this.timeStyle = TimeStyleList.styles.get(this.templateIndex);
        this.dateStyle = DateStyleList.styles.get(this.templateIndex);
        this.dateView.setTextColor(Color.parseColor(this.dateStyle.color));
        this.dateView.setTypeface(Typeface.createFromAsset(getAssets(), this.dateStyle.font));
        this.dateView.setTextSize(this.dateStyle.textSize);
        this.timeView.setTextColor(Color.parseColor(this.timeStyle.color));
        this.timeView.setTypeface(Typeface.createFromAsset(getAssets(), this.timeStyle.font));
        this.timeView.setTextSize(this.timeStyle.textSize);
        this.boyNameView.setTextColor(Color.parseColor(this.boyNameStyle.color));
        this.boyNameView.setTypeface(Typeface.createFromAsset(getAssets(), this.boyNameStyle.font));
        this.boyNameView.setTextSize(this.boyNameStyle.textSize);
        this.girlNameView.setTextColor(Color.parseColor(this.girlNameStyle.color));
        this.girlNameView.setTypeface(Typeface.createFromAsset(getAssets(), this.girlNameStyle.font));
        this.girlNameView.setTextSize(this.girlNameStyle.textSize);
        this.addressView.setTextColor(Color.parseColor(this.addressStyle.color));
        this.addressView.setTypeface(Typeface.createFromAsset(getAssets(), this.addressStyle.font));
        this.addressView.setTextSize(this.addressStyle.textSize);
    }

    /**
     * Copies editorContainer's drawing cache into a separate bitmap and then destroys the cache;
     * copying first keeps the returned bitmap valid after destroyDrawingCache.
     */
    public Bitmap captureCanvas() {
        this.editorContainer.postInvalidate();
        this.editorContainer.setDrawingCacheEnabled(true);
        this.editorContainer.buildDrawingCache();
        Bitmap b = Bitmap.createBitmap(this.editorContainer.getDrawingCache());
        this.editorContainer.destroyDrawingCache();
        return b;
    }


    /**
     * Adds the quote returned by request 2 as a text art with the next id and the template color;
     * tapping it brings it forward and records it without opening the text dialog.
     */
    public final void addTextFromIntent() {
        deselectChildren();
        clearEditSelection();
        textIdCounter++;
        newQuoteTextArt = new Ash_Marc_TextArt(this);
        newQuoteTextArt.setId(textIdCounter);
        newQuoteTextArt.setText(quoteText);
        newQuoteTextArt.setTextColor(colorPalette[templateIndex]);
        editorContainer.addView(newQuoteTextArt);
        newQuoteTextArt.setOnClickListener(new QuoteTextArtTapListener(newQuoteTextArt));
        newQuoteTextArt.setOnCloseListner(new Ash_Marc_TextArt.OnCloseListener() {
            @Override
            public void close() {

            }
        });
    }

    public class QuoteTextArtTapListener implements View.OnClickListener {
        public final Ash_Marc_TextArt view;
        public QuoteTextArtTapListener(Ash_Marc_TextArt ashMarcTextArt) {
            this.view = ashMarcTextArt;
        }
        @Override
        public void onClick(View view)
        {
            this.view.bringToFront();
            // This listener sets quoteTextArtTapped and lastTappedTextArt.
            // DefaultTextArtTapListener sets defaultTextArtTapped and focusedTextArt instead.
            // showTextInputDialog writes to focusedTextArt.
            Ash_Marc_EditorActivityNew.this.quoteTextArtTapped = true;
            Ash_Marc_EditorActivityNew.this.deselectChildren();
            setSelectedTextId(Ash_Marc_EditorActivityNew.this, this.view.getId());
            Ash_Marc_EditorActivityNew.lastTappedTextArt = this.view;
        }

    }

    public static int setSelectedTextId(Ash_Marc_EditorActivityNew ashMarcEditorActivityNew, int i) {
        ashMarcEditorActivityNew.selectedTextId = i;
        return i;
    }

    /**
     * Walks the direct children of editorContainer: clip arts hide their controls and text arts
     * are deselected, with the keyboard hidden after each text art. Each child is found again
     * through findViewById, which returns the first view in the window with that id, so ids must
     * be unique across the layout.
     */
    public void deselectChildren() {
        for (int i = 0; i < this.editorContainer.getChildCount(); i++) {
            if (this.editorContainer.getChildAt(i) instanceof Ash_Marc_ClipArt) {
                ((Ash_Marc_ClipArt) findViewById(this.editorContainer.getChildAt(i).getId())).hideControls();
            } else if (this.editorContainer.getChildAt(i) instanceof Ash_Marc_TextArt) {
                ((Ash_Marc_TextArt) findViewById(this.editorContainer.getChildAt(i).getId())).deselect();
                hideKeyboard(this);
            }
        }
    }

    /**
     * When nothing has focus getCurrentFocus returns null; that exception and any other are
     * swallowed, so the call then does nothing.
     */
    public static void hideKeyboard(Activity activity) {
        try {
            ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        } catch (Exception e) {
        }
    }

    /**
     * Builds two option sets: stickerOptions keeps images at their own size and loads without
     * delay, magazineOptions scales exactly to the target view; both cache in memory with 16-bit
     * ARGB_4444 bitmaps. magazineOptions becomes the loader default before the singleton is
     * initialized.
     */
    public final void initImageLoader() {
        DisplayImageOptions.Builder stickerBuilder = new DisplayImageOptions.Builder();
        stickerBuilder.cacheInMemory(true);
        stickerBuilder.imageScaleType(ImageScaleType.NONE);
        stickerBuilder.delayBeforeLoading(0);
        stickerBuilder.bitmapConfig(Bitmap.Config.ARGB_4444);
        stickerOptions = stickerBuilder.build();
        DisplayImageOptions.Builder magazineBuilder = new DisplayImageOptions.Builder();
        magazineBuilder.cacheInMemory(true);
        magazineBuilder.imageScaleType(ImageScaleType.EXACTLY);
        magazineBuilder.bitmapConfig(Bitmap.Config.ARGB_4444);
        magazineOptions = magazineBuilder.build();
        ImageLoaderConfiguration.Builder configBuilder = new ImageLoaderConfiguration.Builder(this);
        configBuilder.defaultDisplayImageOptions(magazineOptions);
        // Least recently used bitmaps go first once an eighth of the heap is taken.
        configBuilder.memoryCache(new LruMemoryCache((int) (Runtime.getRuntime().maxMemory() / 8)));
        ImageLoader.getInstance().init(configBuilder.build());
    }

    /**
     * Setup order matters: screen size is read before the folder, frame and styles use it,
     * editorFrame is found before createStickerLayer adds to it, and the five label TextViews are
     * found before applyTemplateStyles and loadTemplateData style and capture them.
     */
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_editor);
        // Ads start loading here so they can be ready when the quotes or Done buttons try to show
        // them.
        loadFirstInterstitialAd();
        loadSecondInterstitialAd();
        this.displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(this.displayMetrics);
        this.screenHeight = this.displayMetrics.heightPixels;
        this.screenWidth = this.displayMetrics.widthPixels;
        this.folderName = getResources().getString(R.string.app_name);
        this.photoDirectory = getAppFolder();
        this.editorContainer = findViewById(R.id.ll_container);
        new GestureDetector(this, new GestureListener());
        this.colorPanel = findViewById(R.id.pop_color);
        this.calendar = Calendar.getInstance();
        // The current time and date seed the pickers once; picks do not write back into these
        // fields.
        hourOfDay = this.calendar.get(Calendar.HOUR_OF_DAY);
        minuteOfHour = this.calendar.get(Calendar.MINUTE);
        this.year = this.calendar.get(Calendar.YEAR);
        this.currentMonth = this.calendar.get(Calendar.MONTH);
        this.dayOfMonth = this.calendar.get(Calendar.DAY_OF_MONTH);
        try {
            // The order of this list decides which background belongs to each templateIndex. If
            // listing fails, magazineNames stays null.
            this.magazineNames = getApplicationContext().getAssets().list("Magazine");
        } catch (IOException e1)
        {
            e1.printStackTrace();
        }
        editorFrame = findViewById(R.id.flEditor);
        createStickerLayer(this.screenWidth, this.screenHeight);
        initImageLoader();
        this.imageLoader = ImageLoader.getInstance();
        this.stickerItems.clear();
        this.stickerPaths = listAssetPaths("Sticker");
        for (String f : this.stickerPaths)
        {
            this.stickerItems.add(new StickerItem("assets://" + f, Boolean.TRUE));
        }
        File dir = new File(getFilesDir() + "Sticker");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // Created before loadTemplateData, whose delayed runnable appends the label overlays to
        // it.
        this.stickerViews = new ArrayList<>();
        this.photoImage = findViewById(R.id.ivPhotoImage);
        previewImage = findViewById(R.id.myimage);

        // Only the preview photo gets the drag, pinch and rotate handling of onTouch.
        previewImage.setOnTouchListener(this);
        this.framesButton = findViewById(R.id.btnFrames);
        this.addTextButton = findViewById(R.id.btnAddText);
        this.addStickersButton = findViewById(R.id.btnAddStickers);
        this.blurButton = findViewById(R.id.btnBlur);
        this.quotesButton = findViewById(R.id.btnQuotes);
        this.cameraButton = findViewById(R.id.btnCamera);
        this.galleryButton = findViewById(R.id.btnGallery);
        this.doneButton = findViewById(R.id.btnDone);
        this.dateView = findViewById(R.id.txt_date);
        this.timeView = findViewById(R.id.txt_time);
        this.boyNameView = findViewById(R.id.txt_boy_name);
        this.girlNameView = findViewById(R.id.txt_girl_name);
        this.addressView = findViewById(R.id.txt_addr);
        this.backButton = findViewById(R.id.btnback);
        this.backButton.setOnClickListener(new BackClickListener());
        this.stickerList = findViewById(R.id.stickerList);

        this.colorCancelButton = findViewById(R.id.color_cancle);
        this.colorOkButton = findViewById(R.id.color_ok);
        this.colorPicker = findViewById(R.id.picker);
        this.svBar = findViewById(R.id.svbar);
        this.opacityBar = findViewById(R.id.opacitybar);

        // The bars are attached before the color is set, and black matches the default of
        // selectedColor.
        this.colorPicker.addSVBar(this.svBar);
        this.colorPicker.addOpacityBar(this.opacityBar);
        this.colorPicker.setColor(Color.BLACK);
        this.colorPicker.setOldCenterColor(Color.BLACK);
        this.svBar.setColor(this.colorPicker.getColor());
        this.opacityBar.setColor(this.colorPicker.getColor());
        this.colorPicker.setOnColorChangedListener(new ColorChangeListener());
        this.colorOkButton.setOnClickListener(new ColorOkListener());
        this.colorCancelButton.setOnClickListener(new CloseColorPanelListener());

        // Styles must be applied before loadTemplateData, because the overlay positions come from
        // the style entries.
        applyTemplateStyles();
        loadTemplateData();

        this.cameraButton.setOnClickListener(new CameraClickListener());
        this.galleryButton.setOnClickListener(new PickImageClickListener());
        this.framesButton.setOnClickListener(new CardGridClickListener());
        this.quotesButton.setOnClickListener(new QuotesClickListener());
        this.stickerPanel = findViewById(R.id.stickerlay);
        this.addStickersButton.setOnClickListener(new StickerPanelOpenListener());
        // Closes the sticker panel, drops the tracked sticker text border, deselects text arts and
        // adds a placeholder text art.
        this.addTextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                stickerPanel.setVisibility(View.GONE);
                if (selectedStickerText != null) {
                    selectedStickerText.hideBorder();
                }
                selectedStickerText = null;
                deselectChildren();
                triggerDefaultTextArt(Ash_Marc_EditorActivityNew.this);
            }
        });

        // Asks for confirmation; only yes replaces the background ImageView with a fresh blur, and
        // no leaves it unchanged.
        this.blurButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                stickerPanel.setVisibility(View.GONE);

                AlertDialog.Builder builder = new AlertDialog.Builder(Ash_Marc_EditorActivityNew.this);
                builder.setMessage("Are you sure,You wanted to make decision");
                builder.setPositiveButton("yes", new YesListener());

                builder.setNegativeButton("No", new NoListener());
                AlertDialog d = builder.create();
                d.show();
            }
            public class NoListener implements DialogInterface.OnClickListener {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {

                }
            }
            public class YesListener implements DialogInterface.OnClickListener {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    photoImage.setImageBitmap(createBlurredBackground());

                }
            }
        });

        // Every edit mode is switched off first, so selection borders and handles are not part of
        // the captured image. On success the viewer gets the saved path and "go" = "main", this
        // activity finishes and the second interstitial is shown if ready; on failure a toast
        // appears and editing continues.
        this.doneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                deselectChildren();

                if (getSelectedDateSticker(Ash_Marc_EditorActivityNew.this) != null) {
                    getSelectedDateSticker(Ash_Marc_EditorActivityNew.this).setInEdit(false);
                }
                if (Ash_Marc_EditorActivityNew.getSelectedStickerViews() != null) {
                    Ash_Marc_EditorActivityNew.getSelectedStickerViews().setInEdit(false);
                }
                clearEditSelection();
                if (getSelectedTimeSticker(Ash_Marc_EditorActivityNew.this) != null) {
                    getSelectedTimeSticker(Ash_Marc_EditorActivityNew.this).setInEdit(false);
                }
                stickerPanel.setVisibility(View.GONE);

                if (activeStickerText != null) {
                    activeStickerText.hideBorder();
                }
                if (triggerSaveImage(Ash_Marc_EditorActivityNew.this))
                {
                    Toast.makeText(getApplicationContext(), "Image Saved in " + folderName, Toast.LENGTH_SHORT).show();
                    Intent viewImageIntent = new Intent(Ash_Marc_EditorActivityNew.this, Ash_Marc_ViewImage.class);
                    viewImageIntent.putExtra("ImagePath", savedPath);
                    viewImageIntent.putExtra("go", "main");
                    startActivity(viewImageIntent);
                    finish();
                    triggerSecondInterstitial(Ash_Marc_EditorActivityNew.this);
                } else {
                    Toast.makeText(getApplicationContext(), "Error in Image Saved ", Toast.LENGTH_SHORT).show();
                }
            }
        });
        // A tap on the container itself shows a short toast and drops every edit selection.
        this.editorContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Toast.makeText(getApplicationContext(), "Hllo", 2000).show();
                clearEditSelection();
            }
        });
    }

    /**
     * Leaves for the details screen, like onBackPressed but without calling super first.
     */
    public class BackClickListener implements View.OnClickListener
    {
        @Override
        public void onClick(View v) {
            startActivity(new Intent(Ash_Marc_EditorActivityNew.this, Ash_Marc_Details_Activity.class));
            finish();
        }
    }


    /**
     * Records every picker change; nothing is recolored until the OK button runs ColorOkListener.
     */
    public class ColorChangeListener implements ColorPicker.OnColorChangedListener {
        @Override
        public void onColorChanged(int color) {
            selectedColor = color;

        }
    }

    /**
     * Hides the panel and recolors one overlay from its last captured bitmap using selectedColor;
     * pendingStickerType picks which, compared ignoring case, so "ng" also selects the boy name
     * overlay.
     */
    public class ColorOkListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            colorPanel.setVisibility(View.GONE);
            Ash_Marc_Sticker_Add ashMarcStickerAdd;
            Bitmap bitmap;
            if (pendingStickerType.equalsIgnoreCase("NG"))
            {
                ashMarcStickerAdd = boyNameSticker;
                bitmap = boyNameBitmap;
            } else if (pendingStickerType.equalsIgnoreCase("B"))
            {
                ashMarcStickerAdd = girlNameSticker;
                bitmap = girlNameBitmap;
            } else if (pendingStickerType.equalsIgnoreCase("A"))
            {
                ashMarcStickerAdd = addressSticker;
                bitmap = addressBitmap;
            } else if (pendingStickerType.equalsIgnoreCase("D")) {
                ashMarcStickerAdd = dateSticker;
                bitmap = dateBitmap;
            } else if (!pendingStickerType.equalsIgnoreCase("T")) {
                return;
            } else {
                ashMarcStickerAdd = timeSticker;
                bitmap = timeBitmap;
            }
            ashMarcStickerAdd.setBitmapColor(bitmap, selectedColor);
        }
    }


    /**
     * Midpoint of the first two pointers: (100,200) and (300,400) give (200,300).
     */
    public final void computeMidPoint(PointF point, MotionEvent event) {
        point.set((event.getX(0) + event.getX(1)) / 2, (event.getY(0) + event.getY(1)) / 2);
    }

    /**
     * Straight-line distance between the first two pointers: (0,0) and (30,40) give 50.
     */
    public final float computeFingerSpacing(MotionEvent event) {
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(x * x + y * y);
    }

    /**
     * Starts the camera capture under request 3, handled in onActivityResult.
     */
    public class CameraClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            stickerPanel.setVisibility(View.GONE);
            startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), 3);
        }
    }

    /**
     * Picks from the external image collection under request 4; the returned URI is decoded with
     * getBitmapFromUri.
     */
    public class PickImageClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            stickerPanel.setVisibility(View.GONE);
            Intent pickIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            pickIntent.setType("image/*");
            startActivityForResult(pickIntent, 4);
        }
    }

    /**
     * Opens the template grid under request 7; its returned position drives the full restyle and
     * overlay rebuild.
     */
    public class CardGridClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            stickerPanel.setVisibility(View.GONE);
            startActivityForResult(new Intent(getApplicationContext(), Ash_Marc_CardGridActivity.class), 7);
        }
    }

    /**
     * Opens the quotes screen under request 2 and right after tries to show the first
     * interstitial.
     */
    public class QuotesClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            stickerPanel.setVisibility(View.GONE);
            startActivityForResult(new Intent(getApplicationContext(), Ash_Marc_Quotes.class), 2);
            triggerFirstInterstitial(Ash_Marc_EditorActivityNew.this);
        }
    }

    /**
     * Decodes the full image behind the URI through the content resolver; an IOException reaches
     * the caller, which catches it.
     */
    public Bitmap getBitmapFromUri(Uri uri) throws IOException {
        return MediaStore.Images.Media.getBitmap(getContentResolver(), uri);
    }

    /**
     * Adapter over stickerItems for the horizontal sticker list; each cell is a square one fifth
     * of the screen width, so a 1080 px wide screen gives 216 px cells.
     */
    public class StickerAdapter extends BaseAdapter {

        public Activity activity;

        public LayoutInflater inflater = null;
        public int itemSize;

        public StickerAdapter(Activity activity) {
            this.activity = activity;
            this.inflater = this.activity.getLayoutInflater();
            this.itemSize = this.activity.getResources().getDisplayMetrics().widthPixels / 5;
        }


        @Override
        public int getCount() {
            return stickerItems.size();
        }


        @Override
        public Object getItem(int position) {
            return stickerItems.get(position);
        }


        @Override
        public long getItemId(int position) {
            return position;
        }


        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            StickerViewHolder viewHolder;
            // New rows are inflated once and tagged with their holder; recycled rows reuse it, so
            // lookups and layout params run only on inflation.
            if (convertView == null) {
                viewHolder = new StickerViewHolder();
                convertView = this.inflater.inflate(R.layout.sub_sticker_imge_raw, null);
                viewHolder.borderLayout = convertView.findViewById(R.id.ll_border);
                viewHolder.imageView = convertView.findViewById(R.id.ivpip_tiny);
                viewHolder.borderLayout.setLayoutParams(new FrameLayout.LayoutParams(this.itemSize, this.itemSize));
                viewHolder.imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (StickerViewHolder) convertView.getTag();
            }


            StickerItem item = stickerItems.get(position);

            // Asset entries load at their own size with stickerOptions; other entries use
            // magazineOptions, which scales exactly to the view.
            if (item.isAsset) {
                getImageLoader(Ash_Marc_EditorActivityNew.this).displayImage(item.path, new ImageViewAware(viewHolder.imageView), stickerOptions);
            } else {
                getImageLoader(Ash_Marc_EditorActivityNew.this).displayImage(item.path, new ImageViewAware(viewHolder.imageView), magazineOptions);
            }
            return convertView;
        }
        public class StickerViewHolder {
            public ImageView imageView;
            public LinearLayout borderLayout;
        }
    }

    /**
     * Consumes single taps; onCreate creates a GestureDetector with it.
     */
    public class GestureListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            return true;
        }
    }

    /**
     * Shows the panel, builds a new adapter on every open and makes this activity the item click
     * handler, which leads to onItemClick.
     */
    public class StickerPanelOpenListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {

            stickerPanel.setVisibility(View.VISIBLE);
            stickerAdapter = Ash_Marc_EditorActivityNew.this.new StickerAdapter(Ash_Marc_EditorActivityNew.this);
            stickerList.setAdapter(stickerAdapter);
            stickerList.setOnItemClickListener(Ash_Marc_EditorActivityNew.this);
        }
    }

    public class CloseColorPanelListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            colorPanel.setVisibility(View.GONE);
        }
    }

    /**
     * Lists an asset folder and prefixes each name with the folder, so "Sticker" with entry
     * "a.png" gives "Sticker/a.png"; the array returned by getAssets().list is changed in place.
     */
    public final String[] listAssetPaths(String path) {
        String[] list = null;
        try {
            list = getAssets().list(path);
        } catch (IOException e) {
            e.printStackTrace();
        }
        for (int i = 0; i < list.length; i++) {
            list[i] = path + "/" + list[i];
        }
        return list;
    }

    /**
     * The static trigger, setter and getter helpers from here on forward to the named instance
     * method or field of the given activity; the anonymous listeners above call them with
     * Ash_Marc_EditorActivityNew.this.
     */
    public static void triggerAddAddressSticker(Ash_Marc_EditorActivityNew ashMarcEditorActivityNew, Bitmap bitmap) {
        ashMarcEditorActivityNew.addAddressSticker(bitmap);
    }

    public static void triggerAddGirlNameSticker(Ash_Marc_EditorActivityNew ashMarcEditorActivityNew, Bitmap bitmap) {
        ashMarcEditorActivityNew.addGirlNameSticker(bitmap);
    }

    public static void triggerAddBoyNameSticker(Ash_Marc_EditorActivityNew ashMarcEditorActivityNew, Bitmap bitmap) {
        ashMarcEditorActivityNew.addBoyNameSticker(bitmap);
    }

    public static void triggerAddTimeSticker(Ash_Marc_EditorActivityNew ashMarcEditorActivityNew, Bitmap bitmap) {
        ashMarcEditorActivityNew.addTimeSticker(bitmap);
    }

    public static Ash_Marc_Sticker_Add setSelectedAddressSticker(Ash_Marc_EditorActivityNew ashMarcEditorActivityNew, Ash_Marc_Sticker_Add ashMarcStickerAdd) {
        ashMarcEditorActivityNew.selectedAddressSticker = ashMarcStickerAdd;
        return ashMarcStickerAdd;
    }

    public static Ash_Marc_Sticker_Add setSelectedGirlNameSticker(Ash_Marc_EditorActivityNew ashMarcEditorActivityNew, Ash_Marc_Sticker_Add ashMarcStickerAdd) {
        ashMarcEditorActivityNew.selectedGirlNameSticker = ashMarcStickerAdd;
        return ashMarcStickerAdd;
    }

    public static Ash_Marc_Sticker_Add getSelectedAddressSticker(Ash_Marc_EditorActivityNew ashMarcEditorActivityNew) {
        return ashMarcEditorActivityNew.selectedAddressSticker;
    }

    public static Ash_Marc_Sticker_Add getSelectedGirlNameSticker(Ash_Marc_EditorActivityNew ashMarcEditorActivityNew) {
        return ashMarcEditorActivityNew.selectedGirlNameSticker;
    }

    public static ImageLoader getImageLoader(Ash_Marc_EditorActivityNew ashMarcEditorActivityNew) {
        return ashMarcEditorActivityNew.imageLoader;
    }

    public static Ash_Marc_Sticker_Add setSelectedBoyNameSticker(Ash_Marc_EditorActivityNew ashMarcEditorActivityNew, Ash_Marc_Sticker_Add ashMarcStickerAdd) {
        ashMarcEditorActivityNew.selectedBoyNameSticker = ashMarcStickerAdd;
        return ashMarcStickerAdd;
    }

    public static Ash_Marc_Sticker_Add getSelectedBoyNameSticker(Ash_Marc_EditorActivityNew ashMarcEditorActivityNew) {
        return ashMarcEditorActivityNew.selectedBoyNameSticker;
    }

    public static int getTemplateIndex(Ash_Marc_EditorActivityNew ashMarcEditorActivityNew) {
        return ashMarcEditorActivityNew.templateIndex;
    }

    public static String[] getMagazineNames(Ash_Marc_EditorActivityNew ashMarcEditorActivityNew) {
        return ashMarcEditorActivityNew.magazineNames;
    }

    /**
     * Creates and starts loading the first interstitial with the placement id from string
     * resources; the listener ignores every callback, so readiness is checked only at show time.
     */
    public void loadFirstInterstitialAd() {
        this.firstInterstitialAd = new InterstitialAd(this, getResources().getString(R.string.fbintertital1));
        this.firstInterstitialAd.loadAd(this.firstInterstitialAd.buildLoadAdConfig().withAdListener(new InterstitialAdListener() {
            @Override
            public void onError(Ad ad, AdError error) {
            }

            @Override
            public void onAdLoaded(Ad ad) {
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }

            @Override
            public void onInterstitialDisplayed(Ad ad) {
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
            }


        }).build());
    }

    public static void triggerFirstInterstitial(Ash_Marc_EditorActivityNew ashMarcEditorActivityNew) {
        ashMarcEditorActivityNew.showFirstInterstitialAd();
    }

    /**
     * Shows the ad only when it has loaded and is not invalidated; otherwise the call does
     * nothing.
     */
    public final void showFirstInterstitialAd() {
        if (this.firstInterstitialAd != null && this.firstInterstitialAd.isAdLoaded()) {
            if (!this.firstInterstitialAd.isAdInvalidated()) {
                this.firstInterstitialAd.show();
            }
        }
    }


    /**
     * Same loading setup as the first interstitial, with its own resource id; it is shown after a
     * successful save.
     */
    public void loadSecondInterstitialAd() {
        this.secondInterstitialAd = new InterstitialAd(this, getResources().getString(R.string.fbintertital3));
        this.secondInterstitialAd.loadAd(this.secondInterstitialAd.buildLoadAdConfig().withAdListener(new InterstitialAdListener() {
            @Override
            public void onError(Ad ad, AdError error) {
            }

            @Override
            public void onAdLoaded(Ad ad) {
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }

            @Override
            public void onInterstitialDisplayed(Ad ad) {
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
            }


        }).build());
    }

    public static void triggerSecondInterstitial(Ash_Marc_EditorActivityNew ashMarcEditorActivityNew) {
        ashMarcEditorActivityNew.showSecondInterstitialAd();
    }

    public final void showSecondInterstitialAd() {
        if (this.secondInterstitialAd != null && this.secondInterstitialAd.isAdLoaded()) {
            if (!this.secondInterstitialAd.isAdInvalidated()) {
                this.secondInterstitialAd.show();
            }
        }
    }

    /**
     * Opens a dialog from custom_dialog. Done with empty text shows a toast and keeps the old
     * text; any other text, whitespace included, goes to CardContent.text and to whatever
     * focusedTextArt is when Done is pressed.
     */
    public void showTextInputDialog() {
        AlertDialog.Builder dialog1 = new AlertDialog.Builder(this);
        View view = getLayoutInflater().inflate(R.layout.custom_dialog, null);
        dialog1.setView(view);
        final EditText edt = view.findViewById(R.id.edit1);
        dialog1.setMessage("Enter text below");
        dialog1.setPositiveButton("Done", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                String text = edt.getText().toString();
                if (text.equalsIgnoreCase("")) {
                    Toast.makeText(Ash_Marc_EditorActivityNew.this, "Please Wtite Text!", 2000).show();
                }
                else {
                    CardContent.text = text;
                    focusedTextArt.setText(text);
                }
            }
        });
        AlertDialog alertDialog = dialog1.create();
        alertDialog.show();
    }

    /**
     * Fills the five labels from CardContent with placeholders for missing values, then after 500
     * ms captures each label into an overlay, as the template change does, and starts the
     * background load. Date, time and names treat null as missing; the address treats only an
     * empty string as missing and must be non-null.
     */
    public void loadTemplateData() {
        removeStickerViews();
        if (CardContent.date == null) {
            dateView.setText("Date");
        } else {
            dateView.setText(CardContent.date);
        }
        if (CardContent.time == null) {
            timeView.setText("Time");
        } else {
            timeView.setText(CardContent.time);
        }
        if (!(CardContent.boyName == null)) {
            boyNameView.setText(CardContent.boyName);
        } else {
            // The embedded newline puts the placeholder on two lines, and the captured bitmap
            // keeps that shape.
            boyNameView.setText(" His \nName");
        }
        if (!(CardContent.girlName == null)) {
            girlNameView.setText(CardContent.girlName);
        } else {
            girlNameView.setText(" Her \nName");
        }
        // matches("") is true only for an empty string, so whitespace is shown as is.
        if (CardContent.address.matches("")) {
            addressView.setText("Address");
        } else {
            addressView.setText(CardContent.address);
        }
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                dateView.setDrawingCacheEnabled(true);
                dateBitmap = Bitmap.createBitmap(dateView.getDrawingCache());
                triggerAddDateSticker(Ash_Marc_EditorActivityNew.this, dateBitmap);
                dateView.setDrawingCacheEnabled(false);
                timeView.setDrawingCacheEnabled(true);
                timeBitmap = Bitmap.createBitmap(timeView.getDrawingCache());
                triggerAddTimeSticker(Ash_Marc_EditorActivityNew.this, timeBitmap);
                timeView.setDrawingCacheEnabled(false);
                boyNameView.setDrawingCacheEnabled(true);
                boyNameBitmap = Bitmap.createBitmap(boyNameView.getDrawingCache());
                triggerAddBoyNameSticker(Ash_Marc_EditorActivityNew.this, boyNameBitmap);
                boyNameView.setDrawingCacheEnabled(false);
                girlNameView.setDrawingCacheEnabled(true);
                girlNameBitmap = Bitmap.createBitmap(girlNameView.getDrawingCache());
                triggerAddGirlNameSticker(Ash_Marc_EditorActivityNew.this, girlNameBitmap);
                girlNameView.setDrawingCacheEnabled(false);
                addressView.setDrawingCacheEnabled(true);
                addressBitmap = Bitmap.createBitmap(addressView.getDrawingCache());
                triggerAddAddressSticker(Ash_Marc_EditorActivityNew.this, addressBitmap);
                addressView.setDrawingCacheEnabled(false);
                clearEditSelection();
            }
        }, 500L);
        loadMagazineBackground();
    }

    /**
     * Shows a non-cancelable progress dialog, decodes the asset at magazineNames[templateIndex]
     * from the Magazine folder on a background thread and scales it to fit the screen; on the UI
     * thread it then shows the bitmap stretched in photoImage and resizes editorFrame to its size,
     * centered.
     */
    public final void loadMagazineBackground() {
        new AsyncTask<Void, Void, Void>() {
            public ProgressDialog progDialog;
            @Override
            protected void onPreExecute() {
                this.progDialog = new ProgressDialog(Ash_Marc_EditorActivityNew.this);
                this.progDialog.setMessage("Loading...");
                this.progDialog.setCanceledOnTouchOutside(false);
                this.progDialog.setCancelable(false);
                this.progDialog.show();
            }
            @Override
            protected Void doInBackground(Void... arg) {
                // try-with-resources closes the asset stream; an IOException is printed and
                // backgroundBitmap keeps its previous value.
                try (InputStream stream = getApplicationContext().getAssets().open("Magazine/" + getMagazineNames(Ash_Marc_EditorActivityNew.this)[getTemplateIndex(Ash_Marc_EditorActivityNew.this)])) {
                    backgroundBitmap = BitmapFactory.decodeStream(stream);
                    backgroundBitmap = scaleBitmapToFit(backgroundBitmap, screenWidth, screenHeight);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                return null;
            }
            @Override
            protected void onPostExecute(Void result) {
                photoImage.setScaleType(ImageView.ScaleType.FIT_XY);
                photoImage.setImageBitmap(backgroundBitmap);
                // Sizing editorFrame to the scaled bitmap, for example 720x360 for a 1000x500
                // asset on a 720x1280 screen, keeps the frame to the visible card.
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(backgroundBitmap.getWidth(), backgroundBitmap.getHeight());
                layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                editorFrame.setLayoutParams(layoutParams);
                // The dialog is dismissed only here, so the screen stays blocked until the
                // background has been shown.
                this.progDialog.dismiss();
            }
        }.execute();
    }
}
