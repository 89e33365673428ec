/*
 * Chart value formatter that builds one DecimalFormat from a digit count once and reuses it for
 * every float.
 */
package app.format;

import app.chart.ValueFormatter;

import java.text.DecimalFormat;

/**
 * This ValueFomatter formats a float values as ###,###,##0.00 (describes the precision).
 */
public final class PrecisionFormatter extends ValueFormatter {

    protected int precision;
    protected DecimalFormat format;

    public PrecisionFormatter(int precision) {

        this.precision = precision;

        StringBuffer b = new StringBuffer();
        // Builds the fraction part of the pattern. Precision 2 gives ".00", so the pattern becomes
        // "###,###,###,##0.00". Zero or a negative precision adds nothing, which yields whole
        // numbers.
        for (int i = 0; i < precision; i++) {
            if (i == 0)
                b.append(".");
            b.append("0");
        }

        this.format = new DecimalFormat("###,###,###,##0" + b.toString());
    }

    @Override
    public final String format(float value) {
        return this.format.format(value);
    }

    public final int getPrecision() {
        return this.precision;
    }
}
