package constraint;

/**
 * A guideline: a widget that only positions others. Side anchors may also take its center x
 * (vertical guideline) or center y (horizontal guideline).
 */
public final class Guideline extends ConstraintWidget {

    /**
     * Anchors are as for any widget; only the debug name is given.
     */
    public Guideline(String debugName) {
        super(debugName);
    }
}
