/*
 * Builds the set of an hl3 node's child ids that are also keys of a given IntObjectMap, and keeps
 * the node's config next to it.
 */
package unnamed;

import androidx.collection.IntObjectMap;
import androidx.collection.MutableIntSet;

import java.util.List;

public final class IdSetBuilder {
   public final ViewAttributes source;
   public final MutableIntSet ids;

   // Keeps the ids of the child nodes that are keys of the given map.
   public IdSetBuilder(hl3 node, IntObjectMap currentIds) {
      this.source = node.config;
      List children = hl3.getChildren(4, node);
      // The set is sized to the child count, the most ids it can hold; children whose id is not a
      // key are skipped, and duplicate ids collapse in the set.
      this.ids = new MutableIntSet(children.size());
      int index = 0;
      int count = children.size();

      while(true) {
         if (index >= count) {
            return;
         }

         hl3 child = (hl3)children.get(index);
         int id = child.id;
         if (currentIds.containsKey(id)) {
            MutableIntSet ids = this.ids;
            ids.add(child.id);
         }

         ++index;
      }
   }
}
