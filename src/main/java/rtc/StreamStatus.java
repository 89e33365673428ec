package rtc;

/**
 * A published stream's state as reported to the backend ("status" of a stream-status update).
 */
public enum StreamStatus {
    Start("start");

    private final String value;

    StreamStatus(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
