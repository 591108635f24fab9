/*
 * Builds a one-car race from the command line and runs it. main reads an optional pilot name,
 * numeric id and lap count, with defaults "Driver", 1 and 3, and passes them to start. start loads
 * the "Ring" level and the car outline from JSON, and only then wires a RacingGame with a
 * classification, a results file and the lap count before starting it.
 */
package game;

import game.Contracts.PilotContract;
import game.classes.Car;
import game.classes.Classification;
import game.classes.Level;
import game.classes.Pilot;
import game.classes.RaceResults;
import game.classes.RacingGame;

public class Main {

    public static void main(String[] args) throws Exception {
        Pilot pilot = new Pilot(args.length > 0 ? args[0] : "Driver", args.length > 1 ? Integer.parseInt(args[1]) : 1);
        start(pilot, args.length > 2 ? Integer.parseInt(args[2]) : 3, "data/level.json", "results.json");
    }

    public static void start(PilotContract pilot, int laps, String levelFile, String resultsFile) throws Exception {
        Car car = new Car("Car", 40, 20);
        car.setPathToImage("data/car.png");
        car.setPilot(pilot);
        Level level = new Level();
        level.setName("Ring");
        level.setPathToImage("data/level.png");
        // Because of the short-circuit, the car file is read only when the level file mapped.
        // Either failure stops here, so no game is built.
        if (!level.mappingBounds(levelFile) || !car.mappingBounds("data/car.json")) {
            System.err.println("The level file " + levelFile + " or the car file data/car.json is not valid");
            return;
        }
        RacingGame game = new RacingGame();
        game.addLevel(level);
        game.addCar(car);
        game.setClassification(new Classification());
        game.setRaceResults(new RaceResults(resultsFile));
        game.addNumberOfLaps(laps);
        game.startGame();
    }

}
