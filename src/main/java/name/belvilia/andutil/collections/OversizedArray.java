/*
 * Tracks a fixed-capacity array plus a count of used slots at its front; the static helpers take
 * the array and count and return the new count, which the instance methods store back. Removal
 * moves the last used element into the gap, so order is not kept.
 */
package name.belvilia.andutil.collections;

import java.util.Arrays;

public class OversizedArray<E> {
    public final E[] mArray;

    public int mUsed;

    public OversizedArray(E[] array) {
        mArray = array;
    }

    public void softClear() {
        mUsed = 0;
    }

    /**
     * Returns the index of the new element; the count must be below the array length or the store
     * throws ArrayIndexOutOfBoundsException.
     */
    public int add(E e) {
        mUsed = add(e, mArray, mUsed);
        return mUsed - 1;
    }

    public void removeAt(int i) {
        mUsed = removeAt(i, mArray, mUsed);
    }

    public void remove(E e) {
        mUsed = remove(e, mArray, mUsed);
    }

    public void sort() {
        Arrays.sort(mArray, 0, mUsed);
    }

    public static <T> int add(T entity, T[] entities, int used) {
        entities[used] = entity;

        return used + 1;
    }

    /**
     * For example, with used 3, removeAt(0) copies slot 2 into slot 0, nulls slot 2 and returns 2;
     * an index of -1 leaves everything unchanged.
     */
    public static <T> int removeAt(int index, T[] entities, int used) {
        // Copies the final entity into the entity's index, then
        // removes. This runs in constant time.

        if (-1 != index) {
            int lastElement = used - 1;

            entities[index] = entities[lastElement];
            entities[lastElement] = null;
            used--;
        }

        return used;
    }

    public static <T> int remove(T e, T[] entities, int used) {
        int index = find(e, entities, used);

        return removeAt(index, entities, used);
    }

    public static <T> int find(T e, T[] entities, int used) {
        int index = -1;

        for (int i = 0; i < used; i++) {
            // Matches by reference identity, not equals, so an equal but distinct object is not
            // found.
            if (e == entities[i]) {
                index = i;
                break;
            }
        }

        return index;
    }
}
