/*
 * A placeholder timeline with exactly one window and one period, tied to the given media entry and
 * PlaceholderSource.UID, with most times and durations set to -9223372036854775807L.
 */
package unnamed;

public final class SinglePeriodTimeline extends TimelineBase {

   public final MediaEntry mediaItem;


   @Override
   public final int getIndexOfPeriod(Object uid) {
      // Matches by identity: only the PlaceholderSource.UID instance itself yields index 0, and
      // any other object, even an equal one, yields -1.
      return uid == PlaceholderSource.UID?0:-1;
   }

   @Override
   public final PeriodInfo getPeriod(int periodIndex, PeriodInfo period, boolean setIds) {
      // periodIndex is ignored because there is one period; id and uid are filled only when setIds
      // is true and are null otherwise.
      Integer id;
      if(setIds) {
         id = Integer.valueOf(0);
      } else {
         id = null;
      }

      Object uid;
      if(setIds) {
         uid = PlaceholderSource.UID;
      } else {
         uid = null;
      }

      AdLayout adLayout = AdLayout.NONE;

      period.set(id, uid, 0, -9223372036854775807L, 0L, adLayout, true);
      return period;
   }

   @Override
   public final int getPeriodCount() {
      return 1;
   }

   @Override
   public final WindowInfo getWindow(int windowIndex, WindowInfo window, long defaultPositionProjectionUs) {
      window.set(WindowInfo.SINGLE_UID, this.mediaItem, null, -9223372036854775807L, -9223372036854775807L, -9223372036854775807L, false, true, null, 0L, -9223372036854775807L, 0, 0, 0L);
      window.isPlaceholder = true;
      return window;
   }

   @Override
   public final int getWindowCount() {
      return 1;
   }

   @Override
   public final Object getUidOfPeriod(int periodIndex) {
      return PlaceholderSource.UID;
   }

   public SinglePeriodTimeline(MediaEntry mediaItem) {
      this.mediaItem = mediaItem;
   }
}
