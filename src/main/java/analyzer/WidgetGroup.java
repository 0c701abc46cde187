package analyzer;

import java.util.ArrayList;

import constraint.ConstraintWidget;

/**
 * A group of widgets that depend on each other on one axis (0 horizontal, 1 vertical), so they can
 * be solved together.
 */
public final class WidgetGroup {
    public final int orientation;
    /**
     * Raw list of ConstraintWidget, in the order they were added.
     */
    public final ArrayList widgets = new ArrayList();

    public WidgetGroup(int orientation) {
        this.orientation = orientation;
    }

    /** False when the widget is already in the group. */
    public boolean add(ConstraintWidget widget) {
        // contains is a linear scan using equals, so each add costs time in proportion to the
        // group's size.
        if (widgets.contains(widget)) {
            return false;
        }
        widgets.add(widget);
        return true;
    }
}
