package constraint;

import static org.junit.Assert.*;

import java.util.*;
import org.junit.Test;

public class ConstraintAnchorTest {
    ConstraintWidget a = new ConstraintWidget("a"), b = new ConstraintWidget("b"), c = new ConstraintWidget("c");

    @Test
    public void groupsFollowDependents() {
        b.leftAnchor.connect(a.rightAnchor, 16);
        c.leftAnchor.connect(b.rightAnchor, 8);
        ArrayList groups = new ArrayList();
        assertEquals(Arrays.asList(a, b, c), analyzer.Grouping.findDependents(a, 0, groups, null).widgets);
        assertEquals(Arrays.asList(a), analyzer.Grouping.findDependents(a, 1, groups, null).widgets);
        assertEquals(2, groups.size());
        b.leftAnchor.reset();
        assertNull(a.rightAnchor.dependents);
    }

    @Test
    public void anchorTypeRules() {
        ConstraintAnchor left = b.leftAnchor, baseA = new ConstraintAnchor(a, 6), baseB = new ConstraintAnchor(b, 6);
        assertFalse(left.connectWithMargin(a.topAnchor, 5, 0, false));
        assertNull(left.target);
        assertTrue(left.connectWithMargin(a.topAnchor, 5, 0, true));
        assertEquals("a:TOP", left.target.toString());
        Guideline guide = new Guideline("g");
        assertTrue(left.isValidConnection(new ConstraintAnchor(guide, 8)));
        assertFalse(left.isValidConnection(new ConstraintAnchor(a, 8)));
        assertTrue(b.topAnchor.isValidConnection(new ConstraintAnchor(guide, 9)));
        assertFalse(baseB.isValidConnection(baseA));
        a.hasBaseline = b.hasBaseline = true;
        assertTrue(baseB.isValidConnection(baseA));
        assertFalse(baseB.isValidConnection(a.rightAnchor));
        assertFalse(new ConstraintAnchor(b, 7).isValidConnection(baseA));
        assertSame(b.rightAnchor, left.getTargetAnchor());
        assertNull(baseB.getTargetAnchor());
    }

    @Test
    public void goneMargins() {
        b.leftAnchor.connectWithMargin(a.rightAnchor, 16, 4, false);
        c.leftAnchor.connect(a.rightAnchor, 16);
        a.visibility = 8;
        assertEquals(4, b.leftAnchor.getResolvedMargin());
        assertEquals(16, c.leftAnchor.getResolvedMargin());
        b.visibility = 8;
        assertEquals(0, b.leftAnchor.getResolvedMargin());
    }
}
