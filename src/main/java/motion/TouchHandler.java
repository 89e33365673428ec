/*
 * Declares a package-private handle method taking a view, two numbers and a TableInfoReader.
 */
package motion;

import android.view.View;

import core.TableInfoReader;

public final class TouchHandler {

    final boolean handle(View v, float dt, long tt, TableInfoReader info) {
        throw null;
    }
}
