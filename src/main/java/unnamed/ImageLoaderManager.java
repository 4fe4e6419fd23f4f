package unnamed;

import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * The app's one image loader, handing on to the Universal Image Loader singleton. Images are shown
 * through ImageViewAware, so an unmeasured view falls back to its max width and height.
 */
public class ImageLoaderManager {
    public static final ImageLoaderManager instance = new ImageLoaderManager();

    public static ImageLoaderManager getInstance() {
        return instance;
    }

    /** The first configuration stays; the loader ignores later ones. */
    public void init(LoaderConfig config) {
        ImageLoader.getInstance().init(config.configuration);
    }

    /** Loads uri (such as "assets://Sticker/a.png") off the main thread and sets it on imageView. */
    public void displayImage(String uri, ImageView imageView, DisplayOptions displayOptions) {
        ImageLoader.getInstance().displayImage(uri, new ImageViewAware(imageView), displayOptions.options);
    }
}
