/*
 * Thrown when a stream ends before a value could be read.
 */
package unnamed;

import java.io.IOException;

public class EndOfStreamException extends IOException {
    public EndOfStreamException() {
        super("Unexpectedly reached end of a file");
    }
}
