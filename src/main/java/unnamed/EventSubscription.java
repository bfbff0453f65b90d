/*
 * Runtime-retained annotation, readable by reflection, that carries an EventBus thread mode, a
 * sticky flag and a priority.
 */
package unnamed;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import org.greenrobot.eventbus.ThreadMode;

@Retention(RetentionPolicy.RUNTIME)
public @interface EventSubscription {
    /**
     * By default the event is delivered on the posting thread.
     */
    ThreadMode threadMode() default ThreadMode.POSTING;
    boolean sticky() default false;
    int priority() default 0;
}
