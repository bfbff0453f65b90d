/*
 * Pairs a fixed ResourceProvider with two volatile slots shared across threads.
 */
package unnamed;

public final class ResourceHolder {
   public final ResourceProvider source;
   public volatile PosterCallback cache;
   public volatile DebugLogBinding cachedValue;

   public ResourceHolder(ResourceProvider source) {
      this.source = source;
   }
}
