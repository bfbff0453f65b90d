package unnamed;

import java.util.ArrayList;

/**
 * One line of flex items with its sizes and indexes; the fields are filled by the layout code that
 * uses it.
 */
public final class FlexLine {

    public LineGroup group;

    public int crossSize;

    public int wrapIndex;

    public int mainSize;

    public int[] indexes = null;

    public boolean hasBreak;

    public int gap;

    public int offset;

    public int size = 0;

    public int count = 0;

    // As a GIF's header: its height, and the header Glide's parser read.
    public int itemCount;
    public Object gifHeader;

    public final ArrayList items = new ArrayList<>();

}
