/*
 * A list with fast indexed access that can also produce its tail from a given index.
 */
package unnamed;

import java.util.List;
import java.util.RandomAccess;

public interface RandomAccessList<E> extends List<E>, RandomAccess {

  RandomAccessList<E> tail(int fromIndex);
}
