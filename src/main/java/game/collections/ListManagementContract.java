package game.collections;

/**
 * <h2>Interface for list management.</h2>
 * <p>
 * Defines the basic operations for a list, such as adding, removing, and retrieving objects.
 * </p>
 */
public interface ListManagementContract
{
    /**
     * The default size of the list.
     */
    int DEFAULT_SIZE = 30;

    /**
     * Adds an object to the list.
     *
     * @param object the object to add.
     * @return true if the object was successfully added, false otherwise.
     */
    boolean addObject(Object object);

    /**
     * Removes an object from the list at the specified index.
     *
     * @param index the index of the object to remove.
     * @return the object that was removed.
     */
    Object removeObject(int index);

    /**
     * Returns the object at the specified index in the list.
     *
     * @param index the index of the object to retrieve.
     * @return the object at the specified index.
     */
    Object getObject(int index);

    /**
     * Finds the specified object in the list.
     *
     * @param object the object to search for.
     * @return the index of the object.
     */
    int findObject(Object object);
}
