/*
 * A 2D vector built from Cartesian x and y, or, when polar is true, from a length and an angle in
 * radians.
 */
package game.classes;

public class Vector {

    public static final boolean Polar = true;

    private final double x;
    private final double y;

    public Vector(double a, double b, boolean polar) {
        x = polar ? a * Math.cos(b) : a;
        y = polar ? a * Math.sin(b) : b;
    }

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }

}
