/*
 * The address field's FontSpec; it adds no members of its own.
 */
package unnamed;

public class AddressStyle extends FontSpec {
    public AddressStyle(int x, int y, String color, String font, int textSize) {
        super(x, y, color, font, textSize);
    }
}
