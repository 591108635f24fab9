/*
 * Describes a track level: its name, background image path, wall coordinates, checkpoint
 * coordinates and car start point, filled by parsing text through mappingBounds.
 */
package game.Contracts;

import java.io.IOException;

public interface LevelContract {

    public String getName();

    public void setName(String name);

    public boolean mappingBounds(String text) throws IOException;

    public String getPathToImage();

    public void setPathToImage(String pathToImage);

    public double[] getLowerBounds();

    public double[] getUpperBounds();

    /**
     * The game reads these four values at a time, as x1, y1, x2, y2 of one checkpoint line.
     */
    public double[] getCheckPoints();

    public double[] getStartCar();
}
