/*
 * Declares a pilot's name and numeric id, both readable and settable.
 */
package game.Contracts;

public interface PilotContract {

    public String getName();

    public void setName(String name);

    public int getId();

    public void setId(int id);

}
