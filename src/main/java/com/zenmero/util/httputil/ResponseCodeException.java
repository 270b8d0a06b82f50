package com.zenmero.util.httputil;

/**
 * Thrown when the server answers with an HTTP status other than 200; the message holds the
 * status and the response body.
 */
public class ResponseCodeException extends Exception {

    public ResponseCodeException(int code, String body) {
        super("HTTP " + code + ": " + body);
    }
}
