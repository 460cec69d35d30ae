package transport.backend;

import logging.LogEvent;

import com.google.auto.value.AutoValue;

/**
 * Request holding the events and extras for a backend.
 */
@AutoValue
public abstract class BackendRequestBase {

    /**
     * BackendRequest compares these extras by content, not by reference.
     */
    public abstract Iterable<LogEvent> events();

    public abstract byte[] extras();
}
