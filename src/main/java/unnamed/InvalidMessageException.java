/*
 * Thrown when input is not a valid message; carries what was parsed before the error.
 */
package unnamed;

import java.io.IOException;

public class InvalidMessageException extends IOException {
    public BaseMessage partialMessage;

    public InvalidMessageException(String message) {
        super(message);
    }
}
