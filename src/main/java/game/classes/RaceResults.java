/*
 * Stores finished races in a JSON array file and rebuilds the standings for one level.
 * addClassification must be called first, because saving and loading both read the current entry.
 * saveResultsToFile appends that entry to the file. mapLoadingResults reloads the level's past
 * entries, adds the current one in memory and sorts them by total time, then keeps the list for
 * getClassificationManagementContract.
 */
package game.classes;

import game.Contracts.ClassificationContract;
import game.collections.ClassificationManagement;
import game.collections.ClassificationManagementContract;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;
import org.json.simple.parser.ParseException;

public class RaceResults extends RaceResultsAbstract {

    private final String path;
    /**
     * The current race, set by addClassification and null until then.
     */
    private ClassificationContract classification;
    /**
     * Filled only by mapLoadingResults and null before that call.
     */
    private ClassificationManagementContract classifications;

    public RaceResults(String path) {
        this.path = path;
    }

    @Override
    public boolean saveResultsToFile() throws IOException, ParseException {
        // Reading comes first, so a file that is not JSON throws ParseException before FileWriter
        // opens and truncates it, and the file stays as it was.
        JSONArray results = readResults();
        JSONObject race = new JSONObject();
        race.put("level", classification.getLevel());
        race.put("pilot", classification.getPilot().getName());
        race.put("id", classification.getPilot().getId());
        race.put("vehicle", classification.getVehicle().getName());
        race.put("laps", classification.getTotalLaps());
        race.put("bestLap", classification.getBestLap());
        race.put("totalTime", classification.getTotalTime());
        results.add(race);
        // The whole array, the old records plus the new one, is rewritten on each save.
        try (FileWriter writer = new FileWriter(path)) {
            results.writeJSONString(writer);
        }
        return true;
    }

    private JSONArray readResults() throws IOException, ParseException {
        // A missing file counts as no earlier races.
        if (!new File(path).exists()) {
            return new JSONArray();
        }
        try (FileReader reader = new FileReader(path)) {
            return (JSONArray) new JSONParser().parse(reader);
        }
    }

    @Override
    public ClassificationManagementContract getClassificationManagementContract() {
        return classifications;
    }

    @Override
    public ClassificationManagementContract loadResultsFromFile() throws IOException {
        JSONArray results;
        try {
            results = readResults();
        } catch (ParseException ex) {
            throw new IOException(ex);
        }
        ClassificationManagementContract loaded = new ClassificationManagement();
        for (Object result : results) {
            JSONObject race = (JSONObject) result;
            // Records of other levels are skipped, and so are records without a "level" key.
            if (classification.getLevel().equals(race.get("level"))) {
                Pilot pilot = new Pilot((String) race.get("pilot"), ((Number) race.get("id")).intValue());
                Car car = new Car((String) race.get("vehicle"));
                car.setPilot(pilot);
                Classification c = new Classification();
                c.setLevel(classification.getLevel());
                c.setPilot(pilot);
                c.setVehicle(car);
                c.setTotalLaps(((Number) race.get("laps")).intValue());
                // With no earlier lap, addLap stores the value as it is, so the rebuilt entry's
                // getBestLap returns the saved best lap.
                c.addLap(((Number) race.get("bestLap")).doubleValue());
                c.setTotalTime(((Number) race.get("totalTime")).doubleValue());
                loaded.addObject(c);
            }
        }
        return loaded;
    }

    @Override
    public ClassificationContract mapLoadingResults() throws IOException {
        classifications = loadResultsFromFile();
        classifications.addObject(classification);
        classifications.sort();
        return classification;
    }

    @Override
    public void addClassification(ClassificationContract clas) {
        classification = clas;
    }

}
