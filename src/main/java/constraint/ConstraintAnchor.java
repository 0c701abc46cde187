/*
 * Links one side of a widget to a target anchor and keeps the link two-way. The target records
 * this anchor in its dependents set; connectWithMargin adds the entry, and reset removes it. Three
 * margin values are kept: connectMargin, given at connection time; goneMargin, which
 * getResolvedMargin uses when the target's owner has visibility 8; and a separate margin that
 * applies only after setMargin. Anchor type numbers pass through AnchorTypes.resolve, which picks
 * the paired anchor on the same widget and decides which connections are allowed.
 */
package constraint;

import analyzer.Grouping;
import analyzer.WidgetGroup;

import solver.AnchorTypes;
import app.simplex.SolverVariable;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;

public final class ConstraintAnchor {
    public int connectMargin;
    /**
     * Anchors whose target is this one. The set is null while there are none, is created on the
     * first incoming connection, and goes back to null when reset removes the last entry.
     */
    public HashSet dependents = null;
    /**
     * Integer.MIN_VALUE marks that no gone margin was given; getResolvedMargin then falls back to
     * connectMargin.
     */
    public int goneMargin = Integer.MIN_VALUE;
    public boolean hasMargin;
    public int margin;
    public final ConstraintWidget owner;
    public SolverVariable solverVariable;
    public ConstraintAnchor target;
    public final int type;

    public ConstraintAnchor(ConstraintWidget constraintWidget, int i) {
        this.connectMargin = 0;
        this.owner = constraintWidget;
        this.type = i;
        this.connectMargin = 0;
    }

    /**
     * Passes the owning widget of every anchor that depends on this one to Grouping.findDependents.
     * With no dependents, it does nothing.
     */
    public final void applyToDependents(int orientation, WidgetGroup group, ArrayList groups) {
        HashSet hashSet = this.dependents;
        if (hashSet != null) {
            Iterator it = hashSet.iterator();
            while (it.hasNext()) {
                ConstraintAnchor constraintAnchor = (ConstraintAnchor) it.next();
                Grouping.findDependents(constraintAnchor.owner, orientation, groups, group);
            }
        }
    }

    /**
     * Returns 0 until setMargin has been called; reset clears the value again.
     */
    public final int getMarginValue() {
        if (this.hasMargin) {
            return this.margin;
        }
        return 0;
    }

    /**
     * An owner with visibility 8 gives 0. Otherwise goneMargin applies when it is set and the
     * target's owner has visibility 8; else connectMargin applies. For example, with connectMargin
     * 16 and goneMargin 4, the result is 4 when the target owner is gone and 16 when it is not.
     */
    public final int getResolvedMargin() {
        ConstraintAnchor constraintAnchor;
        if (this.owner.visibility == 8) {
            return 0;
        }
        int i = this.goneMargin;
        return (i == Integer.MIN_VALUE || (constraintAnchor = this.target) == null || constraintAnchor.owner.visibility != 8) ? this.connectMargin : i;
    }

    /**
     * Maps the resolved type to an anchor of the same owner: 1 gives right, 2 bottom, 3 left and 4
     * top. Resolved 0 and 5 to 8 give null, and any other value throws AssertionError.
     */
    public final ConstraintAnchor getTargetAnchor() {
        switch (AnchorTypes.resolve(this.type)) {
            case 0:
            case 5:
            case 6:
            case 7:
            case 8:
                return null;
            case 1:
                return this.owner.rightAnchor;
            case 2:
                return this.owner.bottomAnchor;
            case 3:
                return this.owner.leftAnchor;
            case 4:
                return this.owner.topAnchor;
            default:
                throw new AssertionError(ConstraintNames.describe(this.type));
        }
    }

    /**
     * True as soon as one dependent's paired anchor from getTargetAnchor has a target; false with
     * no dependents.
     */
    public final boolean hasDependentsConnected() {
        HashSet hashSet = this.dependents;
        if (hashSet == null) {
            return false;
        }
        Iterator it = hashSet.iterator();
        while (it.hasNext()) {
            if (((ConstraintAnchor) it.next()).getTargetAnchor().isConnected()) {
                return true;
            }
        }
        return false;
    }

    public final boolean isConnected() {
        return this.target != null;
    }

    /**
     * Anchors of the same type always match, except type 6, which needs both owners to have a
     * baseline. When types differ, the resolved kind of this anchor decides, and a Guideline
     * owner also accepts type 8 or 9.
     */
    public final boolean isValidConnection(ConstraintAnchor constraintAnchor) {
        if (constraintAnchor == null) {
            return false;
        }
        int i = this.type;
        ConstraintWidget constraintWidget = constraintAnchor.owner;
        int i2 = constraintAnchor.type;
        if (i2 != i) {
            // The resolved kind of this anchor decides which target types it accepts
            switch (AnchorTypes.resolve(i)) {
                case 0:
                case 7:
                case 8:
                    return false;
                case 1:
                case 3: {
                    // For example, when this anchor resolves to 1, target types 2 and 4 pass on
                    // any owner, and type 8 passes only on a Guideline.
                    boolean sameAxis = i2 == 2 || i2 == 4;
                    if (constraintWidget instanceof Guideline) {
                        return sameAxis || i2 == 8;
                    }
                    return sameAxis;
                }
                case 2:
                case 4: {
                    boolean sameAxis = i2 == 3 || i2 == 5;
                    if (constraintWidget instanceof Guideline) {
                        return sameAxis || i2 == 9;
                    }
                    return sameAxis;
                }
                case 5:
                    // Resolved 5 accepts any differing type except 2 and 4.
                    return i2 != 2 && i2 != 4;
                case 6:
                    return i2 != 6 && i2 != 8 && i2 != 9;
                default:
                    throw new AssertionError(ConstraintNames.describe(this.type));
            }
        } else if (i != 6) {
            return true;
        } else {
            return constraintWidget.hasBaseline && this.owner.hasBaseline;
        }
    }

    /**
     * Removes this anchor from its target's dependents and drops that set when it empties. It then
     * restores defaults, with goneMargin going back to the MIN_VALUE marker.
     */
    public final void reset() {
        ConstraintAnchor constraintAnchor = this.target;
        if (!(constraintAnchor == null || constraintAnchor.dependents == null)) {
            constraintAnchor.dependents.remove(this);
            if (this.target.dependents.size() == 0) {
                this.target.dependents = null;
            }
        }
        this.dependents = null;
        this.target = null;
        this.connectMargin = 0;
        this.goneMargin = Integer.MIN_VALUE;
        this.hasMargin = false;
        this.margin = 0;
    }

    /**
     * Only the first call creates a SolverVariable, with argument 1; later calls reset the same
     * instance, so references held elsewhere stay valid.
     */
    public final void resetSolverVariable() {
        SolverVariable solverVariable = this.solverVariable;
        if (solverVariable == null) {
            this.solverVariable = new SolverVariable(1);
        } else {
            solverVariable.reset();
        }
    }

    public final void setMargin(int i) {
        this.margin = i;
        this.hasMargin = true;
    }

    public final String toString() {
        return this.owner.debugName + ":" + ConstraintNames.describe(this.type);
    }

    /**
     * Passes no gone margin and keeps the validity check; the success flag is discarded.
     */
    public final void connect(ConstraintAnchor constraintAnchor, int i) {
        connectWithMargin(constraintAnchor, i, Integer.MIN_VALUE, false);
    }

    /**
     * A null target disconnects through reset and reports true. When z is true the check is
     * skipped; an invalid, unforced target returns false and leaves every field untouched.
     */
    public final boolean connectWithMargin(ConstraintAnchor constraintAnchor, int i, int i2, boolean z) {
        if (constraintAnchor == null) {
            reset();
            return true;
        } else if (z || isValidConnection(constraintAnchor)) {
            this.target = constraintAnchor;
            if (constraintAnchor.dependents == null) {
                constraintAnchor.dependents = new HashSet();
            }
            HashSet hashSet = this.target.dependents;
            if (hashSet != null) {
                hashSet.add(this);
            }
            this.connectMargin = i;
            this.goneMargin = i2;
            return true;
        } else {
            return false;
        }
    }
}
