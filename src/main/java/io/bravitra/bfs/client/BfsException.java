/*
 * Carries a numeric code alongside the message. When no message is given, the message becomes "bfs
 * error " plus the code, so getErrorMessage is never null for exceptions built by these
 * constructors.
 */
package io.bravitra.bfs.client;

/**
 * A failed exchange with the BFS file server: a local file or connection error (BfsClient's
 * ERROR_FILE_IO, ERROR_TCP_IO) or the error code and message the server answered.
 */
public class BfsException extends Exception {

    private final int errorCode;

    public BfsException(int errorCode) {
        this(errorCode, null);
    }

    public BfsException(int errorCode, String message) {
        super(message == null ? "bfs error " + errorCode : message);
        this.errorCode = errorCode;
    }

    public String getErrorMessage() {
        return getMessage();
    }

    public int getErrorCode() {
        return errorCode;
    }
}
