package com.belvodor.appara.io;

/**
 * Thrown by Reflector when a field cannot be read or written.
 */
public class ApplicationInjectException extends RuntimeException {

    public ApplicationInjectException(String message, Throwable cause) {
        super(message, cause);
    }
}
