/*
 * Runs a single-player lap race in a JavaFX window. The setters store level, vehicle, lap count,
 * classification and results panel. startGame launches the application, and start copies those
 * inputs into the classification and builds the scene. A timeline applies the held arrow key,
 * moves the car and calls checkForCollisions, which counts checkpoints in order, records times and
 * slows the car at the walls. When no laps remain at the start line, the results panel is shown,
 * the loop stops and results are saved.
 */
package game.classes;

import game.Contracts.ClassificationContract;
import game.Contracts.LevelContract;

import java.io.DataOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

import javafx.animation.KeyFrame;
import javafx.animation.Timeline;
import javafx.application.Application;
import javafx.application.Platform;
import javafx.collections.ObservableList;
import javafx.event.ActionEvent;
import javafx.event.EventHandler;
import javafx.scene.Node;
import javafx.scene.Scene;
import javafx.scene.control.ProgressIndicator;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;
import javafx.scene.input.KeyCode;
import javafx.scene.input.KeyEvent;
import javafx.scene.layout.Pane;
import javafx.scene.paint.Color;
import javafx.scene.shape.Line;
import javafx.scene.shape.Path;
import javafx.scene.shape.Polyline;
import javafx.scene.shape.Rectangle;
import javafx.scene.text.Font;
import javafx.scene.text.FontWeight;
import javafx.scene.text.Text;
import javafx.stage.Stage;
import javafx.stage.WindowEvent;
import javafx.util.Duration;

import org.json.simple.parser.ParseException;

public class RacingGame extends Application {

    /**
     * Scene size; VehicleAbstract and RaceResultsAbstract also read it to place their shapes.
     */
    public static double width = 800;
    public static double height = 600;
    private static final double FPS = 30;

    private Pane container;
    private Polyline linesUpper;
    private Polyline linesLower;
    /**
     * Laps still to start. It is static, as are level, vehicle, raceResults and classification,
     * because Application.launch creates a new instance to run start. Values given to the setters
     * before startGame reach that instance only through these statics.
     */
    private static int laps;

    private DataOutputStream out;
    private static LevelContract level;
    private static VehicleAbstract vehicle;
    private final ArrayList<Line> checkPoints = new ArrayList<>();

    /**
     * Index of the next checkpoint expected; touching any other checkpoint does nothing.
     */
    private int checks = 0;
    /**
     * Counter shown in the checkpoint message; it is never reset, so it keeps rising across laps.
     */
    private int checksTot = 1;
    private static RaceResultsAbstract raceResults;
    private boolean keyPressed = false;
    private KeyCode keyPressedCode = null;
    private StatusUpdater statusUpdater;
    private Timeline gameLoop;
    /**
     * Clock start in epoch milliseconds, set when the loading overlay is removed; at the finish it
     * is overwritten with the elapsed time.
     */
    private long time = 0;
    private static ClassificationContract classification;
    /**
     * Set on the first start-line crossing, so that crossing records no lap.
     */
    private boolean entrei = false;

    /**
     * Application.launch blocks until the application exits, so all setters must be called before
     * this.
     */
    public void startGame() throws Exception {
        launch();
    }

    public void setRaceResults(RaceResultsAbstract race) {
        raceResults = race;
    }

    public void addLevel(LevelContract lev) {
        level = lev;
    }

    public void setClassification(ClassificationContract classi) {
        classification = classi;
    }

    public void addNumberOfLaps(int n) {
        laps = n;
    }

    public void addCar(VehicleAbstract ca) {
        vehicle = ca;
    }

    @Override
    public void start(Stage primaryStage) throws Exception {

        // The vehicle needs a pilot, an image and bounds before this runs, since all three are
        // read during setup or on every tick.
        classification.setVehicle(vehicle);
        classification.setPilot(vehicle.getPilot());
        classification.setTotalLaps(laps);
        classification.setLevel(level.getName());

        statusUpdater = new StatusUpdater(width / 2 - 150, height / 2 - 35);

        container = new Pane();
        Scene scene = new Scene(container, width, height);
        
        primaryStage.setScene(scene);
        primaryStage.show();

        // loadLevel's first parameter receives the lower bounds here. getCollisions tests both
        // polylines alike, so the order has no effect.
        loadLevel(level.getLowerBounds(), level.getUpperBounds(), container.getChildren());
        // Start coordinates are in screen space: locationY = height - y undoes the flip in the
        // vehicle's y binding. Start y 450 gives locationY 150 and a rectangle y of 450 - w/2.
        vehicle.setLocationByVector(level.getStartCar()[0] - vehicle.getW(), height - level.getStartCar()[1]);
        vehicle.setDirection(90);
        vehicle.getGraphics().setFill(Color.MEDIUMPURPLE);
        container.getChildren().addAll(vehicle.getGraphicsImg());

        // Only the last pressed key is kept, and any release clears keyPressed. Holding two keys
        // and releasing one therefore stops both.
        container.setOnKeyPressed(new EventHandler<KeyEvent>() {
            @Override
            public void handle(KeyEvent e) {
                keyPressed = true;
                keyPressedCode = e.getCode();
            }
        });

        container.setOnKeyReleased(new EventHandler<KeyEvent>() {
            @Override
            public void handle(KeyEvent e) {
                keyPressed = false;
            }
        });

        // Steering applies only while speed is non-zero, so a stopped car cannot turn. Moving and
        // collision checks run on every tick, pressed key or not.
        gameLoop = new Timeline(new KeyFrame(Duration.millis(1000 / FPS),
                new EventHandler<ActionEvent>() {
            @Override
            public void handle(ActionEvent e) {

                if (keyPressed) {
                    if (vehicle.getSpeed() != 0) {
                        if (keyPressedCode == KeyCode.LEFT) {
                            if (vehicle.getSpeed() != 0) {
                                vehicle.setDirectionTotalLeft();
                                // setDirectionTotalLeft changes only the stored angle; calling
                                // setDirection with it applies the rotation to the rectangle.
                                vehicle.setDirection(vehicle.getDirection());
                            }
                        } else if (keyPressedCode == KeyCode.RIGHT) {
                            if (vehicle.getSpeed() != 0) {
                                vehicle.setDirectionTotalRight();
                                vehicle.setDirection(vehicle.getDirection());
                            }
                        }
                    }
                    if (keyPressedCode == KeyCode.UP) {
                        vehicle.setSpeed();
                    } else if (keyPressedCode == KeyCode.DOWN) {
                        vehicle.setBreakSpeed();
                    }
                }
                vehicle.translateByRadius(vehicle.getSpeed());

                try {
                    checkForCollisions(vehicle);
                } catch (IOException ex) {
                    Logger.getLogger(RacingGame.class.getName()).log(Level.SEVERE, null, ex);
                }

                // Each tick writes direction, x and y as three doubles when a stream is set; any
                // exception is swallowed so the loop keeps running.
                try {
                    if (out != null) {
                        out.writeDouble(vehicle.getDirection());
                        out.writeDouble(vehicle.getLocationX().get());
                        out.writeDouble(vehicle.getLocationY().get());
                    }
                } catch (Exception e1) {
                }
            }
        }));
        gameLoop.setCycleCount(Timeline.INDEFINITE);
        gameLoop.play();
        Rectangle r = new Rectangle(width, height);
        r.setFill(Color.WHITE);
        r.setOpacity(0.6);
        container.getChildren().addAll(r);

        Text t = new Text("");
        ProgressIndicator p = new ProgressIndicator();
        p.setLayoutX(width / 2 + 50);
        p.setLayoutY(height / 2 - 33);
        t.setX(width / 2 - 200);
        t.setY(height / 2);
        t.setFont(Font.font(Font.getDefault().getName(), FontWeight.BOLD, 17));
        t.setFill(new Color(0.4196078431372549, 0.6352941176470588, 0.9882352941176471, 1.0));

        container.getChildren().addAll(t, p);
        new Thread(new Runnable() {
            @Override
            public void run() {
                Platform.runLater(new Runnable() {
                    @Override
                    public void run() {
                        // Removes the last three children, the white sheet, text and indicator
                        // added just above. Focus lets the pane receive key events, and the race
                        // clock starts here.
                        container.getChildren().remove(container.getChildren().size() - 3, container.getChildren().size());
                        container.requestFocus();
                        time = System.currentTimeMillis();
                    }
                });
            }
        }).start();
        primaryStage.setOnCloseRequest(new EventHandler<WindowEvent>() {

            @Override
            public void handle(WindowEvent e) {
                System.exit(0);
            }
        });

    }

    /**
     * The image goes in first so the checkpoints and status updater draw above it. The checkpoint
     * array is read four values at a time, so its length must be a multiple of four; 8 values give
     * two lines. statusUpdater must already exist, since it is added last.
     */
    private void loadLevel(double[] level_upper, double[] level_lower, ObservableList<Node> list)
            throws IOException {
        linesUpper = new Polyline(level_upper);
        linesLower = new Polyline(level_lower);
        ImageView levelGraphics;
        try (FileInputStream in = new FileInputStream(level.getPathToImage())) {
            levelGraphics = new ImageView(new Image(in));
        }
        list.add(levelGraphics);
        Line l;
        for (int i = 0; i < level.getCheckPoints().length; i += 4) {
            l = new Line(level.getCheckPoints()[i], level.getCheckPoints()[i + 1],
                    level.getCheckPoints()[i + 2], level.getCheckPoints()[i + 3]);
            l.setStroke(Color.GREEN);
            l.setStrokeWidth(5);
            l.setOpacity(0.2);
            checkPoints.add(l);
            list.add(l);
        }
        list.addAll(statusUpdater);
    }

    /**
     * Only the checkpoint at index checks counts when the car outline touches it, so checkpoints
     * must be crossed in sequence.
     */
    private void checkForCollisions(VehicleAbstract car) throws IOException {
        Path p3;
        for (int i = 0; i < checkPoints.size(); i++) {
            p3 = CollisionDetectors.PolylineIntersectiongetPath(car.getBounds(), checkPoints.get(i));
            if (!p3.getElements().isEmpty()) {

                // Start-line crossing with laps left. With laps = 3, the first crossing only
                // starts timing and the next two record laps. These laps hold the time since the
                // clock started, not per-lap splits. The fourth crossing finds laps at 0 and ends
                // the race. Later checkpoints turn green again for the new lap.
                if (checks == i && checks == 0) {

                    if (laps != 0) {
                        statusUpdater.setTextAndAnimate("Laps Left: " + laps);
                        laps--;
                        if (entrei) {
                            classification.addLap(System.currentTimeMillis() - time);
                        } else {
                            entrei = true;
                        }
                        checks++;
                        for (int j = 1; j < checkPoints.size(); j++) {
                            checkPoints.get(j).setStroke(Color.GREEN);
                        }
                        break;
                    } else {

                        // time becomes the elapsed race time and is stored as the last lap and as
                        // the total. The panel calls follow the order RaceResultsAbstract needs,
                        // and the loop stops before saving.
                        time = System.currentTimeMillis() - time;
                        classification.addLap(time);
                        classification.setTotalTime(time);
                        raceResults.initialize(level.getName());
                        raceResults.addClassification(classification);
                        raceResults.setResults();
                        container.getChildren().add(raceResults);
                        gameLoop.stop();
                        try {
                            raceResults.saveResultsToFile();
                        } catch (IOException | ParseException ex) {
                            Logger.getLogger(RacingGame.class.getName()).log(Level.SEVERE, null, ex);
                        }
                    }
                } else if (checks == i) {
                    // The crossed checkpoint turns red; break skips the wrap-around check below.
                    checkPoints.get(i).setStroke(Color.RED);
                    statusUpdater.setTextAndAnimate("CheckPoint : " + checksTot);
                    checksTot++;
                    checks++;
                    break;
                }

                // This line runs only when the touched checkpoint was not the expected one, or at
                // the finish. After the last checkpoint pushes checks to the list size, the next
                // touch of any checkpoint wraps it to 0, so the start line counts again.
                if (checks == checkPoints.size()) {
                    checks = 0;
                }
            }
        }

        // While the outline touches either wall, setSpeedIsColliding runs unless isColliding is
        // set; leaving the walls clears the flag.
        if (getCollisions(car.getBounds(), linesLower, linesUpper)) {
            if (!car.isIsColliding()) {
                car.setSpeedIsColliding();
            }
        } else {
            car.setIsColliding(false);
        }
    }

    private boolean getCollisions(Polyline carBounds, Polyline l, Polyline u) {
        return CollisionDetectors.PolylineIntersection(carBounds, l) || CollisionDetectors.PolylineIntersection(carBounds, u);
    }

}
