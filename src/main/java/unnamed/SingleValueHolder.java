/*
 * Wrapper around one ContentType whose equality and hash come from that value alone, with a
 * record-style text form.
 */
package unnamed;

public final class SingleValueHolder extends StringFormatter {
    public final ContentType value;

    public SingleValueHolder(ContentType contentType) {
        this.value = contentType;
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (obj instanceof SingleValueHolder) {
            SingleValueHolder singleValueHolder = (SingleValueHolder) obj;
            // Two holders are equal exactly when their values are equal; a holder whose value is
            // null throws here.
            if (this.value.equals(singleValueHolder.value)) {
                return true;
            }
        }
        return false;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        return this.value.hashCode();
    }

    @Override // java.lang.Object
    public final String toString() {
        String[] strArr;
        Object[] objArr = {this.value};
        // The name list splits into one name, so the loop prints a single pair and the result is
        // SingleValueHolder[c=<value>].
        if ("c".length() == 0) {
            strArr = new String[0];
        } else {
            strArr = "c".split(";");
        }
        StringBuilder sb = new StringBuilder();
        sb.append(SingleValueHolder.class.getSimpleName());
        sb.append("[");
        for (int i = 0; i < strArr.length; i++) {
            sb.append(strArr[i]);
            sb.append("=");
            sb.append(objArr[i]);
            if (i != strArr.length - 1) {
                sb.append(", ");
            }
        }
        sb.append("]");
        return sb.toString();
    }
}
