/*
 * Builds the time's style for each template into a static list that callers read by template
 * index. styles stays null until the first construction.
 */
package unnamed;

import android.content.Context;

import java.util.ArrayList;

/**
 * The time: below the date. One entry per template, in FontCatalog's order and with its fonts;
 * positions are on a 720x1280 card. Like FontCatalog, each construction replaces the shared static
 * list.
 */
public class TimeStyleList {
    public static ArrayList<TimeStyle> styles;

    public TimeStyleList(Context context) {
        styles = new ArrayList<>();
        // Each entry copies the date's x, its colour and size 25 for the same template, and sits
        // 100 below it: 613 + 100 = 713 here. That gap holds only if this line moves whenever the
        // date line does.
        styles.add(new TimeStyle(300, 713, "#333333", "fonts/01-airstreamnf_A.ttf", 25));
        styles.add(new TimeStyle(341, 786, "#333333", "fonts/02-AveFedan_PERSONAL_USE_4.ttf", 25));
        styles.add(new TimeStyle(126, 780, "#333333", "fonts/03-AndadaSC-Regular_1.otf", 25));
        styles.add(new TimeStyle(60, 845, "#333333", "fonts/04-BauhausC-Light_1.otf", 25));
        styles.add(new TimeStyle(132, 819, "#ffffff", "fonts/05-BOD_R_B.TTF", 25));
        styles.add(new TimeStyle(315, 780, "#333333", "fonts/06-AlexBrush-Regular_4.ttf", 25));
        styles.add(new TimeStyle(295, 622, "#ffffff", "fonts/07-Filxgirl_3.TTF", 25));
        styles.add(new TimeStyle(80, 840, "#ffffff", "fonts/08-Futura Bk BT.ttf", 25));
        styles.add(new TimeStyle(280, 854, "#333333", "fonts/09-MeriendaOne-Regular.ttf", 25));
        styles.add(new TimeStyle(250, 830, "#ffffff", "fonts/10-BOD_R_B.TTF", 25));
        styles.add(new TimeStyle(330, 827, "#333333", "fonts/11-font373_1.ttf", 25));
        styles.add(new TimeStyle(316, 780, "#ffffff", "fonts/12-Gabriola_5.ttf", 25));
        styles.add(new TimeStyle(132, 870, "#333333", "fonts/13-HFF Ribbon_1.ttf", 25));
        styles.add(new TimeStyle(248, 780, "#ffffff", "fonts/14-HoboStd.otf", 25));
        styles.add(new TimeStyle(322, 850, "#ffffff", "fonts/15-Roboto-Regular.ttf", 25));
        styles.add(new TimeStyle(260, 830, "#333333", "fonts/16-iskpota_5.ttf", 25));
        styles.add(new TimeStyle(130, 800, "#ffffff", "fonts/17-LCALLIG_3.TTF", 25));
        // The 18th template's time, at 970, is the lowest; its address sits 140 further down, at
        // 1110.
        styles.add(new TimeStyle(280, 970, "#333333", "fonts/18-himalaya_7.ttf", 25));
        styles.add(new TimeStyle(141, 893, "#ffffff", "fonts/19-PRISTINA.TTF", 25));
        styles.add(new TimeStyle(173, 810, "#ffffff", "fonts/20-leelawad_3.ttf", 25));
    }
}
