/*
 * Consumer that adds each accepted object to one list in a way chosen by kind: through Keep.addTo,
 * into the Group at index 0, or as a plain add of a ParsedItem or a Flag.
 */
package unnamed;

import com.tornerix.android.tv.bean.Channel;
import com.tornerix.android.tv.bean.Flag;
import com.tornerix.android.tv.bean.Group;
import com.tornerix.android.tv.bean.Keep;

import java.util.List;
import java.util.function.Consumer;

public final class ListCollector implements Consumer {

    public final int kind;
    public final List list;

    public ListCollector(int i, List list) {
        this.kind = i;
        this.list = list;
    }

    @Override
    public void accept(Object obj) {
        switch (this.kind) {
            case 0:
                Keep.addTo(this.list, (Keep) obj);
                break;
            case 1:
                // Requires a Group at index 0 of the list; an empty list makes get(0) throw.
                Channel channel = (Channel) obj;
                ((Group) this.list.get(0)).add(channel);
                break;
            case 2:
                this.list.add((ParsedItem) obj);
                break;
            default:
                // Any kind above 2 is cast to Flag.
                this.list.add((Flag) obj);
                break;
        }
    }
}
