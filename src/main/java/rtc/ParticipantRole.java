package rtc;

/**
 * A participant's role in a room: one who publishes a stream, or one who only watches.
 */
public enum ParticipantRole {
    Broadcaster(1),
    Audience(2);

    private final int value;

    ParticipantRole(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
