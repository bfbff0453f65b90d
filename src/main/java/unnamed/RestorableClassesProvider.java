/*
 * Returns a saved-state Bundle whose contents depend on which constructor set kind. Kind 0 wraps a
 * SavedStateOwner, checks its registry and returns an empty Bundle. Kind 1 owns an
 * insertion-ordered set, registers itself with a Loader under a fixed key, and saves the set as a
 * string list.
 */
package unnamed;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;

public final class RestorableClassesProvider implements BundleSource {
   public final int kind;
   public final Object source;

   @Override
   public final Bundle saveState() {
      switch(this.kind) {
         case 0: {
            Bundle bundle = new Bundle();
            ((SavedStateOwner)this.source).savedStateRegistry().getClass();
            return bundle;
         }
         default: {
            // The map is empty, so pairs has length zero and the Bundle starts with no entries.
            Map<String, Object> map = MapsKt.emptyMap();
            Pair[] pairs;
            if(map.isEmpty()) {
               pairs = new Pair[0];
            } else {
               pairs = new Pair[map.size()];
               int index = 0;
               for(Map.Entry<String, Object> entry : map.entrySet()) {
                  pairs[index++] = TuplesKt.to(entry.getKey(), entry.getValue());
               }
            }

            Bundle bundle = BundleFactory.bundleOf(Arrays.copyOf(pairs, pairs.length));
            // Copies the set into a list in insertion order; an empty set gives an empty list.
            List list = CollectionsKt.toList((LinkedHashSet)this.source);
            list.getClass();
            ArrayList classes;
            // putStringArrayList needs an ArrayList, so the list is copied only when it is some
            // other List type.
            if(list instanceof ArrayList) {
               classes = (ArrayList)list;
            } else {
               classes = new ArrayList(list);
            }

            bundle.putStringArrayList("classes_to_restore", classes);
            return bundle;
         }
      }
   }

   public RestorableClassesProvider(Loader loader) {
      this.kind = 1;
      this.source = new LinkedHashSet();
      // Registration happens during construction, so the loader holds this provider as soon as it
      // exists.
      loader.registerSavedStateProvider("androidx.savedstate.Restarter", this);
   }

   public RestorableClassesProvider(SavedStateOwner owner) {
      this.kind = 0;
      this.source = owner;
   }
}
