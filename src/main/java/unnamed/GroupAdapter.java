/*
 * A TextListAdapter that labels each Group by getName.
 */
package unnamed;

import com.tornerix.android.tv.bean.Group;

/**
 * The live screen's group list. Groups with a password are not in it until PassDialog reveals
 * them.
 */
public final class GroupAdapter extends TextListAdapter<Group> {

    public GroupAdapter() {
        super(Group::getName);
    }
}
