/*
 * A FIFO queue of items plus the consumer they are handed to. nextItem gives null when the queue
 * is empty, and handleItem drops the item when no consumer is set.
 */
package unnamed;

import java.util.ArrayDeque;

/**
 * Items waiting to be handled one per message (MessageHandler kind 0): updateScheduled is set
 * while a message is queued; each item goes to the consumer.
 */
public final class PlayerActivity {
    public final ArrayDeque<Item> items = new ArrayDeque<>();
    public boolean updateScheduled;
    public ValueConsumer consumer;

    public Item nextItem() {
        return this.items.poll();
    }

    public void handleItem(Item item) {
        if (this.consumer != null) {
            this.consumer.accept(item);
        }
    }
}
