/*
 * Declares a single comparison method between two race result objects.
 */
package game.Contracts;

public interface RaceResultsComparator {

    public int compareTo(RaceResultsComparator obj);
}
