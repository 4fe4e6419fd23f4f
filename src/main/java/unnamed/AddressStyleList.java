/*
 * Builds the address style for each template into a static list that callers read by template
 * index. styles stays null until the constructor first runs.
 */
package unnamed;

import android.content.Context;

import java.util.ArrayList;

/**
 * The address: near the foot of the card. One entry per template, in FontCatalog's order and with
 * its fonts; positions are on a 720x1280 card. Like FontCatalog, each construction replaces the
 * shared static list.
 */
public class AddressStyleList {
    public static ArrayList<AddressStyle> styles;

    public AddressStyleList(Context context) {
        styles = new ArrayList<>();
        // Every entry is at x 80 with size 22. Its y is always 240 below DateStyleList's y for the
        // same template, for example 613 + 240 = 853 here, and its colour matches that template's
        // date and time.
        styles.add(new AddressStyle(80, 853, "#333333", "fonts/01-airstreamnf_A.ttf", 22));
        styles.add(new AddressStyle(80, 926, "#333333", "fonts/02-AveFedan_PERSONAL_USE_4.ttf", 22));
        styles.add(new AddressStyle(80, 920, "#333333", "fonts/03-AndadaSC-Regular_1.otf", 22));
        styles.add(new AddressStyle(80, 985, "#333333", "fonts/04-BauhausC-Light_1.otf", 22));
        // White on this template, as on the 7th, 8th, 10th, 12th, 14th, 15th, 17th, 19th and 20th;
        // the rest use #333333.
        styles.add(new AddressStyle(80, 959, "#ffffff", "fonts/05-BOD_R_B.TTF", 22));
        styles.add(new AddressStyle(80, 920, "#333333", "fonts/06-AlexBrush-Regular_4.ttf", 22));
        styles.add(new AddressStyle(80, 762, "#ffffff", "fonts/07-Filxgirl_3.TTF", 22));
        styles.add(new AddressStyle(80, 980, "#ffffff", "fonts/08-Futura Bk BT.ttf", 22));
        styles.add(new AddressStyle(80, 994, "#333333", "fonts/09-MeriendaOne-Regular.ttf", 22));
        styles.add(new AddressStyle(80, 970, "#ffffff", "fonts/10-BOD_R_B.TTF", 22));
        styles.add(new AddressStyle(80, 967, "#333333", "fonts/11-font373_1.ttf", 22));
        styles.add(new AddressStyle(80, 920, "#ffffff", "fonts/12-Gabriola_5.ttf", 22));
        styles.add(new AddressStyle(80, 1010, "#333333", "fonts/13-HFF Ribbon_1.ttf", 22));
        styles.add(new AddressStyle(80, 920, "#ffffff", "fonts/14-HoboStd.otf", 22));
        styles.add(new AddressStyle(80, 990, "#ffffff", "fonts/15-Roboto-Regular.ttf", 22));
        styles.add(new AddressStyle(80, 970, "#333333", "fonts/16-iskpota_5.ttf", 22));
        styles.add(new AddressStyle(80, 940, "#ffffff", "fonts/17-LCALLIG_3.TTF", 22));
        // The lowest value in the set, 1110 of 1280, on the 18th template, whose date and time
        // also sit lowest.
        styles.add(new AddressStyle(80, 1110, "#333333", "fonts/18-himalaya_7.ttf", 22));
        styles.add(new AddressStyle(80, 1033, "#ffffff", "fonts/19-PRISTINA.TTF", 22));
        styles.add(new AddressStyle(80, 950, "#ffffff", "fonts/20-leelawad_3.ttf", 22));
    }
}
