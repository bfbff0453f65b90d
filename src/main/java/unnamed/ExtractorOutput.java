package unnamed;

/** Where an extractor puts its tracks (see StreamOutput). */
public interface ExtractorOutput extends StreamOutput {
}
