/*
 * Static fields shared by every screen in the process; a value stays until the next write replaces
 * it.
 */
package unnamed;

import android.graphics.Bitmap;

/**
 * The card details typed on the start screen and read by the editor. A null name, date or time
 * shows the editor's placeholder; the address is never null, "" shows its placeholder.
 */
public class CardContent {
    public static Bitmap photo;
    public static String text, date, time, boyName, girlName;
    public static String address = "";
}
