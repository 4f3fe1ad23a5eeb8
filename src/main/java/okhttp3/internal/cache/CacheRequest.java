package okhttp3.internal.cache;

import java.io.IOException;

import okio.Sink;

/**
 * okhttp内部Cache接口
 */
public interface CacheRequest {
  /**
   * Returns a stream to which the HTTP response body can be written. The
   * cache will commit the response when the stream is closed.
   */
  Sink body() throws IOException;

  /**
   * Aborts the attempt to cache the response. This will prevent the complete
   * response body from be added to the cache; it should be used when an I/O
   * error occurs while writing the response body or if the full response body
   * will exceed the desired cache size.
   */
  void abort();
}
