/*
 * Serializes ClientMetrics to protobuf bytes with one ProtobufEncoder, built when the class loads
 * and configured by ProtoEncoderConfig.CONFIG. The private constructor leaves the static encode as
 * the way to use the class.
 */
package transport.runtime;

import com.google.firebase.encoders.annotations.Encodable;
import com.google.firebase.encoders.proto.ProtobufEncoder;

import metrics.ClientMetrics;

@Encodable
public abstract class ClientMetricsEncoder {

    private static final ProtobufEncoder encoder = ProtobufEncoder.builder().configureWith(ProtoEncoderConfig.CONFIG).build();

    private ClientMetricsEncoder() {
    }

    public abstract ClientMetrics getClientMetrics();

    public static byte[] encode(ClientMetrics clientMetrics) {
        return encoder.encode(clientMetrics);
    }
}
