/*
 * Unchecked exception that callers of blockingFirst receive when a call needs a login the server
 * no longer sees.
 */
package com.lanreto.networklib.exception;

/**
 * The server answered with the relogin code. Not an ApiException, so HandleException reaches its
 * own branch and asks for a login.
 */
public class ReLoginException extends RuntimeException {

    public ReLoginException(String message) {
        super(message);
    }
}
