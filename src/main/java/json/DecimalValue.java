/*
 * Holds a JSON number as a sign, integer digits, fraction digits with their count, and a decimal
 * exponent, so toString can rebuild the text as parsed and writeTo emits that text unchanged. The
 * numeric getters compute a double or long from these parts on each call.
 */
package json;

import java.io.IOException;

class DecimalValue extends JsonElement {
    private final boolean positive;
    private final long integerPart;
    private final long fractionPart;
    private final byte fractionDigits;
    private final short exponent;

    /**
     * Evaluates (integer + fraction·10^-digits)·10^exponent, multiplied out; for 1.25e2 that is
     * 1·100 + 25·10^0 = 125. The negative branch adds the fraction to the magnitude and then
     * negates, so -1.25 becomes -(1 + 0.25), not -1 + 0.25.
     */
    private double computeDouble() {
        if (this.positive) {
            return ((((double) this.integerPart) * Math.pow(10.0d, (double) this.exponent)) + (((double) this.fractionPart) * Math.pow(10.0d, (double) (((long) this.exponent) - ((long) this.fractionDigits))))) * 1.0d;
        }
        return ((((double) Math.abs(this.integerPart)) * Math.pow(10.0d, (double) this.exponent)) + (((double) this.fractionPart) * Math.pow(10.0d, (double) (((long) this.exponent) - ((long) this.fractionDigits))))) * -1.0d;
    }

    @Override
    protected void writeTo(JsonWriter writer) throws IOException {
        writer.writeRaw(toString());
    }

    DecimalValue(long integerPart, long fractionPart, byte fractionDigits, short exponent, boolean positive) {
        this.positive = positive;
        // The field keeps the signed value: integerPart 12 with positive false is stored as -12,
        // which is why toString and the negative branches use Math.abs and then reapply the sign.
        this.integerPart = positive ? integerPart : integerPart * -1;
        this.fractionPart = fractionPart;
        this.fractionDigits = fractionDigits;
        this.exponent = exponent;
    }

    @Override
    public boolean isNumber() {
        return true;
    }

    @Override
    public double getAsDouble() {
        // There are three cases: with an exponent and a fraction it uses the full formula; with an
        // exponent only it scales the integer (5e3 gives 5000); with a fraction only it adds
        // fraction·10^-digits to the magnitude.
        if (this.exponent != (short) 0) {
            return this.fractionDigits > (byte) 0 ? computeDouble() : ((double) this.integerPart) * Math.pow(10.0d, (double) this.exponent);
        } else if (this.fractionDigits > (byte) 0) {
            return this.positive ? ((double) this.integerPart) + (((double) this.fractionPart) * Math.pow(10.0d, (double) (-this.fractionDigits))) : (((double) Math.abs(this.integerPart)) + (((double) this.fractionPart) * Math.pow(10.0d, (double) (-this.fractionDigits)))) * -1.0d;
        } else {
            return (double) this.integerPart;
        }
    }

    @Override
    public int getAsInt() {
        // Narrows by cast, so a long outside the int range keeps only its low 32 bits.
        return (int) getAsLong();
    }

    public long getAsLong() {
        // Without an exponent the fraction is dropped, so 3.9 yields 3. With an exponent the value
        // goes through a double and is truncated toward zero.
        if (this.exponent == (short) 0) {
            return this.integerPart;
        }
        if (this.fractionDigits > (byte) 0) {
            return (long) computeDouble();
        }
        return (long) (((double) this.integerPart) * Math.pow(10.0d, (double) this.exponent));
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass() || !super.equals(object)) {
            return false;
        }
        DecimalValue value = (DecimalValue) object;
        // All five fields must match, so 1.5 and 1.50 differ, because their digit counts are 1 and
        // 2.
        return this.positive != value.positive ? false : this.exponent != value.exponent ? false : this.fractionPart != value.fractionPart ? false : this.fractionDigits != value.fractionDigits ? false : this.integerPart == value.integerPart;
    }

    @Override
    public int hashCode() {
        int result = (super.hashCode() * 31) + ((int) (this.integerPart ^ (this.integerPart >>> 32)));
        result = (((((result * 31) + ((int) (this.fractionPart ^ (this.fractionPart >>> 32)))) * 31) + this.fractionDigits) * 31) + this.exponent;
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (!this.positive) {
            builder.append('-');
        }
        builder.append(String.valueOf(Math.abs(this.integerPart)));
        if (this.fractionDigits > (byte) 0) {
            builder.append('.');
            String string = String.valueOf(this.fractionPart);
            // Restores the zeros that a long cannot hold: fractionPart 5 with 3 digits prints as
            // "005", giving 1.005.
            int leadingZeros = this.fractionDigits - string.length();
            while (leadingZeros > 0) {
                builder.append('0');
                leadingZeros--;
            }
            builder.append(string);
        }
        if (this.exponent != (short) 0) {
            builder.append('e');
            builder.append(String.valueOf(this.exponent));
        }
        return builder.toString();
    }
}
