/*
 * A concrete vehicle with fixed handling constants and an outline loaded from JSON. Its speed,
 * turn and brake getters return constants, not state. mappingBounds reuses Level's file and array
 * helpers to read the "bounds" array and hand it to setBounds.
 */
package game.classes;

import game.Contracts.PilotContract;

import java.io.IOException;

import org.json.simple.JSONObject;

public class Car extends VehicleAbstract {

    /**
     * Per-step constants, returned unchanged by the three handling getters below.
     */
    private static final double SPEED_STEP = 0.2;
    private static final int TURN_STEP = 5;
    private static final double BRAKE_STEP = 0.3;

    private String name;
    private double w;
    private double h;
    /**
     * Set by setPilot and null until then.
     */
    private PilotContract pilot;

    public Car(String name) {
        super(name);
    }

    public Car(String name, double w, double h) {
        super(name, w, h);
    }

    /**
     * Returns false, leaving the bounds unchanged, when the file is not JSON or has no "bounds"
     * key. A file that cannot be read surfaces as IOException from readJson.
     */
    @Override
    public boolean mappingBounds(String text) throws IOException {
        JSONObject json = Level.readJson(text);
        double[] outline = json == null ? null : Level.toArray(json.get("bounds"));
        if (outline == null) {
            return false;
        }
        setBounds(outline);
        return true;
    }

    @Override
    public double getSpeedVehicle() {
        return SPEED_STEP;
    }

    @Override
    public int getDirectionVehicle() {
        return TURN_STEP;
    }

    @Override
    public double getBreakPadVehicle() {
        return BRAKE_STEP;
    }

    @Override
    public String getType() {
        return "Car";
    }

    @Override
    public String getModel() {
        return "Standard";
    }

    @Override
    public void setPilot(PilotContract pilot) {
        this.pilot = pilot;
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
    public PilotContract getPilot() {
        return pilot;
    }

    @Override
    public double getW() {
        return w;
    }

    @Override
    public void setW(double w) {
        this.w = w;
    }

    @Override
    public double getH() {
        return h;
    }

    @Override
    public void setH(double h) {
        this.h = h;
    }

}
