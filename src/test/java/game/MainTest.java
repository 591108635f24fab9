/*
 * Runs the whole game end to end: a one-lap race on a temporary level file, with a results file
 * that already holds one 900000 ms race. The game runs on a daemon thread while the test keeps
 * pressing UP. The test then checks that the new race was appended to the file and that the
 * results table ranks it first.
 */
package game;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import game.classes.Pilot;
import game.classes.RaceResults;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.stream.Collectors;

import javafx.application.Platform;
import javafx.event.Event;
import javafx.scene.input.KeyCode;
import javafx.scene.input.KeyEvent;
import javafx.scene.text.FontWeight;
import javafx.scene.text.Text;
import javafx.stage.Window;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class MainTest {

    @Test
    void aOneLapRaceEndsInTheResultsTableAndIsSaved(@TempDir Path dir) throws Exception {
        Path level = Files.writeString(dir.resolve("level.json"), "{\"lowerBounds\": [0, 590, 10, 590],"
                + " \"upperBounds\": [790, 590, 800, 590], \"checkPoints\": [400, 100, 400, 400, 380, 250, 420, 250],"
                + " \"startCar\": [400, 350]}");
        Path results = Files.writeString(dir.resolve("results.json"), "[{\"level\": \"Ring\", \"pilot\": \"Earlier\","
                + " \"id\": 1, \"vehicle\": \"Car\", \"laps\": 1, \"bestLap\": 900000, \"totalTime\": 900000}]");
        // start runs on its own thread so the test thread stays free to send key presses. The
        // thread is a daemon so it cannot keep the JVM alive.
        Thread game = new Thread(() -> {
            try {
                Main.start(new Pilot("Tester", 9), 1, level.toString(), results.toString());
            } catch (Exception ex) {
                throw new RuntimeException(ex);
            }
        });
        game.setDaemon(true);
        game.start();

        KeyEvent up = new KeyEvent(KeyEvent.KEY_PRESSED, "", "", KeyCode.UP, false, false, false, false);
        // Polls every 100 ms for up to 300 rounds, about 30 seconds, until the pilot's name
        // appears in the results file. Each round sends an UP press to the root of every open
        // window.
        for (int i = 0; i < 300 && !Files.readString(results).contains("Tester"); i++) {
            Thread.sleep(100);
            // runLater throws IllegalStateException until the JavaFX toolkit has started, so early
            // rounds skip the key press.
            try {
                Platform.runLater(() -> Window.getWindows().forEach(w -> Event.fireEvent(w.getScene().getRoot(), up)));
            } catch (IllegalStateException notStartedYet) {
            }
        }
        JSONArray saved = (JSONArray) new JSONParser().parse(Files.readString(results));
        assertEquals(2, saved.size());
        assertEquals("Ring", ((JSONObject) saved.get(1)).get("level"));

        // Scene nodes are read on the JavaFX thread, and the future hands the collected Text nodes
        // back to the test thread.
        CompletableFuture<List<Text>> table = new CompletableFuture<>();
        Platform.runLater(() -> table.complete(Window.getWindows().get(0).getScene().getRoot()
                .getChildrenUnmodifiable().stream().filter(n -> n instanceof RaceResults)
                .flatMap(n -> ((RaceResults) n).getChildren().stream()).filter(n -> n instanceof Text)
                .map(n -> (Text) n).collect(Collectors.toList())));
        List<Text> texts = table.get();
        Platform.exit();
        List<String> bold = texts.stream().filter(t -> t.getFont().getStyle().contains("Bold"))
                .map(Text::getText).collect(Collectors.toList());
        List<String> all = texts.stream().map(Text::getText).collect(Collectors.toList());
        assertEquals("Race Results - Ring", all.get(0));
        // The new race's total beats the earlier 900000 ms, so it ranks first. The first bold
        // texts are therefore its rank and its pilot.
        assertEquals("1", bold.get(0));
        assertEquals("Tester (9)", bold.get(1));
        assertTrue(all.indexOf("Earlier (1)") > all.indexOf("Tester (9)"));
    }
}
