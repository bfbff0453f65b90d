/*
 * A Runnable whose mode picks one of two actions on the loader. Mode 0 retries danmaku loading
 * from the source's list, and any other mode releases the loader and shows a play-timeout error.
 */
package unnamed;

import android.text.TextUtils;

import com.tornerix.android.tv.bean.Danmaku;
import com.tornerix.android.tvy.R;

import java.util.ArrayList;

public final class DanmakuLoadTask implements Runnable {
   public final int mode;
   public final DanmakuLoader binding;

   public DanmakuLoadTask(DanmakuLoader binding, int mode) {
      this.mode = mode;
      this.binding = binding;
   }

   @Override
   public final void run() {
      switch(this.mode) {
      case 0:
         // Does nothing without a player or a source URL.
         if (binding.danmakuPlayer != null && !TextUtils.isEmpty(binding.sourceUrl)) {
            LayoutBinding source = binding.source;
            // A missing source passes null to pickDanmaku.
            Danmaku danmaku = DanmakuLoader.pickDanmaku(source != null ? (ArrayList) source.danmakus : null);
            if(danmaku != null && !danmaku.isEmpty()) {
               // The retry count is raised and the loading state is cleared before loadDanmaku
               // runs. The source URL is saved through Settings2.
               binding.retries++;
               binding.loadTime = 0L;
               binding.loading = false;
               Settings2.putDanmakuUrl(binding.sourceUrl);
               binding.loadDanmaku(danmaku, true);
            }
         }
         break;
      default:
         binding.release();
         binding.service.showError(DisplayUtil.getString(R.string.error_play_timeout));
      }
   }
}
