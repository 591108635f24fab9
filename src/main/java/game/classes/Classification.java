/*
 * Holds one race entry: level, pilot, vehicle, lap count, lap times and total time. addLap
 * receives cumulative times and stores the differences, so getBestLap works on single lap lengths.
 * compareTo orders entries by total time, so sorting puts the fastest first.
 */
package game.classes;

import game.Contracts.ClassificationContract;
import game.Contracts.PilotContract;
import game.Contracts.RaceResultsComparator;

import java.util.ArrayList;

public class Classification implements ClassificationContract {

    private String level;
    private int totalLaps;
    private PilotContract pilot;
    private VehicleAbstract vehicle;
    private final ArrayList<Double> laps = new ArrayList<>();
    /**
     * Cumulative time at the end of the previous lap, so each addLap stores only the new lap's
     * length.
     */
    private double lapsEnd = 0;
    private double totalTime;

    @Override
    public int compareTo(RaceResultsComparator obj) {
        // obj must be a ClassificationContract, or the cast fails.
        return Double.compare(totalTime, ((ClassificationContract) obj).getTotalTime());
    }

    @Override
    public String getLevel() {
        return level;
    }

    @Override
    public void setLevel(String level) {
        this.level = level;
    }

    @Override
    public void setTotalLaps(int numberOfLaps) {
        totalLaps = numberOfLaps;
    }

    @Override
    public PilotContract getPilot() {
        return pilot;
    }

    @Override
    public int getTotalLaps() {
        return totalLaps;
    }

    @Override
    public void setPilot(PilotContract pil) {
        pilot = pil;
    }

    @Override
    public VehicleAbstract getVehicle() {
        return vehicle;
    }

    @Override
    public void setVehicle(VehicleAbstract ve) {
        vehicle = ve;
    }

    @Override
    public double getBestLap() {
        // Returns 0.0 when no lap has been added.
        return laps.stream().min(Double::compare).orElse(0.0);
    }

    @Override
    public void addLap(double milis) {
        // Example: calls with 30000, 55000 and 85000 store 30000, 25000 and 30000.
        laps.add(milis - lapsEnd);
        lapsEnd = milis;
    }

    @Override
    public double getTotalTime() {
        return totalTime;
    }

    @Override
    public void setTotalTime(double milis) {
        totalTime = milis;
    }

}
