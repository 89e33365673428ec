package app2;

public enum EntityType {

    Plot(5),
    LantaRia(4);

    /**
     * Numeric code for each type, for example Plot is 5 and LantaRia 4.
     */
    private final int code ;

    private EntityType(int code) {
        this.code = code;
    }

    public final int getCode() {
        return this.code;
    }
}
