/*
 * Pairs a payload with fixed start and end times and a mutable last-access time that starts at
 * zero.
 */
package unnamed;

public final class TimedEntry {
   public final Payload payload;
   public final long startTime;
   public final long endTime;
   public long lastAccess;

   public TimedEntry(Payload payload, long startTime, long endTime) {
      this.payload = payload;
      this.startTime = startTime;
      this.endTime = endTime;
   }
}
