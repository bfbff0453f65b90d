/*
 * Exposes one shared ConstantValue, created once when the interface is initialized.
 */
package unnamed;

public interface ConstantsHolder {
    public static final ConstantValue defaultValue = new ConstantValue(6);
}
