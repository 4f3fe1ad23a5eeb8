package okhttp3.internal.framed;

import okhttp3.Protocol;

import okio.BufferedSink;
import okio.BufferedSource;

/**
 * Ties one framing protocol to its reader, its writer and the protocol constant used to pick it
 * during negotiation.
 */
public interface Variant {
  /**
   * 创建一个基于原始流的 {@link FrameReader}.
   *
   * @param source the non-null {@link BufferedSource} providing bytes to read
   * @param client true if created by a client and represents frames sent by a server.
   */
  FrameReader newReader(BufferedSource source, boolean client);

  /**
   * 基于原始流Creates a writer based on a pre-existing stream.
   *
   * @param sink the non-null {@link BufferedSink} which we write to
   * @param client true if we are on a client; false if we are a server.
   */
  FrameWriter newWriter(BufferedSink sink, boolean client);

  /** 返回协议的枚举，通常用作TLS/ALPN/NPN 扩展或者其它协议升级方式的值
   * Returns the protocol constant, such as {@link Protocol#HTTP_1_1}, representing this
   * variant. This value can be used as a ALPN, NPN or HTTP Upgrade protocol identifier.
   */
  Protocol getProtocol();
}
