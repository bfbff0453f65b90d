/*
 * Describes one event-handler method: the reflected Method with its event type, thread mode,
 * priority and sticky flag. equals compares a lazily built text key made of declaring class,
 * method name and event type name, while hashCode uses the Method's own hash.
 */
package unnamed;

import java.lang.reflect.Method;

import org.greenrobot.eventbus.ThreadMode;

public final class SubscriberMethod {
    public final Method method;
    public final ThreadMode threadMode;
    public final Class<?> eventType;
    public final int priority;
    public final boolean sticky;
    /** Used for efficient comparison */
    public String cachedKey;

    public SubscriberMethod(Method method, Class<?> eventType, ThreadMode threadMode, int priority, boolean sticky) {
        this.method = method;
        this.threadMode = threadMode;
        this.eventType = eventType;
        this.priority = priority;
        this.sticky = sticky;
    }

    /**
     * Synchronized so two threads do not build the key at once; a handler onEvent in class a.B
     * taking a.Event gives "a.B#onEvent(a.Event".
     */
    public final synchronized void buildKey() {
        if (cachedKey == null) {
            StringBuilder builder = new StringBuilder(64);
            builder.append(method.getDeclaringClass().getName());
            builder.append('#').append(method.getName());
            builder.append('(').append(eventType.getName());
            cachedKey = builder.toString();
        }
    }

    @Override
    public final boolean equals(Object other) {
        if (other == this) {
            return true;
        } else if (other instanceof SubscriberMethod) {
            // Both keys are built on demand, so either object may be compared before its key
            // exists.
            buildKey();
            SubscriberMethod otherSubscriberMethod = (SubscriberMethod) other;
            otherSubscriberMethod.buildKey();
            return cachedKey.equals(otherSubscriberMethod.cachedKey);
        } else {
            return false;
        }
    }

    @Override
    public final int hashCode() {
        // Equal keys imply the same declaring class and method name, which Method.hashCode is
        // built from, so equal objects hash alike.
        return method.hashCode();
    }
}
