/*
 * Tests overlap between JavaFX shapes through Shape.intersect. One method reports whether two
 * polylines overlap; the other returns the intersection path of a polyline and a line.
 */
package game.classes;

import javafx.scene.shape.Line;
import javafx.scene.shape.Path;
import javafx.scene.shape.Polyline;
import javafx.scene.shape.Shape;

public class CollisionDetectors {
	public static boolean PolylineIntersection(Polyline p1, Polyline p2){
		Path p3 = (Path)Shape.intersect(p1, p2);
		return !p3.getElements().isEmpty(); 
	}
	
	public static Path PolylineIntersectiongetPath(Polyline p1, Line p2){
		return (Path)Shape.intersect(p1, p2);
	}
}
