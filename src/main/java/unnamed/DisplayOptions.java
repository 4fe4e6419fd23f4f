package unnamed;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

/**
 * How ImageLoaderManager shows an image: a thin wrapper over the image loader's
 * DisplayImageOptions.
 */
public class DisplayOptions {
    public final DisplayImageOptions options;

    public DisplayOptions(DisplayImageOptions options) {
        this.options = options;
    }

    public static class Builder {
        public final DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();

        /** Keeps loaded bitmaps in the loader's memory cache. */
        public void setCacheEnabled(boolean enabled) {
            builder.cacheInMemory(enabled);
        }

        public void setImageScaleType(ImageScaleType scaleType) {
            builder.imageScaleType(scaleType);
        }

        /** Milliseconds to wait before a load starts. */
        public void setLoadingDelay(int delay) {
            builder.delayBeforeLoading(delay);
        }

        public void setBitmapConfig(Bitmap.Config config) {
            builder.bitmapConfig(config);
        }

        public DisplayOptions build() {
            return new DisplayOptions(builder.build());
        }
    }
}
