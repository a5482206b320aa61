/*
 * Unchecked, so it can pass through Rx chains without a throws clause.
 */
package com.lanreto.networklib.exception;

/**
 * The server answered with a failure code; the message is the server's.
 */
public class ApiException extends RuntimeException {

    public ApiException(String message) {
        super(message);
    }
}
