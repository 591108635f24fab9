package game.exceptions;

/**
 * <h2>General Exception</h2>
 *
 * <p>This class represents a generic exception used throughout the game, extending from {@link Exception}. 
 * It is a general-purpose exception that can be used to handle various error cases in the game.</p>
 */
public class GeneralException extends Exception {

   
    /**
     * No detail message is set, so getMessage returns null.
     */
    public GeneralException() {
        super();
    }

    
    /**
     * Callers read msg back through getMessage.
     */
    public GeneralException(String msg) {
        super(msg);
    }
}
