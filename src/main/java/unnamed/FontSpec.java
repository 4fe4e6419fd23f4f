/*
 * A plain holder of one text field's style. The fields are public and mutable, and list entries
 * are shared objects, so changing one changes it for every reader of that list.
 */
package unnamed;

/**
 * One text field's look on a template: position on a 720x1280 card, colour as "#rrggbb", font
 * asset path and text size in sp.
 */
public class FontSpec {
    public int x, y;
    public String color, font;
    public int textSize;

    public FontSpec(int x, int y, String color, String font, int textSize) {
        this.x = x;
        this.y = y;
        this.color = color;
        this.font = font;
        this.textSize = textSize;
    }
}
