/*
 * Robolectric tests for four helpers in the unnamed package: CanvasCompat.saveLayerAlpha,
 * ExpandableStateHelper's Bundle round trip, ImageViewAware's size fallback and WidgetRunWrapper.
 * The expandable test places a Panel and a dependent view in a CoordinatorLayout. The dependent
 * view's Watcher counts onDependentViewChanged calls, so the test can tell which restore notifies
 * the layout.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.solver.widgets.ConstraintWidget;
import androidx.constraintlayout.solver.widgets.analyzer.HorizontalWidgetRun;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** The library helpers' public calls. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LibraryHelpersTest {

    @Test
    public void saveLayerAlphaDrawsTheLayerAtThatAlphaWhenRestored() {
        Bitmap bitmap = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        int before = canvas.getSaveCount();
        // The returned value is the save count from before the layer, which is the number to pass
        // to restoreToCount; the layer itself raises the count by one.
        assertEquals(before, CanvasCompat.saveLayerAlpha(canvas, 0, 0, 10, 10, 128));
        assertEquals(before + 1, canvas.getSaveCount());
        canvas.drawColor(Color.RED);
        canvas.restore();
        // On restore the opaque red layer is blended at alpha 128, so the pixel's alpha is 128,
        // give or take 1 for rounding.
        assertEquals(128, Color.alpha(bitmap.getPixel(5, 5)), 1);
    }

    static class Panel extends View implements ExpandableView {
        Panel(Context context) {
            super(context);
        }
    }

    /** Counts the times the CoordinatorLayout tells it that the panel changed. */
    static class Watcher extends CoordinatorLayout.Behavior<View> {
        int changes;

        @Override
        public boolean layoutDependsOn(CoordinatorLayout parent, View child, View dependency) {
            // Only a Panel counts as a dependency, so the coordinator calls onDependentViewChanged
            // for the dependent view when the panel is reported changed.
            return dependency instanceof Panel;
        }

        @Override
        public boolean onDependentViewChanged(CoordinatorLayout parent, View child, View dependency) {
            changes++;
            // Returning false tells the coordinator that the child's size and position were left
            // alone.
            return false;
        }
    }

    @Test
    public void expandableStateRoundTripsThroughABundleAndOnlyExpandedNotifiesTheCoordinator() {
        Context context = RuntimeEnvironment.getApplication();
        CoordinatorLayout coordinator = new CoordinatorLayout(context);
        Panel panel = new Panel(context);
        View dependent = new View(context);
        Watcher watcher = new Watcher();
        CoordinatorLayout.LayoutParams params = new CoordinatorLayout.LayoutParams(10, 10);
        params.setBehavior(watcher);
        coordinator.addView(panel);
        coordinator.addView(dependent, params);
        coordinator.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        coordinator.layout(0, 0, 100, 100);
        // Layout can already call onDependentViewChanged, so later counts are compared with this
        // baseline.
        int atLayout = watcher.changes;

        ExpandableStateHelper helper = new ExpandableStateHelper(panel);
        helper.expanded = true;
        helper.setExpandedComponentIdHint(7);
        Bundle saved = helper.saveState();

        ExpandableStateHelper restored = new ExpandableStateHelper(panel);
        restored.restoreState(new Bundle());
        // An empty Bundle restores the collapsed state and triggers no notification.
        assertFalse(restored.isExpanded());
        assertEquals(atLayout, watcher.changes);
        restored.restoreState(saved);
        assertTrue(restored.isExpanded());
        assertEquals(7, restored.getExpandedComponentIdHint());
        // Restoring the saved Bundle brings back the expanded state and hint 7, and notifies
        // exactly once.
        assertEquals(atLayout + 1, watcher.changes);
    }

    @Test
    public void imageViewAwareFallsBackToMaxSizeOfAnUnmeasuredView() {
        ImageView bounded = new ImageView(RuntimeEnvironment.getApplication());
        bounded.setMaxWidth(120);
        bounded.setMaxHeight(80);
        ImageViewAware aware = new ImageViewAware(bounded);
        assertEquals(120, aware.getWidth());
        assertEquals(80, aware.getHeight());
        // A view with no max size set gives width 0, so the fallback does not use ImageView's
        // unbounded default.
        assertEquals(0, new ImageViewAware(new ImageView(RuntimeEnvironment.getApplication())).getWidth());
    }

    @Test
    public void widgetRunWrapperIsADependencyNodeOfItsRun() {
        ConstraintWidget widget = new ConstraintWidget();
        widget.setDebugName("card");
        WidgetRunWrapper node = new WidgetRunWrapper(new HorizontalWidgetRun(widget));
        // The node's name starts with the widget's debug name, and resolve(42) marks the node
        // resolved and stores 42.
        assertTrue(node.name().startsWith("card"));
        node.resolve(42);
        assertTrue(node.resolved);
        assertEquals(42, node.value);
    }
}
