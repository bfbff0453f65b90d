/*
 * Immutable holder tying a source class and a target class to the Converter between them.
 */
package unnamed;

public final class ClassConverterPair {
    public final Class fromType;
    public final Converter converter;
    public final Class toType;

    public ClassConverterPair(Class fromType, Class toType, Converter converter) {
        this.fromType = fromType;
        this.toType = toType;
        this.converter = converter;
    }
}
