/*
 * Connection lifecycle states, from Init through Connecting and Connected to DisConnected.
 */
package connection;

public enum ConnectionState {
    Init,
    Connecting,
    Connected,
    DisConnected
}
