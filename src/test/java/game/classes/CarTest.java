/*
 * Checks Car movement through the arrow actions and against the shipped data files. The first test
 * drives the car by hand and compares its graphics positions. The second drives it from the
 * level's start until it hits an edge, and the third checks that malformed JSON maps to false.
 */
package game.classes;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import javafx.scene.shape.Polyline;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class CarTest {

    @Test
    void arrowsDriveTheCarUpThenLeftAndBrakeSlowsIt() {
        Car car = new Car("Car", 40, 20);
        car.setLocationByVector(100, 100);
        // Direction 90 points up the screen, so moving forward lowers y and keeps x within 1e-9.
        car.setDirection(90);
        double x = car.getGraphics().getX();
        double y = car.getGraphics().getY();

        car.setSpeed();
        car.translateByRadius(car.getSpeed());
        assertEquals(x, car.getGraphics().getX(), 1e-9);
        assertTrue(car.getGraphics().getY() < y, "UP moves the car up the screen");

        car.setDirectionTotalLeft();
        car.setDirection(car.getDirection());
        car.translateByRadius(car.getSpeed());
        assertTrue(car.getGraphics().getX() < x, "LEFT turns the car to the left");

        double speed = car.getSpeed();
        car.setBreakSpeed();
        assertTrue(car.getSpeed() < speed);
    }

    @Test
    void shippedFilesMapAndTheCarStartsInsideTheEdgesUntilItDrivesIntoOne() throws Exception {
        Level level = new Level();
        Car car = new Car("Car", 40, 20);
        // The paths are relative, so the test needs the project root as its working directory.
        assertTrue(level.mappingBounds("data/level.json"));
        assertTrue(car.mappingBounds("data/car.json"));
        Polyline lower = new Polyline(level.getLowerBounds());
        Polyline upper = new Polyline(level.getUpperBounds());

        // The start y is subtracted from RacingGame.height, so level y counts up from the bottom
        // while screen y counts down.
        car.setLocationByVector(level.getStartCar()[0] - car.getW(), RacingGame.height - level.getStartCar()[1]);
        car.setDirection(90);
        int frames = 0;
        // Moves one unit per frame until the car outline crosses either edge. The cap of 1000
        // frames stops a miss from looping forever.
        while (!CollisionDetectors.PolylineIntersection(car.getBounds(), lower)
                && !CollisionDetectors.PolylineIntersection(car.getBounds(), upper) && frames < 1000) {
            car.translateByRadius(1);
            frames++;
        }
        assertTrue(frames > 200 && frames < 1000, "the car drives up the left side into the outer edge: " + frames);
    }

    @Test
    void filesThatAreNotJsonMapToFalse(@TempDir Path dir) throws Exception {
        Path broken = Files.writeString(dir.resolve("broken.json"), "{ not json");
        assertFalse(new Level().mappingBounds(broken.toString()));
        assertFalse(new Car("Car", 40, 20).mappingBounds(broken.toString()));
    }
}
