/*
 * A bold, 30-point, dark-red text node that shows a message and then fades it out.
 */
package game.classes;

import javafx.animation.FadeTransition;
import javafx.scene.paint.Color;
import javafx.scene.text.Font;
import javafx.scene.text.FontWeight;
import javafx.scene.text.Text;
import javafx.util.Duration;

public class StatusUpdater extends Text {

    public StatusUpdater(double x, double y) {
        setX(x);
        setY(y);
        setFont(Font.font(Font.getDefault().getName(), FontWeight.BOLD, 30));
        setFill(Color.DARKRED);
    }

    public void setTextAndAnimate(String text) {
        setText(text);
        // Each call restarts at full opacity and fades to invisible over two seconds. The text
        // keeps its place at opacity 0 afterwards.
        FadeTransition fade = new FadeTransition(Duration.seconds(2), this);
        fade.setFromValue(1.0);
        fade.setToValue(0.0);
        fade.play();
    }

}
