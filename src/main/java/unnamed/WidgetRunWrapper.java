package unnamed;

import androidx.constraintlayout.solver.widgets.analyzer.DependencyNode;
import androidx.constraintlayout.solver.widgets.analyzer.WidgetRun;

/**
 * Adds nothing beyond passing the WidgetRun to the solver's DependencyNode.
 */
public class WidgetRunWrapper extends DependencyNode {
    public WidgetRunWrapper(WidgetRun widgetRun) {
        super(widgetRun);
    }
}
