package unnamed;

import java.util.List;

/** A fixed list of items handed around as one value. */
public class ItemList {

    public final List items;

    public ItemList(List items) {
        this.items = items;
    }

    public int size() {
        return items.size();
    }

    public Object get(int index) {
        return items.get(index);
    }

    public static ItemListBuilder builder() {
        return new ItemListBuilder();
    }

    // A builder that starts with these items.
    public ItemListBuilder buildUpon() {
        return new ItemListBuilder(items);
    }
}
