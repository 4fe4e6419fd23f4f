/*
 * The time field's FontSpec; it adds no members of its own.
 */
package unnamed;

public class TimeStyle extends FontSpec {
    public TimeStyle(int x, int y, String color, String font, int textSize) {
        super(x, y, color, font, textSize);
    }
}
