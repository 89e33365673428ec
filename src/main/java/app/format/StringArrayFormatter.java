/*
 * Formats chart values as labels by treating each float as an index into a list of strings copied
 * at construction.
 */
package app.format;

import app.chart.ValueFormatter;

import java.util.ArrayList;

/**
 * This ValueFormatter formats a float values to a String using a String array.
 */
public final class StringArrayFormatter extends ValueFormatter {

    private String[] values = new String[]{};
    private int count = 0;

    public StringArrayFormatter(ArrayList<String> values) {
        String[] vals = values.toArray(new String[values.size()]);
        if (vals == null)
            vals = new String[0];

        this.values = vals;
        this.count = vals.length;
    }

    @Override
    public final String format(float value) {
        int index = Math.round(value);

        // A label is returned only when rounding and truncation agree on an index that is in
        // range. For example, 2.4 gives values[2], while 2.6 rounds to 3 but truncates to 2 and so
        // gives an empty string.
        if (index >= 0 && index < count && index == (int) value)
            return values[index];
        else
            return "";
    }
}
