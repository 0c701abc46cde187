package app.bus;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Working state of one handler scan over a class and its superclasses; pooled by MethodFinder.
 */
public final class SearchState {
    public final ArrayList<HandlerMethod> methods = new ArrayList<>();
    // Event type -> its first Method, or this state once a second handler for the type was seen.
    public final HashMap<Class<?>, Object> methodsByEventType = new HashMap<>();
    // "name>event type" -> the class that declared the handler kept for it.
    final HashMap<String, Class<?>> classesBySignature = new HashMap<>();
    public Class<?> currentClass;
    public boolean skipSuperclasses;

    /**
     * False when a subclass already gave a handler with this name and event type: the subclass is
     * scanned first, so the superclass method it overrides must not be added again.
     */
    public boolean checkAdd(Method method, Class<?> eventType) {
        String signature = method.getName() + ">" + eventType.getName();
        Class<?> declaringClass = method.getDeclaringClass();
        Class<?> recorded = classesBySignature.put(signature, declaringClass);
        // Example: Child is scanned, then Parent, both with onEvent for Foo. Child is recorded and
        // returns true; for Parent, Child is not assignable from Parent, so the check fails.
        if (recorded == null || recorded.isAssignableFrom(declaringClass)) {
            return true;
        }
        // put overwrote the subclass entry; it is put back so later checks still see it.
        classesBySignature.put(signature, recorded);
        return false;
    }

    /**
     * Runs before a state goes back to the pool, so the next scan starts empty.
     */
    void clear() {
        methods.clear();
        methodsByEventType.clear();
        classesBySignature.clear();
        currentClass = null;
        skipSuperclasses = false;
    }
}
