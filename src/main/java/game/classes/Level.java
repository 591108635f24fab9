/*
 * Loads a track description from a JSON file into four number arrays: the lower and upper edge
 * points, the checkpoints and the car start. The static readJson and toArray helpers are shared
 * with Car. readJson turns malformed JSON into null and toArray turns a missing key into null, so
 * mappingBounds can report either case as false.
 */
package game.classes;

import game.Contracts.LevelContract;

import java.io.FileReader;
import java.io.IOException;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;
import org.json.simple.parser.ParseException;

public class Level implements LevelContract {

    private String name;
    private String pathToImage;
    private double[] lowerBounds;
    private double[] upperBounds;
    private double[] checkPoints;
    private double[] startCar;

    @Override
    public String getName() {
        return name;
    }

    @Override
    public void setName(String name) {
        this.name = name;
    }

    @Override
    public boolean mappingBounds(String text) throws IOException {
        JSONObject json = readJson(text);
        if (json == null) {
            return false;
        }
        // Each field is assigned even when a later one is missing, so a false result can leave the
        // level partly filled.
        lowerBounds = toArray(json.get("lowerBounds"));
        upperBounds = toArray(json.get("upperBounds"));
        checkPoints = toArray(json.get("checkPoints"));
        startCar = toArray(json.get("startCar"));
        return lowerBounds != null && upperBounds != null && checkPoints != null && startCar != null;
    }

    /**
     * Only parse errors become null; a missing or unreadable file still throws IOException.
     */
    static JSONObject readJson(String path) throws IOException {
        try (FileReader reader = new FileReader(path)) {
            return (JSONObject) new JSONParser().parse(reader);
        } catch (ParseException ex) {
            return null;
        }
    }

    static double[] toArray(Object list) {
        if (list == null) {
            return null;
        }
        JSONArray array = (JSONArray) list;
        double[] values = new double[array.size()];
        for (int i = 0; i < values.length; i++) {
            // Elements must be numbers. json-simple yields Long for integers and Double for
            // decimals, so both are read through Number.
            values[i] = ((Number) array.get(i)).doubleValue();
        }
        return values;
    }

    @Override
    public String getPathToImage() {
        return pathToImage;
    }

    @Override
    public void setPathToImage(String pathToImage) {
        this.pathToImage = pathToImage;
    }

    @Override
    public double[] getLowerBounds() {
        return lowerBounds;
    }

    @Override
    public double[] getUpperBounds() {
        return upperBounds;
    }

    @Override
    public double[] getCheckPoints() {
        return checkPoints;
    }

    @Override
    public double[] getStartCar() {
        return startCar;
    }

}
