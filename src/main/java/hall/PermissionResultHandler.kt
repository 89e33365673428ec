package hall

/** Told whether every requested permission was granted. */
typealias PermissionResultHandler = (Boolean) -> Unit
