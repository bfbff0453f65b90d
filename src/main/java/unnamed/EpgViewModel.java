/*
 * Holds screen state as observable LiveValue slots for channels, positions, loading and errors,
 * plus a Loader that runs background tasks keyed by TaskType. loadEpg runs a task for a channel
 * and posts its outcome into channelData on success. postResult stamps a playback position onto a
 * result before posting it to positionData. onCleared cancels queued work and releases the cache's
 * four references.
 */
package unnamed;

import com.tornerix.android.tv.bean.Channel;
import com.tornerix.android.tv.bean.Result;

import java.time.ZoneId;

import java.util.Objects;

public class EpgViewModel extends BaseViewModel {
   public final LiveValue loadingData;
   public final Loader taskRunner;
   public final LiveValue errorData;
   public volatile ZoneId zoneId;
   public final LiveValue channelData = new LiveValue();
   public final LiveValue positionData = new LiveValue();
   public final PosterCallback epgCache = new PosterCallback(20, false);

   public EpgViewModel() {
      this.loadingData = new LiveValue();
      this.errorData = new LiveValue();
      this.zoneId = ZoneId.systemDefault();
      this.taskRunner = new Loader(TaskType.class);
   }

   @Override
   public void onCleared() {
      this.taskRunner.cancelAll();
      this.epgCache.first = null;
      this.epgCache.third = null;
      this.epgCache.second = null;
      this.epgCache.fourth = null;
   }

   public void loadEpg(Channel channel) {
      ViewModelTask task = new ViewModelTask(this, channel, 3);
      LiveValue data = this.channelData;
      Objects.requireNonNull(data);
      PostValueCallback onSuccess = new PostValueCallback(data, 1);
      ViewModelCallback onError = new ViewModelCallback(this, 3);
      // The success callback posts into channelData, while failures are routed to the
      // ViewModelCallback instead.
      this.taskRunner.execute(TaskType.EPG, 5000L, task, onSuccess, onError);
   }

   public void postResult(Result result, long position) {
      // -9223372036854775807L, i.e. Long.MIN_VALUE + 1, marks an unknown position; in that case
      // the result is posted without touching its stored position.
      if (position != -9223372036854775807L) {
         result.setPosition(position);
      }

      this.positionData.post(result);
   }
}
