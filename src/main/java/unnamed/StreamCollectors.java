/*
 * Exposes one stream collector built from numbered helper objects; the static block builds two
 * more collectors and discards them.
 */
package unnamed;

import java.util.stream.Collector;

public abstract class StreamCollectors {
    public static final Collector LIST_COLLECTOR = Collector.of(new ContainerSupplier(3), new ActionConsumer(1), new MergeOperator(1), new ListFactory(7));

    static {
        Collector.of(new ContainerSupplier(5), new ActionConsumer(2), new MergeOperator(2), new ListFactory(8));
        Collector.of(new ContainerSupplier(4), new ActionConsumer(0), new MergeOperator(0), new ListFactory(6));
    }
}
