/*
 * Empty interface implemented by the uc builder; it declares no methods of its own.
 */
package livekit;

import com.google.protobuf.MessageLiteOrBuilder;

public interface vc extends MessageLiteOrBuilder {
}
