package com.bumptech.glide;

import java.util.Arrays;
import java.util.List;

import kotlin.UninitializedPropertyAccessException;

/**
 * The CPA address, name and package from the start-up configuration, and the null checks and
 * helpers the compiled Kotlin code calls.
 */
public final class m_2 {
    public static String a;
    public static String b;
    public static String c;

    private m_2() {
    }

    /** A parameter that must not be null. */
    public static void l(Object value, String name) {
        if (value == null) {
            throw new NullPointerException("Parameter specified as non-null is null: parameter " + name);
        }
    }

    /** An expression that must not be null. */
    public static void k(Object value, String expression) {
        if (value == null) {
            throw new NullPointerException(expression + " must not be null");
        }
    }

    public static boolean c(Object first, Object second) {
        return first == null ? second == null : first.equals(second);
    }

    public static void S(String name) {
        throw new UninitializedPropertyAccessException("lateinit property " + name + " has not been initialized");
    }

    public static List D(Object[] items) {
        return Arrays.asList(items);
    }

    public static void i(Object value) {
        if (value == null) {
            throw new NullPointerException();
        }
    }
}
