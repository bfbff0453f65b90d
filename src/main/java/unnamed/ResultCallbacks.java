/*
 * One class stands in for several consumers, and kind picks how accept treats value. Each kind
 * expects a specific type for target and value, and a mismatch throws ClassCastException.
 */
package unnamed;

import com.tornerix.android.tv.bean.Danmaku;

import java.util.function.Consumer;
import java.util.function.IntConsumer;
import java.util.function.LongConsumer;

/**
 * Consumers chosen by kind (the constructing callers of the ResultCallback name): 3 stores a
 * danmaku float setting through an ErrorReporter writer, 4 hands a slider value as whole
 * milliseconds to a LongConsumer, 5 hands it rounded to an IntConsumer, 15 marks only the given
 * danmaku as selected.
 */
public final class ResultCallbacks implements Consumer {
    public final Object target;
    public final int kind;

    public ResultCallbacks(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void accept(Object value) {
        switch (kind) {
            case 3:
                ((ErrorReporter) target).accept(((Number) value).floatValue());
                return;
            case 4:
                ((LongConsumer) target).accept(Math.round(((Number) value).doubleValue()));
                return;
            case 5:
                ((IntConsumer) target).accept(Math.round(((Number) value).floatValue()));
                return;
            // Every kind not listed lands here, 15 included. value must be a Danmaku, and only the
            // one equal to target ends up selected.
            default: {
                Danmaku danmaku = (Danmaku) value;
                danmaku.setSelected(danmaku.equals(target));
            }
        }
    }
}
