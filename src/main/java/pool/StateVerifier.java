package pool;

/**
 * The pool state of a pooled object.
 */
public final class StateVerifier {
}
