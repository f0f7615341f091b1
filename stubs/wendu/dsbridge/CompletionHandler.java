/*
 * Stand-in for DSBridge (wendu.dsbridge.CompletionHandler): written for this project from its
 * callers, not taken from the library.
 */
package wendu.dsbridge;

/**
 * Handed to an asynchronous JavaScript API method; complete sends its answer to the page.
 */
public interface CompletionHandler<T> {
    void complete(T retValue);
}
