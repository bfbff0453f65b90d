/*
 * Single-method object mapping, the same shape as ObjectFunction.
 */
package unnamed;

/**
 * Maps one object to another.
 */
public interface ObjectMapper {

    Object apply(Object obj);
}
