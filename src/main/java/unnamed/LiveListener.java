/*
 * LiveDialog's host activity implements this to receive the live that was picked.
 */
package unnamed;

import com.tornerix.android.tv.bean.Live;

/** A screen that plays live TV; told which live source the user picked. */
public interface LiveListener {

    void setLive(Live live);
}
