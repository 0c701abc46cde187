/*
 * Maps the anchor type numbers used by ConstraintWidget to their names.
 */
package constraint;

public abstract class ConstraintNames {

    /** Name of a 1-based anchor type; null for any other value. */
    public static String describe(int type) {
        // For example, 2 gives LEFT, the type ConstraintWidget gives its leftAnchor.
        switch (type) {
            case 1:
                return "NONE";
            case 2:
                return "LEFT";
            case 3:
                return "TOP";
            case 4:
                return "RIGHT";
            case 5:
                return "BOTTOM";
            case 6:
                return "BASELINE";
            case 7:
                return "CENTER";
            case 8:
                return "CENTER_X";
            case 9:
                return "CENTER_Y";
            // Values 0 and below or above 9 have no name, so callers must handle null.
            default:
                return null;
        }
    }
}
