/*
 * Builds a results panel as a JavaFX group: a translucent orange rectangle, a title naming the
 * level, a header row and one text row per stored classification. Subclasses supply the storage by
 * loading, mapping, adding and saving classifications. initialize must run first, because it
 * creates the rectangle and title. setResults then adds the headers and rows. RacingGame calls
 * initialize, then addClassification with the current result, then setResults.
 */
package game.classes;

import game.Contracts.ClassificationContract;
import game.collections.ClassificationManagementContract;

import java.io.IOException;

import javafx.scene.Group;
import javafx.scene.Node;
import javafx.scene.effect.DropShadow;
import javafx.scene.paint.Color;
import javafx.scene.shape.Rectangle;
import javafx.scene.shape.StrokeLineCap;
import javafx.scene.text.Font;
import javafx.scene.text.FontWeight;
import javafx.scene.text.Text;

import org.json.simple.parser.ParseException;

public abstract class RaceResultsAbstract extends Group {

    private Rectangle rectangle;
    private Text title;
    private Text line;
    private String level;

    public RaceResultsAbstract() {

    }

    public abstract boolean saveResultsToFile() throws IOException, ParseException;

    public abstract ClassificationManagementContract getClassificationManagementContract();

    public abstract ClassificationManagementContract loadResultsFromFile() throws IOException;

    public abstract ClassificationContract mapLoadingResults() throws IOException;

    public abstract void addClassification(ClassificationContract clas);

    /**
     * Positions are offsets from RacingGame.width and height. With 800x600 the rectangle sits at
     * (300, 500) inside a group laid out at (-150, -450). A second call adds another rectangle and
     * title on top of the first ones instead of replacing them.
     */
    public void initialize(String lev) {
        level = lev;
        rectangle = new Rectangle(500, 200, Color.ORANGE);
        rectangle.setLayoutX(RacingGame.width / 2 - 100);
        rectangle.setLayoutY(RacingGame.height / 2 + 200);
        rectangle.setOpacity(0.8);
        rectangle.setStroke(Color.BLUEVIOLET);
        rectangle.setStrokeWidth(5);
        rectangle.setStrokeLineCap(StrokeLineCap.ROUND);
        rectangle.setEffect(new DropShadow(5, Color.BLACK));
        this.setLayoutX(RacingGame.width / 2 - 550);
        this.setLayoutY(RacingGame.height / 2 - 750);
        this.setOpacity(1.0);
        getChildren().addAll(rectangle);
        setTitle();
    }

    /**
     * The title sits 15 units below the rectangle's top edge and the dashed rule 10 units below
     * that. Both use x = width/2 - 95, the same offset as the Pos column.
     */
    private void setTitle() {
        title = new Text("Race Results - " + level);
        line = new Text("------------------------------------------------------------------------------------------------------");

        title.setFill(Color.BLACK);
        title.setX(RacingGame.width / 2 - 95);
        title.setY(RacingGame.height / 2 + 215);
        title.setOpacity(1.0);
        title.setFont(new Font("Times New Roman", 16));

        line.setFill(Color.BLUE);
        line.setX(RacingGame.width / 2 - 95);
        line.setY(RacingGame.height / 2 + 225);
        line.setOpacity(1.0);

        getChildren().addAll(title, line);
    }

    /**
     * Rows are placed at height/2 + 235 + y, so y = 0 is the header row, 10 units below the dashed
     * rule. x is an offset from the horizontal centre.
     */
    private Text getText(String name, int x, int y, int textSize) {
        Text pos = new Text(name);
        pos.setFill(Color.BROWN);
        pos.setX(RacingGame.width / 2 + x);
        pos.setY(RacingGame.height / 2 + 235 + y);
        pos.setOpacity(1.0);
        pos.setFont(new Font("Times New Roman", textSize));
        return pos;
    }

    /**
     * Same placement as getText, but bold in the default font family; setResults uses it to
     * highlight one row.
     */
    public Text getTextBold(String name, int x, int y, int textSize) {
        Text pos = new Text(name);
        pos.setFill(Color.BROWN);
        pos.setX(RacingGame.width / 2 + x);
        pos.setY(RacingGame.height / 2 + 235 + y);
        pos.setOpacity(1.0);
        pos.setFont(Font.font(null, FontWeight.BOLD, textSize));
        return pos;
    }

    /**
     * These column offsets (-95, -25, 80, 200, 290) must match the ones setResults uses for each
     * row, so values line up under their headers.
     */
    private void titles() {
        Text pos = getText("Pos", -95, 0, 14);

        Text driver = getText("Driver", -25, 0, 14);

        Text vehicle = getText("Vehicle", 80, 0, 14);

        Text bestLap = getText("Best Lap", 200, 0, 14);

        Text total = getText("Total Time", 290, 0, 14);

        getChildren().addAll(pos, driver, vehicle, bestLap, total);
    }

    /**
     * mapLoadingResults is called once to get a reference classification. Each stored entry is
     * compared to it with equals, and matching entries are drawn bold.
     */
    public void setResults() throws IOException {
        titles();
        ClassificationContract c = this.mapLoadingResults();

        // The first row is 20 units below the header and each later row 20 further down; the third
        // entry is at offset 60.
        int espaco = 20;
        // The shown position is the list index plus one, so the collection's order alone decides
        // the ranking.
        for (int i = 0; i < this.getClassificationManagementContract().size(); i++) {
            ClassificationContract cl = (ClassificationContract) this.getClassificationManagementContract().getObject(i);
            if (cl.equals(c)) {
                Text position = getTextBold(String.valueOf(i + 1), -95, espaco, 13);

                // getPilot and getVehicle must be non-null for every stored entry, otherwise
                // building this row throws a NullPointerException.
                String pilot = cl.getPilot().getName() + " (" + cl.getPilot().getId() + ")";
                Text rPilot = getTextBold(pilot, -25, espaco, 13);

                Text rVehicle = getTextBold(cl.getVehicle().getName(), 80, espaco, 13);

                // Times are held in milliseconds; dividing by 1000 shows seconds, so 83500 becomes
                // 83.5.
                Text rBestLap = getTextBold(Double.toString(cl.getBestLap() / 1000), 200, espaco, 13);

                Text rBestTime = getTextBold(Double.toString(cl.getTotalTime() / 1000), 290, espaco, 13);

                getChildren().addAll(position, rPilot, rVehicle, rBestLap, rBestTime);
            } else {
                Text position = getText(String.valueOf(i + 1), -95, espaco, 13);

                String pilot = cl.getPilot().getName() + " (" + cl.getPilot().getId() + ")";
                Text rPilot = getText(pilot, -25, espaco, 13);

                Text rVehicle = getText(cl.getVehicle().getName(), 80, espaco, 13);

                Text rBestLap = getText(Double.toString(cl.getBestLap() / 1000), 200, espaco, 13);

                Text rBestTime = getText(Double.toString(cl.getTotalTime() / 1000), 290, espaco, 13);

                getChildren().addAll(position, rPilot, rVehicle, rBestLap, rBestTime);
            }
            espaco += 20;
        }
    }

}
