package okhttp3.internal.platform

import javax.net.ssl.SSLSocket
import okhttp3.Protocol

/**
 * OpenJDK 9 has a different API for native SSL support. This uses it if it is available.
 */
class Jdk9Platform : Platform() {
  public override fun configureAlpn(
    sslSocket: SSLSocket,
    hostname: String?,
    protocols: List<Protocol>
  ) {
    val sslParameters = sslSocket.sslParameters
    // HTTP/1.0 is never offered in the ALPN list.
    sslParameters.applicationProtocols = protocols
        .filterNot { it === Protocol.HTTP_1_0 }
        .map { it.protocol }.toTypedArray()
    // sslParameters hands back a copy, so edits only take effect once assigned back.
    sslSocket.sslParameters = sslParameters
  }

  public override fun getSelectedProtocol(sslSocket: SSLSocket): String? {
    return try {
      val protocol = sslSocket.applicationProtocol
      // An empty result means no protocol was negotiated, so it is reported as null.
      if (protocol.isNullOrEmpty()) null else protocol
    } catch (_: UnsupportedOperationException) {
      null
    }
  }

  companion object {
    val supportsAlpn: Boolean

    init {
      val specVersion = System.getProperty("java.specification.version")
      val version = specVersion?.toIntOrNull()

      supportsAlpn = when {
        // Values such as "1.8" don't parse as an Int and fall through to the method probe.
        version != null -> version >= 9
        else ->
          // If specification.version not found, check for the presence of a JDK 9 method
          // on SSLSocket
          try {
            SSLSocket::class.java.getMethod("getApplicationProtocol")
            true
          } catch (_: NoSuchMethodException) {
            false
          }
      }
    }
  }
}
