/*
 * Checked exception that carries a numeric status code for callers to inspect.
 */
package app.common;

public final class ApiStatusException extends Exception {
    public final int statusCode;
    
    public ApiStatusException(int statusCode) {
        this.statusCode = statusCode;
    }
}
