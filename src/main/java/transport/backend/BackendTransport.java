package transport.backend;

import logging.EncodedEvent;
import logging.LogEvent;

/** Interface that defines the methods that a backend needs to implement */
public interface BackendTransport {

  /**
   * The returned response always has a nonzero status, as its constructor enforces.
   */
  BackendResponse send(BackendRequest request);

  EncodedEvent encode(LogEvent logEvent);
}
