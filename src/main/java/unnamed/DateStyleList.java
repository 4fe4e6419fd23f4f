/*
 * Builds the date's style for each template into a static list that callers read by template
 * index. styles stays null until the first construction.
 */
package unnamed;

import android.content.Context;

import java.util.ArrayList;

/**
 * The date: below the names. One entry per template, in FontCatalog's order and with its fonts;
 * positions are on a 720x1280 card. Like FontCatalog, each construction replaces the shared static
 * list.
 */
public class DateStyleList {
    public static ArrayList<DateStyle> styles;

    public DateStyleList(Context context) {
        styles = new ArrayList<>();
        // Every date uses size 25. Its colour is the one the time and address use on the same
        // template, and its x is also the time's x.
        styles.add(new DateStyle(300, 613, "#333333", "fonts/01-airstreamnf_A.ttf", 25));
        styles.add(new DateStyle(341, 686, "#333333", "fonts/02-AveFedan_PERSONAL_USE_4.ttf", 25));
        styles.add(new DateStyle(126, 680, "#333333", "fonts/03-AndadaSC-Regular_1.otf", 25));
        styles.add(new DateStyle(60, 745, "#333333", "fonts/04-BauhausC-Light_1.otf", 25));
        styles.add(new DateStyle(132, 719, "#ffffff", "fonts/05-BOD_R_B.TTF", 25));
        styles.add(new DateStyle(315, 680, "#333333", "fonts/06-AlexBrush-Regular_4.ttf", 25));
        // The 7th template places the date highest, at 522 of 1280, matching his name there at
        // 122.
        styles.add(new DateStyle(295, 522, "#ffffff", "fonts/07-Filxgirl_3.TTF", 25));
        styles.add(new DateStyle(80, 740, "#ffffff", "fonts/08-Futura Bk BT.ttf", 25));
        styles.add(new DateStyle(280, 754, "#333333", "fonts/09-MeriendaOne-Regular.ttf", 25));
        styles.add(new DateStyle(250, 730, "#ffffff", "fonts/10-BOD_R_B.TTF", 25));
        styles.add(new DateStyle(330, 727, "#333333", "fonts/11-font373_1.ttf", 25));
        styles.add(new DateStyle(316, 680, "#ffffff", "fonts/12-Gabriola_5.ttf", 25));
        styles.add(new DateStyle(132, 770, "#333333", "fonts/13-HFF Ribbon_1.ttf", 25));
        styles.add(new DateStyle(248, 680, "#ffffff", "fonts/14-HoboStd.otf", 25));
        styles.add(new DateStyle(322, 750, "#ffffff", "fonts/15-Roboto-Regular.ttf", 25));
        styles.add(new DateStyle(260, 730, "#333333", "fonts/16-iskpota_5.ttf", 25));
        styles.add(new DateStyle(130, 700, "#ffffff", "fonts/17-LCALLIG_3.TTF", 25));
        // On the 18th template the date is lowest, at 870; time and address follow at 970 and
        // 1110, keeping the 100 and 240 gaps.
        styles.add(new DateStyle(280, 870, "#333333", "fonts/18-himalaya_7.ttf", 25));
        styles.add(new DateStyle(141, 793, "#ffffff", "fonts/19-PRISTINA.TTF", 25));
        styles.add(new DateStyle(173, 710, "#ffffff", "fonts/20-leelawad_3.ttf", 25));
    }
}
