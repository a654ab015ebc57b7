/*
 * Base for read-only collections. The mutators shown here all throw UnsupportedOperationException,
 * and subclasses supply contains, copyInto, asList and an iterator. toArray reuses the caller's
 * array when it is large enough. Otherwise it copies a range of the backing array, or allocates a
 * new array with the same component type.
 */
package unnamed;

import java.io.Serializable;
import java.lang.reflect.Array;
import java.util.AbstractCollection;
import java.util.Arrays;
import java.util.Collection;

public abstract class ImmutableCollection extends AbstractCollection<Object> implements Serializable {
   public static final Object[] EMPTY_ARRAY = new Object[0];

   @Override
   public final boolean add(Object element) {
      throw new UnsupportedOperationException();
   }

   @Override
   public final boolean addAll(Collection<?> elements) {
      throw new UnsupportedOperationException();
   }

   @Override
   public final void clear() {
      throw new UnsupportedOperationException();
   }

   @Override
   public abstract boolean contains(Object element);

   public abstract int copyInto(Object[] array);

   public abstract ImmutableList asList();

   /**
    * Subclasses backed by an array return it here; null makes toArray allocate a new array and
    * fill it through copyInto.
    */
   public Object[] internalArray() {
      return null;
   }

   /**
    * The start and end bounds are read only when internalArray is non-null, so any subclass that
    * returns an array must override both.
    */
   public int internalArrayEnd() {
      throw new UnsupportedOperationException();
   }

   public int internalArrayStart() {
      throw new UnsupportedOperationException();
   }

   public boolean isPartialView() {
      return true;
   }

   public abstract ReadOnlyIterator unmodifiableIterator();

   public final boolean remove(Object element) {
      throw new UnsupportedOperationException();
   }

   public final boolean removeAll(Collection<?> elements) {
      throw new UnsupportedOperationException();
   }

   public final boolean retainAll(Collection<?> elements) {
      throw new UnsupportedOperationException();
   }

   public final Object[] toArray() {
      // Passing a zero-length array makes a non-empty collection always copy or allocate, while an
      // empty collection gets the shared EMPTY_ARRAY itself back.
      return this.toArray(EMPTY_ARRAY);
   }

   @Override
   public final Object[] toArray(Object[] array) {
      int size = size();
      if (array.length < size) {
         Object[] internal = internalArray();
         if (internal != null) {
            // Passing the array's class keeps the caller's component type; for example, a start of
            // 2 and an end of 5 yield a three-element copy.
            return Arrays.copyOfRange(internal, internalArrayStart(), internalArrayEnd(), array.getClass());
         }
         array = (Object[]) Array.newInstance(array.getClass().getComponentType(), size);
      } else if (array.length > size) {
         // Following the Collection contract, the slot after the last element is nulled; for
         // example, a size of 3 in a length-5 array sets index 3 to null.
         array[size] = null;
      }
      copyInto(array);
      return array;
   }
}
