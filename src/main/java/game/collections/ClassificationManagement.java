package game.collections;

import game.Contracts.RaceResultsComparator;

import java.util.Arrays;

/**
 * <h2>Array-backed classification list.</h2>
 * <p>
 * Keeps its objects in an array that starts at {@link #DEFAULT_SIZE}, grows when it is full and shrinks when it is
 * mostly empty. The objects are sorted with their own {@link RaceResultsComparator#compareTo}.
 * </p>
 */
public class ClassificationManagement implements ClassificationManagementContract {

    private Object[] objects = new Object[DEFAULT_SIZE];
    private int count = 0;

    /**
     * Appends an object, growing the array when it is full.
     *
     * @param object the object to add.
     * @return false for null, true otherwise.
     */
    @Override
    public boolean addObject(Object object) {
        if (object == null) {
            return false;
        }
        if (count == objects.length) {
            increaseSize();
        }
        objects[count++] = object;
        return true;
    }

    /**
     * Removes the object at the index and closes the gap, shrinking the array when it is mostly empty.
     *
     * @param index the index of the object to remove.
     * @return the removed object, or null outside the list.
     */
    @Override
    public Object removeObject(int index) {
        Object removed = getObject(index);
        if (removed == null) {
            return null;
        }
        System.arraycopy(objects, index + 1, objects, index, count - index - 1);
        objects[--count] = null;
        if (count < objects.length / 4) {
            decreaseSize();
        }
        return removed;
    }

    /**
     * Returns the object at the index.
     *
     * @param index the index of the object.
     * @return the object, or null outside the list.
     */
    @Override
    public Object getObject(int index) {
        return index >= 0 && index < count ? objects[index] : null;
    }

    /**
     * Finds an object by equality.
     *
     * @param object the object to search for.
     * @return its index, or -1 when it is not in the list.
     */
    @Override
    public int findObject(Object object) {
        for (int i = 0; i < count; i++) {
            if (objects[i].equals(object)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Sorts the objects with their compareTo, smallest (fastest) first.
     */
    @Override
    public void sort() {
        Arrays.sort(objects, 0, count, (a, b) -> ((RaceResultsComparator) a).compareTo((RaceResultsComparator) b));
    }

    /**
     * Returns the number of objects in the list.
     *
     * @return the number of objects.
     */
    @Override
    public int size() {
        return count;
    }

    /**
     * Doubles the length of the array.
     */
    @Override
    public void increaseSize() {
        objects = Arrays.copyOf(objects, objects.length * 2);
    }

    /**
     * Halves the length of the array, never below {@link #DEFAULT_SIZE} nor below the number of objects.
     */
    @Override
    public void decreaseSize() {
        objects = Arrays.copyOf(objects, Math.max(Math.max(DEFAULT_SIZE, count), objects.length / 2));
    }

    /**
     * Lists the objects.
     *
     * @return the objects, in order.
     */
    @Override
    public String toString() {
        return Arrays.toString(Arrays.copyOf(objects, count));
    }
}
