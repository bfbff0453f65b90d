/*
 * One method that hands out a new array of extractors.
 */
package unnamed;

/**
 * Makes a fresh set of extractors each call, one per container format it can read.
 */
public interface ExtractorFactory {

    Extractor[] createExtractors();
}
