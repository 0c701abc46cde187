package analyzer;

import java.util.ArrayList;

import constraint.ConstraintWidget;

public final class Grouping {
    private Grouping() {
    }

    /**
     * Adds the widget to the group (a new one in groups when group is null) and then every widget
     * whose anchors on that axis (0 left and right, 1 top and bottom) are connected to its own.
     * A widget already in the group is not followed again, which ends cycles.
     */
    public static WidgetGroup findDependents(ConstraintWidget widget, int orientation,
            ArrayList groups, WidgetGroup group) {
        // The new group is added to groups at once, so the anchor walks below can see it.
        if (group == null) {
            group = new WidgetGroup(orientation);
            groups.add(group);
        }
        if (group.add(widget)) {
            // Any orientation other than 0 walks top and bottom.
            if (orientation == 0) {
                widget.leftAnchor.applyToDependents(orientation, group, groups);
                widget.rightAnchor.applyToDependents(orientation, group, groups);
            } else {
                widget.topAnchor.applyToDependents(orientation, group, groups);
                widget.bottomAnchor.applyToDependents(orientation, group, groups);
            }
        }
        // The group passed in, or the one created here, so the first caller can keep it.
        return group;
    }
}
