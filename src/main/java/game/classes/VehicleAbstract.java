/*
 * Holds a car's motion state and its JavaFX shapes. The rectangle's position follows the
 * locationX/locationY properties and its rotation follows direction. Once set, the image and the
 * outline polyline are bound to the rectangle, so moving the location moves them too. Subclasses
 * provide name, size, pilot and the per-step acceleration, steering and braking amounts. The game
 * loop changes speed and direction through the step methods, and translateByRadius moves the
 * location by speed along direction.
 */
package game.classes;

import game.Contracts.PilotContract;

import java.io.FileInputStream;
import java.io.IOException;

import javafx.beans.property.DoubleProperty;
import javafx.beans.property.SimpleDoubleProperty;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;
import javafx.scene.paint.Color;
import javafx.scene.shape.Line;
import javafx.scene.shape.Polyline;
import javafx.scene.shape.Rectangle;
import javafx.scene.transform.Rotate;

public abstract class VehicleAbstract {

    private Rectangle graphics;
    /**
     * Model coordinates with y pointing up; the rectangle's y binding flips them into screen
     * space.
     */
    public DoubleProperty locationX;
    public DoubleProperty locationY;
    private double direction = 0;
    /**
     * Distance moved per tick; braking or wall contact can make it negative, which moves the car
     * backwards.
     */
    double speed = 0;
    Line edgeLeft;
    Line edgeRight;
    Line edgeDown;
    Line edgeUp;
    boolean isColliding;
    ImageView graphicsImg;
    /**
     * Null until setBounds runs; the game reads it on every tick.
     */
    private Polyline bounds;

    /**
     * Leaves the location properties and rectangle null, so only the three-argument constructor
     * yields a vehicle that can be drawn or moved.
     */
    public VehicleAbstract(String name) {
        setName(name);
    }

    /**
     * setW and setH run before the rectangle is built, because its size and bindings read getW and
     * getH. Screen x is locationX + w/2 and screen y is height - w/2 - locationY. With height 600,
     * w 20 and locationY 150, the rectangle y is 440.
     */
    public VehicleAbstract(String name, double w, double h) {
        setName(name);
        setW(w);
        setH(h);
        locationX = new SimpleDoubleProperty(0f);
        locationY = new SimpleDoubleProperty(0f);

        graphics = new Rectangle(getW(), getH());
        graphics.setStroke(Color.BLACK);
        graphics.setRotationAxis(Rotate.Z_AXIS);
        graphics.xProperty().bind(locationX.add(getW() / 2));
        graphics.yProperty().bind(locationY.multiply(-1).add(RacingGame.height - (getW() / 2)));

        graphics.setFill(Color.MEDIUMPURPLE);
        graphics.setWidth(getW());
        graphics.setHeight(getH());
    }

    /**
     * Must follow the three-argument constructor, since the image binds to the rectangle's x, y
     * and rotation. The stream closes once the Image has read it.
     */
    public void setPathToImage(String pathToImage) throws IOException {
        try (FileInputStream in = new FileInputStream(pathToImage)) {
            graphicsImg = new ImageView(new Image(in));
        }
        graphicsImg.setRotationAxis(Rotate.Z_AXIS);
        graphicsImg.xProperty().bind(graphics.xProperty());
        graphicsImg.yProperty().bind(graphics.yProperty());
        graphicsImg.rotateProperty().bind(graphics.rotateProperty());
    }

    public abstract boolean mappingBounds(String text) throws IOException;

    public abstract double getSpeedVehicle();

    public abstract int getDirectionVehicle();

    public abstract double getBreakPadVehicle();

    public abstract String getType();

    public abstract String getModel();

    public abstract void setPilot(PilotContract pilot);

    public abstract String getName();

    public abstract void setName(String name);

    public abstract PilotContract getPilot();

    public abstract double getW();

    public abstract void setW(double w);

    public abstract double getH();

    public abstract void setH(double h);

    public Rectangle getGraphics() {
        return graphics;
    }

    public void setGraphics(Rectangle graphics) {
        this.graphics = graphics;
    }

    public DoubleProperty getLocationX() {
        return locationX;
    }

    public void setLocationX(DoubleProperty locationX) {
        this.locationX = locationX;
    }

    public DoubleProperty getLocationY() {
        return locationY;
    }

    public void setLocationY(DoubleProperty locationY) {
        this.locationY = locationY;
    }

    public double getDirection() {
        return direction;
    }

    /**
     * Left adds the steering step and right subtracts it. Only the number changes, so setDirection
     * must follow to rotate the rectangle.
     */
    public void setDirectionTotalLeft() {
        direction += getDirectionVehicle();
    }

    public void setDirectionTotalRight() {
        direction -= getDirectionVehicle();
    }

    /**
     * The rectangle rotation is 180 - angle; direction 90 gives 90 and direction 100 gives 80.
     */
    public void setDirection(double angle) {
        graphics.setRotate(180 - angle);
        direction = angle;
    }

    public double getSpeed() {
        return speed;
    }

    /**
     * Adds one acceleration step per call; nothing here caps the speed.
     */
    public void setSpeed() {
        speed += getSpeedVehicle();
    }

    public void setBreakSpeed() {
        speed -= getBreakPadVehicle();
    }

    /**
     * Reverses speed and keeps 1% of it, so 6 becomes -0.06.
     */
    public void setSpeedIsColliding() {
        speed *= -0.01;
    }

    public Line getEdgeLeft() {
        return edgeLeft;
    }

    public void setEdgeLeft(Line edgeLeft) {
        this.edgeLeft = edgeLeft;
    }

    public Line getEdgeRight() {
        return edgeRight;
    }

    public void setEdgeRight(Line edgeRight) {
        this.edgeRight = edgeRight;
    }

    public Line getEdgeDown() {
        return edgeDown;
    }

    public void setEdgeDown(Line edgeDown) {
        this.edgeDown = edgeDown;
    }

    public Line getEdgeUp() {
        return edgeUp;
    }

    public void setEdgeUp(Line edgeUp) {
        this.edgeUp = edgeUp;
    }

    public boolean isIsColliding() {
        return isColliding;
    }

    public void setIsColliding(boolean isColliding) {
        this.isColliding = isColliding;
    }

    public ImageView getGraphicsImg() {
        return graphicsImg;
    }

    public void setGraphicsImg(ImageView graphicsImg) {
        this.graphicsImg = graphicsImg;
    }

    public Polyline getBounds() {
        return bounds;
    }

    /**
     * The points are relative to the rectangle: the polyline is translated by the rectangle's x
     * and y and shares its rotation, so collision tests follow the drawn car.
     */
    public void setBounds(double[] bounds) {
        this.bounds = new Polyline(bounds);
        this.bounds.rotateProperty().bind(graphics.rotateProperty());
        this.bounds.translateXProperty().bind(graphics.xProperty());
        this.bounds.translateYProperty().bind(graphics.yProperty());
    }

    public void translateByVector(Vector v) {
        locationX.set(locationX.get() + v.getX());
        locationY.set(locationY.get() + v.getY());
    }

    public void translateByVector(double x, double y) {
        locationX.set(locationX.get() + x);
        locationY.set(locationY.get() + y);
    }

    public void setLocationByVector(Vector vector) {
        locationX.set(vector.getX());
        locationY.set(vector.getY());
    }

    public void setLocationByVector(double x, double y) {
        locationX.set(x);
        locationY.set(y);
    }

    /**
     * Degrees become radians (90 becomes π/2), and the components of a polar Vector of length d
     * are added to the location.
     */
    public void translateByRadius(double d) {
        Vector v = new Vector(d, (direction / 180) * Math.PI, Vector.Polar);
        translateByVector(v);
    }

    @Override
    public String toString() {
        // Calls toString on getPilot(), so a vehicle with no pilot throws here.
        return "Vehicle{" + "name=" + getName() + "pilot=" + getPilot().toString() + '}';
    }

}
