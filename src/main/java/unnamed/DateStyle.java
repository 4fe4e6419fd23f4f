/*
 * The date field's FontSpec; it adds no members of its own.
 */
package unnamed;

public class DateStyle extends FontSpec {
    public DateStyle(int x, int y, String color, String font, int textSize) {
        super(x, y, color, font, textSize);
    }
}
