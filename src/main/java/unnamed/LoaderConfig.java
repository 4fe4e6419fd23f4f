package unnamed;

import android.content.Context;

import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * The image loader's set-up: a thin wrapper over its ImageLoaderConfiguration.
 */
public class LoaderConfig {
    public final ImageLoaderConfiguration configuration;

    public LoaderConfig(ImageLoaderConfiguration configuration) {
        this.configuration = configuration;
    }

    public static class Builder {
        public final ImageLoaderConfiguration.Builder builder;

        public Builder(Context context) {
            builder = new ImageLoaderConfiguration.Builder(context);
        }

        /** Options used by displayImage calls that give none. */
        public void setDefaultDisplayOptions(DisplayOptions displayOptions) {
            builder.defaultDisplayImageOptions(displayOptions.options);
        }

        public void setMemoryCache(MemoryCache memoryCache) {
            builder.memoryCache(memoryCache);
        }

        public LoaderConfig build() {
            return new LoaderConfig(builder.build());
        }
    }
}
