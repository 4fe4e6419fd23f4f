/*
 * His name's FontSpec; it adds no members of its own.
 */
package unnamed;

public class BoyNameStyle extends FontSpec {
    public BoyNameStyle(int x, int y, String color, String font, int textSize) {
        super(x, y, color, font, textSize);
    }
}
