package app.permission;

/**
 * Activity container type.
 */
public enum PermissionActivityType {
    /**
     * The two container kinds a permission activity can use: transparent or opaque.
     */
    TRANSPARENT_ACTIVITY,
    OPAQUE_ACTIVITY,

}
