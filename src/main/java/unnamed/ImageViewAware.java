/*
 * Adapts an ImageView for Universal Image Loader: it reports the scale type and target size, and
 * puts loaded bitmaps or drawables into the view. When the view has no width or height yet, the
 * size falls back to the ImageView's max width or height, read by reflection.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.assist.ViewScaleType;
import com.nostra13.universalimageloader.core.imageaware.ViewAware;
import com.nostra13.universalimageloader.utils.L;

import java.lang.reflect.Field;

public class ImageViewAware extends ViewAware {

	public ImageViewAware(ImageView imageView) {
		super(imageView);
	}

	// Reads a positive, bounded int field of ImageView by reflection; 0 if unavailable
	public static int readMaxDimension(Object object, String mName) {
		try {
			Field field = ImageView.class.getDeclaredField(mName);
			field.setAccessible(true);
			int value = (Integer) field.get(object);
			// Integer.MAX_VALUE and non-positive values count as no limit and give 0.
			if (value > 0 && value < Integer.MAX_VALUE) {
				return value;
			}
		} catch (Exception e) {
			// A missing field or an access failure is logged and gives 0.
			L.e(e);
		}
		return 0;
	}

	@Override
	public ViewScaleType getScaleType() {
		ImageView imageView = (ImageView) viewRef.get();
		if (imageView != null) {
			return ViewScaleType.fromImageView(imageView);
		}
		return super.getScaleType();
	}

	@Override
	public void setImageBitmapInto(Bitmap bitmap, View view) {
		((ImageView) view).setImageBitmap(bitmap);
	}

	@Override
	public void setImageDrawableInto(Drawable drawable, View view) {
		((ImageView) view).setImageDrawable(drawable);
		// Animated drawables are started here, because setting them on the view alone does not run
		// them.
		if (drawable instanceof AnimationDrawable)
		{
			((AnimationDrawable) drawable).start();
		}
	}



	@Override
	public int getHeight() {
		int height = super.getHeight();
		// Example: an unlaid view with maxHeight 300 reports 300, and with no max it reports 0.
		if (height <= 0) {
			ImageView imageView = (ImageView) viewRef.get();
			if (imageView != null) {
				height = readMaxDimension(imageView, "mMaxHeight"); // Check maxHeight parameter
			}
		}
		return height;
	}

	@Override
	public int getWidth() {
		int width = super.getWidth();
		if (width <= 0) {
			ImageView imageView = (ImageView) viewRef.get();
			if (imageView != null) {
				width = readMaxDimension(imageView, "mMaxWidth"); // Check maxWidth parameter
			}
		}
		return width;
	}

	@Override
	public ImageView getWrappedView() {
		return (ImageView) super.getWrappedView();
	}

}
