package C8

/** Base of the permission helpers (its minified name kept): NotificationPermission extends it and uses none of its members. */
open class PermissionHelper
