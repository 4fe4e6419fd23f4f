/*
 * A sticker's path and whether it is an asset; the flag is a boxed Boolean, so it may be null.
 */
package unnamed;

public class StickerItem {
    public String path;
    public Boolean isAsset;

    public StickerItem(String path, Boolean isAsset) {
        this.path = path;
        this.isAsset = isAsset;
    }
}
