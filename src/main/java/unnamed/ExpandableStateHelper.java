/*
 * Holds a view's expanded flag and an id hint, and saves them into or restores them from a Bundle.
 * When restore brings back an expanded state, it tells a CoordinatorLayout parent so that its
 * dependent views react.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;
import android.view.ViewParent;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

public final class ExpandableStateHelper {
    public final View view;

    public int expandedComponentIdHint = 0;
    public boolean expanded = false;

    public ExpandableStateHelper(ExpandableView expandableView) {
        // The ExpandableView must also be a View, or this cast throws ClassCastException.
        this.view = (View) expandableView;
    }

    public final void notifyParentCoordinator() {
        ViewParent parent = this.view.getParent();
        // Any other parent type is ignored without error.
        if (parent instanceof CoordinatorLayout) ((CoordinatorLayout) parent).dispatchDependentViewsChanged(this.view);
    }

    public int getExpandedComponentIdHint() {
        return this.expandedComponentIdHint;
    }

    public boolean isExpanded() {
        return this.expanded;
    }

    public void restoreState(Bundle bundle) {
        // Keys that are missing default to collapsed and a hint of 0.
        this.expanded = bundle.getBoolean("expanded", false);
        this.expandedComponentIdHint = bundle.getInt("expandedComponentIdHint", 0);
        if (this.expanded) notifyParentCoordinator();
    }

    /**
     * These keys match the ones restoreState reads.
     */
    public Bundle saveState() {
        Bundle bundle = new Bundle();

        bundle.putBoolean("expanded", this.expanded);
        bundle.putInt("expandedComponentIdHint", this.expandedComponentIdHint);

        return bundle;
    }

    public void setExpandedComponentIdHint(int idHint) {
        this.expandedComponentIdHint = idHint;
    }
}
