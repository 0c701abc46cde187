/*
 * Holds a fixed array of four attribute ids as one shared constant.
 */
package attributes;

public abstract class ThemeAttributes {
    public static final int[] ATTRIBUTE_IDS = {2130903279, 2130903280, 2130903281, 2130903282};
}
