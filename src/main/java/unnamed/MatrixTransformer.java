package unnamed;

/**
 * Writes a transformation into a matrix for a given value.
 */
public interface MatrixTransformer {
    /**
     * Apply the transformation for the given value to the matrix.
     * @param matrix The matrix to populate.
     * @param t The value to transform for.
     */
    void applyTransform(float[] matrix, float t);
}
