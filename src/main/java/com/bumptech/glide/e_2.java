package com.bumptech.glide;

import java.io.File;

public final class e_2 {
    private e_2() {
    }

    /** Bytes of a file, or of every file under a directory. */
    public static long r(File file) {
        File[] children = file.listFiles();
        if (children == null) {
            return file.length();
        }
        long size = 0;
        for (File child : children) {
            size += r(child);
        }
        return size;
    }

    /**
     * Adds the widget to the group (a new one in groups when group is null) and then every widget
     * whose anchors on that axis (0 left and right, 1 top and bottom) are connected to its own.
     * A widget already in the group is not followed again, which ends cycles.
     */
    public static analyzer.Optimizer q(constraint.ConstraintWidget widget, int orientation,
            java.util.ArrayList groups, analyzer.Optimizer group) {
        if (group == null) {
            group = new analyzer.Optimizer(orientation);
            groups.add(group);
        }
        if (group.add(widget)) {
            if (orientation == 0) {
                widget.leftAnchor.applyToDependents(orientation, group, groups);
                widget.rightAnchor.applyToDependents(orientation, group, groups);
            } else {
                widget.topAnchor.applyToDependents(orientation, group, groups);
                widget.bottomAnchor.applyToDependents(orientation, group, groups);
            }
        }
        return group;
    }
}
