/*
 * A plain, mutable record of a pilot's name and numeric id, which RaceResults writes to the
 * results file and reads back from it.
 */
package game.classes;

import game.Contracts.PilotContract;

public class Pilot implements PilotContract {

    private String name;
    private int id;

    public Pilot(String name, int id) {
        this.name = name;
        this.id = id;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public void setName(String name) {
        this.name = name;
    }

    @Override
    public int getId() {
        return id;
    }

    @Override
    public void setId(int id) {
        this.id = id;
    }

}
