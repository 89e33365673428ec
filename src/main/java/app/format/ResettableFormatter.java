package app.format;

import app.chart.ValueFormatter;

import java.text.DecimalFormat;

/**
 * This ValueFomatter formats a float values as ###,###,##0.00 (describes the precision).
 * NOTE: This formatter allows to modify the precision!
 */
public final class ResettableFormatter extends ValueFormatter {

    protected DecimalFormat format;

    public ResettableFormatter(int precision) {
        setPrecision(precision);
    }

    @Override
    public final String format(float value) {
        return this.format.format(value);
    }

    /**
     * Builds a new DecimalFormat instead of changing the old one, so later format calls use this
     * precision; 3 gives "...##0.000".
     */
    public final void setPrecision(int precision) {
        StringBuffer b = new StringBuffer();
        for (int i = 0; i < precision; i++) {
            if (i == 0)
                b.append(".");
            b.append("0");
        }
        format = new DecimalFormat("###,###,###,##0" + b.toString());
    }
}
