package constraint;

/**
 * A laid-out widget with its four side anchors. Anchor types are 1-based: 1 none, 2 left, 3 top,
 * 4 right, 5 bottom, 6 baseline, 7 center, 8 center x, 9 center y.
 */
public class ConstraintWidget {
    /** 0 visible, 4 invisible, 8 gone (the View values). */
    public int visibility;
    public boolean hasBaseline;
    public final String debugName;
    public final ConstraintAnchor leftAnchor;
    public final ConstraintAnchor topAnchor;
    public final ConstraintAnchor rightAnchor;
    public final ConstraintAnchor bottomAnchor;

    public ConstraintWidget(String debugName) {
        this.debugName = debugName;
        // Each side anchor is made once with its fixed type, 2 to 5; baseline and the center types
        // get no anchor here.
        this.leftAnchor = new ConstraintAnchor(this, 2);
        this.topAnchor = new ConstraintAnchor(this, 3);
        this.rightAnchor = new ConstraintAnchor(this, 4);
        this.bottomAnchor = new ConstraintAnchor(this, 5);
    }
}
