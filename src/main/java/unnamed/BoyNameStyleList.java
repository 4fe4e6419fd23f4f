/*
 * Fills a static list with his name's style for each template, indexed by template number. styles
 * stays null until the constructor first runs.
 */
package unnamed;

import android.content.Context;

import java.util.ArrayList;

/**
 * His name: above her name, in her colour and size. One entry per template, in FontCatalog's order
 * and with its fonts; positions are on a 720x1280 card. Like FontCatalog, each construction
 * replaces the shared static list.
 */
public class BoyNameStyleList {
    public static ArrayList<BoyNameStyle> styles;

    public BoyNameStyleList(Context context) {
        styles = new ArrayList<>();
        // Sizes range from 25 to 40 across templates, unlike the fixed 25 of date and time. Each y
        // is 400 above DateStyleList's y for the same template, for example 213 + 400 = 613. Each
        // x is 120 right of the date's, except on the fourth template.
        styles.add(new BoyNameStyle(420, 213, "#d20907", "fonts/01-airstreamnf_A.ttf", 35));
        styles.add(new BoyNameStyle(461, 286, "#3a9a46", "fonts/02-AveFedan_PERSONAL_USE_4.ttf", 30));
        styles.add(new BoyNameStyle(246, 280, "#f10f08", "fonts/03-AndadaSC-Regular_1.otf", 30));
        // On this fourth template the date sits at x 60, which is 90 left of this x rather than
        // 120.
        styles.add(new BoyNameStyle(150, 345, "#244200", "fonts/04-BauhausC-Light_1.otf", 40));
        styles.add(new BoyNameStyle(252, 319, "#e7e2b5", "fonts/05-BOD_R_B.TTF", 30));
        styles.add(new BoyNameStyle(435, 280, "#000000", "fonts/06-AlexBrush-Regular_4.ttf", 29));
        styles.add(new BoyNameStyle(415, 122, "#e8c170", "fonts/07-Filxgirl_3.TTF", 30));
        styles.add(new BoyNameStyle(200, 340, "#d2910e", "fonts/08-Futura Bk BT.ttf", 35));
        styles.add(new BoyNameStyle(400, 354, "#eb6566", "fonts/09-MeriendaOne-Regular.ttf", 30));
        styles.add(new BoyNameStyle(370, 330, "#debc94", "fonts/10-BOD_R_B.TTF", 30));
        styles.add(new BoyNameStyle(450, 327, "#8a5011", "fonts/11-font373_1.ttf", 25));
        styles.add(new BoyNameStyle(436, 280, "#dfb334", "fonts/12-Gabriola_5.ttf", 35));
        styles.add(new BoyNameStyle(252, 370, "#613314", "fonts/13-HFF Ribbon_1.ttf", 40));
        styles.add(new BoyNameStyle(368, 280, "#ea93a6", "fonts/14-HoboStd.otf", 35));
        styles.add(new BoyNameStyle(442, 350, "#f0d402", "fonts/15-Roboto-Regular.ttf", 25));
        styles.add(new BoyNameStyle(380, 330, "#088e91", "fonts/16-iskpota_5.ttf", 25));
        styles.add(new BoyNameStyle(250, 300, "#ea8490", "fonts/17-LCALLIG_3.TTF", 30));
        styles.add(new BoyNameStyle(400, 470, "#17a2a3", "fonts/18-himalaya_7.ttf", 35));
        styles.add(new BoyNameStyle(261, 393, "#f8da9b", "fonts/19-PRISTINA.TTF", 35));
        // White only on the 20th template; the fonts match the date, time and address entries at
        // the same index.
        styles.add(new BoyNameStyle(293, 310, "#ffffff", "fonts/20-leelawad_3.ttf", 35));
    }
}
