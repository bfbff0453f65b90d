package unnamed;

import com.tornerix.android.tv.bean.Vod;

/** Hears that another vod was picked to be shown in place of the current one. */
public interface VodLoadedListener {
    void onVodLoaded(Vod vod);
}
