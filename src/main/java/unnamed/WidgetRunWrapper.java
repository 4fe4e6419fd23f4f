package unnamed;

import androidx.constraintlayout.solver.widgets.analyzer.WidgetRun;

/**
 * Adds nothing beyond passing the WidgetRun to WidgetRunBase.
 */
public class WidgetRunWrapper extends WidgetRunBase {
    public WidgetRunWrapper(WidgetRun widgetRun) {
        super(widgetRun);
    }
}
