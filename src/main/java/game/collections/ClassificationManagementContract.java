package game.collections;

/**
 * <h2>Interface for managing classification lists.</h2>
 * <p>
 * This interface defines the methods for adding or removing objects from a list, as well as sorting them.
 * </p>
 */
public interface ClassificationManagementContract extends ListManagementContract {
    /**
     * Sorts the list.
     */
    void sort();

    /**
     * Returns the current size of the list.
     *
     * @return the number of elements in the list.
     */
    int size();

    /**
     * Increases the size of the list.
     */
    void increaseSize();

    /**
     * Decreases the size of the list.
     */
    void decreaseSize();

    /**
     * Returns a string representation of the classification list.
     *
     * @return a string representation of the list.
     */
    @Override
    String toString();
}
