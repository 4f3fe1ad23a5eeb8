package okhttp3.internal.framed;

import java.io.Closeable;
import java.io.IOException;
import java.util.List;

import okio.Buffer;

/**
 * 定义http2 frame 编码操作
 */
public interface FrameWriter extends Closeable {
  /**
   * 写连接首部
   * Writes the connection preface, if any. For example, HTTP/2 writes the connection preface string.
   */
  void connectionPreface() throws IOException;

  /**
   * Send ping.
   * @throws IOException if the transport layer fails.
   */
  void ping(boolean reply, int payload1, int payload2) throws IOException;

  /**http2 不支持请求、响应压缩
   * Configures the peer for a new set of request or response headers. HTTP/2 does not support
   * compression contexts.
   *
   * <p>This omits the {@code client_certificate_vector} field.
   */
  void synStream(boolean outFinished, boolean inFinished, int streamId, int associatedStreamId,
      List<Header> headerBlock) throws IOException;

  /**
   * Sends a reply to a previously received stream. {@code headerBlock} must not be empty.

   */
  void synReply(boolean outFinished, int streamId, List<Header> headerBlock)
      throws IOException;

  /** 发送可能会被服务器请求的资源的 url
   * Pushes bytes of a new resource to a client that were previously requested. HTTP/2 only.
   *
   * @param streamId the stream with a pending request.
   * @param promisedStreamId the stream reserved for the promised resource.
   * @param requestHeaders an absolute HTTP/1.1 request, including a scheme, host and path.
   */
  void pushPromise(int streamId, int promisedStreamId, List<Header> requestHeaders)
      throws IOException;

  /**
   * Tell the peer to abort the identified stream.
   *
   * @param statusCode the reason to abort
   */
  void rstStream(int streamId, ErrorCode statusCode) throws IOException;

  /** 返回这个FrameWriter支持data分块的最大大小
   * Returns the maximum size of a data frame that the peer can send. HTTP/2 only.
   */
  int maxDataLength();

  /** 只发当前streamId的一段数据
   * Send a frame of data from an input source. The data is written from {@code source} directly
   * to the output stream without buffering.
   *
   * @param outFinished true if {@code source} is the last data in the stream.
   * @param streamId stream which is sending data.
   * @param source the buffer to draw bytes from.
   * @param byteCount the number of bytes to write.
   */
  void data(boolean outFinished, int streamId, Buffer source, int byteCount) throws IOException;

  /**
   * Writes the given settings to the peer.
   *
   * @param peerSettings the settings for this connection.
   */
  void settings(Settings peerSettings) throws IOException;

  /** 如果要求对方服务器的停止处理请求，向另一侧表明没有进一步的交互
   * Notifies the peer that this endpoint will accept no more streams. Unlike closing the
   * connection sockets, this requires the peer to read the response stream to the end.
   *
   * <p>For HTTP/2 this sends a GOAWAY frame.
   */
  void goAway(int lastGoodStreamId, ErrorCode errorCode, byte[] debugData) throws IOException;

  /**
   * Inform the peer that additional streams with the given headers will be sent. HTTP/2 only. This
   * may result in multiple threads writing to the peer.
   */
  void headers(int streamId, List<Header> headerBlock) throws IOException;

  /**
   * Informs the peer that we updated our window size. HTTP/2 only.
   */
  void windowUpdate(int streamId, long windowSizeIncrement) throws IOException;

  /** 发送所有排序的数据
   */
  void flush() throws IOException;

  /**
   * Informs peer that the provided settings have been received and applied.
   */
  void applyAndAckSettings(Settings peerSettings) throws IOException;
}
