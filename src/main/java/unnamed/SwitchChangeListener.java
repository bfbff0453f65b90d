/*
 * A checked-change listener that gives the new state to a consumer and then runs an optional
 * follow-up. The consumer always runs first, so the follow-up comes after the value has been
 * handled.
 */
package unnamed;

import android.widget.CompoundButton;

import java.util.function.Consumer;

/** Stores a switch's new state, then runs the follow-up (if any) that depends on it. */
public final class SwitchChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final DanmakuPanel panel;
    public final Consumer consumer;
    public final Runnable then;

    public SwitchChangeListener(DanmakuPanel panel, Consumer consumer, Runnable then) {
        this.panel = panel;
        this.consumer = consumer;
        this.then = then;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean checked) {
        // checked is boxed to Boolean for the untyped Consumer.
        consumer.accept(checked);
        if (then != null) {
            then.run();
        }
    }
}
