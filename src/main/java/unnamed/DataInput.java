/*
 * Only -1 marks the end; any other return is a byte count placed from buffer[offset] onward.
 */
package unnamed;

/**
 * Bytes an output reads straight from its input (SampleOutput.readSource): read gives the count
 * read into buffer at offset, at most length, or -1 at the end of the input.
 */
public interface DataInput {

    int read(byte[] buffer, int offset, int length);
}
