/*
 * Exposes the application through a public static field that stays null until assigned.
 */
package app2;

import com.veldevio.sirius.SiriusApplication;

public final class AppHolder {
    public static SiriusApplication application;
}
