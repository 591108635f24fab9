/*
 * Tests saving and reloading race results through a real file in a temporary folder. Helpers build
 * entries from cumulative lap end times and append them to the file. The tests check level
 * filtering, fastest-first order, the best-lap arithmetic, and that a malformed file is left
 * untouched.
 */
package game.classes;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;

import game.Contracts.ClassificationContract;
import game.collections.ClassificationManagementContract;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import org.json.simple.parser.ParseException;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class RaceResultsTest {

    /**
     * Needs at least one lap end; the last one becomes the total time.
     */
    private static Classification race(String level, String pilot, double... lapEnds) {
        Classification c = new Classification();
        c.setLevel(level);
        c.setPilot(new Pilot(pilot, 1));
        c.setVehicle(new Car("Car"));
        c.setTotalLaps(lapEnds.length);
        for (double end : lapEnds) {
            c.addLap(end);
        }
        c.setTotalTime(lapEnds[lapEnds.length - 1]);
        return c;
    }

    private static RaceResults save(Path file, ClassificationContract c) throws Exception {
        RaceResults results = new RaceResults(file.toString());
        results.addClassification(c);
        results.saveResultsToFile();
        return results;
    }

    @Test
    void savedRacesOfTheLevelAreLoadedBackFastestFirst(@TempDir Path dir) throws Exception {
        Path file = dir.resolve("results.json");
        save(file, race("Ring", "Slow", 30000, 70000));
        save(file, race("Other", "Elsewhere", 1000));
        // Fast is never saved, so the loaded list holds the one Ring record from the file plus
        // Fast added in memory. The Other record is filtered out.
        Classification fast = race("Ring", "Fast", 20000, 50000);

        RaceResults results = new RaceResults(file.toString());
        results.addClassification(fast);
        assertSame(fast, results.mapLoadingResults());

        ClassificationManagementContract list = results.getClassificationManagementContract();
        assertEquals(2, list.size());
        assertSame(fast, list.getObject(0));
        ClassificationContract slow = (ClassificationContract) list.getObject(1);
        assertEquals("Slow", slow.getPilot().getName());
        assertEquals("Ring", slow.getLevel());
        // Slow's laps are 30000 and 40000, so its best lap is 30000, which the reload restores
        // from the saved bestLap.
        assertEquals(30000, slow.getBestLap());
        assertEquals(70000, slow.getTotalTime());
    }

    @Test
    void bestLapIsTheShortestLapOfTheCumulativeTimes() {
        // The lap lengths are 30000, 25000 and 30000.
        assertEquals(25000, race("Ring", "A", 30000, 55000, 85000).getBestLap());
    }

    @Test
    void aResultsFileThatIsNotJsonIsAnErrorAndStaysAsItWas(@TempDir Path dir) throws Exception {
        Path file = Files.writeString(dir.resolve("results.json"), "not json");
        RaceResults results = new RaceResults(file.toString());
        results.addClassification(race("Ring", "A", 1000));
        // Loading wraps the parse error in IOException, while saving lets ParseException through
        // before any write.
        assertThrows(IOException.class, results::loadResultsFromFile);
        assertThrows(ParseException.class, results::saveResultsToFile);
        assertEquals("not json", Files.readString(file));
    }
}
