/*
 * Builds a fixed list of twenty font entries into a static list that any code reading
 * FontCatalog.fonts shares. The list is only filled by constructing a FontCatalog.
 */
package unnamed;

import android.content.Context;

import java.util.ArrayList;

public class FontCatalog {
    /**
     * Null until the first FontCatalog is constructed. Each construction replaces it with a new
     * list, so references taken earlier still point to the old one.
     */
    public static ArrayList<FontSpec> fonts;

    public  FontCatalog(Context context){
        fonts = new ArrayList<>();
        // Each entry passes two ints, a #rrggbb colour string, a path under fonts/ and a final
        // int. List index i holds the file numbered i+1.
        fonts.add(new FontSpec(420, 383, "#d20907",  "fonts/01-airstreamnf_A.ttf", 35));
        fonts.add(new FontSpec(461, 456, "#3a9a46",  "fonts/02-AveFedan_PERSONAL_USE_4.ttf",30));
        fonts.add(new FontSpec(246, 450, "#f10f08",  "fonts/03-AndadaSC-Regular_1.otf", 30));
        fonts.add(new FontSpec(150, 515, "#244200",  "fonts/04-BauhausC-Light_1.otf", 40));
        fonts.add(new FontSpec(252, 489, "#e7e2b5",  "fonts/05-BOD_R_B.TTF", 30));
        fonts.add(new FontSpec(435, 450, "#000000",  "fonts/06-AlexBrush-Regular_4.ttf", 29));
        fonts.add(new FontSpec(415, 292, "#e8c170",  "fonts/07-Filxgirl_3.TTF", 30));
        fonts.add(new FontSpec(200, 510, "#d2910e",  "fonts/08-Futura Bk BT.ttf", 35));
        fonts.add(new FontSpec(400, 524, "#eb6566",  "fonts/09-MeriendaOne-Regular.ttf", 30));
        // Entries 05 and 10 use the same font file and differ only in their other fields.
        fonts.add(new FontSpec(370, 500, "#debc94",  "fonts/10-BOD_R_B.TTF", 30));
        fonts.add(new FontSpec(450, 497, "#8a5011",  "fonts/11-font373_1.ttf", 25));
        fonts.add(new FontSpec(436, 450, "#dfb334",  "fonts/12-Gabriola_5.ttf", 35));
        fonts.add(new FontSpec(252, 540, "#613314",  "fonts/13-HFF Ribbon_1.ttf", 40));
        fonts.add(new FontSpec(368, 450, "#ea93a6",  "fonts/14-HoboStd.otf", 35));
        fonts.add(new FontSpec(442, 520, "#f0d402",  "fonts/15-Roboto-Regular.ttf", 25));
        fonts.add(new FontSpec(380, 500, "#088e91",  "fonts/16-iskpota_5.ttf", 25));
        fonts.add(new FontSpec(250, 470, "#ea8490",  "fonts/17-LCALLIG_3.TTF", 30));
        fonts.add(new FontSpec(400, 640, "#17a2a3",  "fonts/18-himalaya_7.ttf", 35));
        fonts.add(new FontSpec(261, 563, "#f8da9b",  "fonts/19-PRISTINA.TTF", 35));
        fonts.add(new FontSpec(293, 480, "#ffffff",  "fonts/20-leelawad_3.ttf", 35));

    }
}
