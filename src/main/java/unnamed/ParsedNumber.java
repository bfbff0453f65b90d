/*
 * Value object holding either a double, with base fixed at 2 and no text, or a text form with a
 * caller-given base and a value of 0.0. equals and hashCode use all four fields.
 */
package unnamed;

import java.util.Objects;

public final class ParsedNumber {
    public final int base;
    public final String name;
    public final String text;
    public final double value;

    public ParsedNumber(String name, double value) {
        this.name = name;
        this.base = 2;
        this.value = value;
        this.text = null;
    }

    public ParsedNumber(String name, String text, int i) {
        // With i equal to 1, the text must begin with 0x or 0X, and a null text throws
        // NullPointerException; any other i accepts any text.
        Check.checkArgument(i != 1 || text.startsWith("0x") || text.startsWith("0X"));
        this.name = name;
        this.base = i;
        this.text = text;
        this.value = 0.0d;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Double.compare treats NaN as equal to NaN and tells 0.0 from -0.0, which matches the
        // hash built from Double.valueOf.
        if ((obj instanceof ParsedNumber) && this.base == ((ParsedNumber) obj).base && Double.compare(this.value, ((ParsedNumber) obj).value) == 0 && Objects.equals(this.name, ((ParsedNumber) obj).name) && Objects.equals(this.text, ((ParsedNumber) obj).text)) {
            return true;
        }
        return false;
    }

    public final int hashCode() {
        int i = this.base;
        double d = this.value;
        String str = this.text;
        return Objects.hash(new Object[]{this.name, Integer.valueOf(i), Double.valueOf(d), str});
    }
}
