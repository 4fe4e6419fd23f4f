/*
 * Interpolator base that also reports a current value through getValue.
 */
package unnamed;

import android.view.animation.Interpolator;

public abstract class EasingInterpolator implements Interpolator {
    public abstract float getValue();
}
