package format;

import java.math.BigDecimal;

/**
 * Plain text of a number without trailing zeros, e.g. 1.50 gives "1.5" and 2.0 gives "2";
 * values are rounded to two decimals.
 */
public final class NumberFormatter {
    private NumberFormatter() {
    }

    public static String format(double value) {
        // Parsing Double.toString avoids the binary expansion: 2.675 rounds to 2.68, where new
        // BigDecimal(2.675) would give 2.67.
        BigDecimal decimal = new BigDecimal(Double.toString(value)).setScale(2, BigDecimal.ROUND_HALF_UP).stripTrailingZeros();
        // Values that round to zero, such as 0.004, also come out as "0".
        return decimal.compareTo(BigDecimal.ZERO) == 0 ? "0" : decimal.toPlainString();
    }
}
