/*
 * Two-way split of permissions into dangerous and special kinds.
 */
package app.permission;

/**
 * Permission categories.
 */
public enum PermissionCategory {
    DANGEROUS, SPECIAL,
}
