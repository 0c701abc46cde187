package app.bus;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.greenrobot.eventbus.ThreadMode;

/**
 * Marks a public one-argument method as a bus handler; kept at runtime because handlers are found
 * by reflection.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface EventHandler {
    /**
     * POSTING runs on the poster's thread, MAIN on the main looper; Bus throws on any other mode.
     */
    ThreadMode threadMode() default ThreadMode.POSTING;

    /**
     * Higher values are delivered first.
     */
    int priority() default 0;

    boolean sticky() default false;
}
