/*
 * Each choice view gets its own listener carrying that view's id, so a click ignores the clicked
 * view argument and works from viewId alone. Selection is refreshed across all TextView siblings
 * in group before the mapped value goes to consumer.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.function.IntConsumer;
import java.util.function.IntUnaryOperator;

/**
 * A click on one choice of a danmaku panel row: only that choice is shown selected, and the
 * setting value the choice stands for (toValue maps the choice's view id) is stored.
 */
public final class ChoiceClickListener implements View.OnClickListener {
    public final DanmakuPanel panel;
    public final ViewGroup group;
    public final int viewId;
    public final IntConsumer consumer;
    public final IntUnaryOperator toValue;

    public ChoiceClickListener(DanmakuPanel panel, ViewGroup group, int viewId, IntConsumer consumer, IntUnaryOperator toValue) {
        this.panel = panel;
        this.group = group;
        this.viewId = viewId;
        this.consumer = consumer;
        this.toValue = toValue;
    }

    @Override
    public void onClick(View view) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            // Only TextView children take part; any other child keeps its selected state.
            if (child instanceof TextView) {
                child.setSelected(child.getId() == viewId);
            }
        }
        // toValue turns the id into the setting value; with a ChoiceMapper of kind 1 or 3 that is
        // the choice's index among the row's text children.
        consumer.accept(toValue.applyAsInt(viewId));
    }
}
