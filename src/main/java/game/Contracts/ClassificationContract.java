/*
 * Declares one racer's result record: level name, pilot, vehicle, lap count, lap times added in
 * milliseconds, best lap and total time. It also extends the result-ordering contract.
 */
package game.Contracts;

import game.classes.VehicleAbstract;

public interface ClassificationContract extends RaceResultsComparator {

    public String getLevel();

    public void setLevel(String level);

    public void setTotalLaps(int numberOfLaps);

    public PilotContract getPilot();

    public int getTotalLaps();

    public void setPilot(PilotContract pil);

    public VehicleAbstract getVehicle();

    public void setVehicle(VehicleAbstract ve);

    public double getBestLap();

    public void addLap(double milis);

    public double getTotalTime();

    public void setTotalTime(double milis);

}
