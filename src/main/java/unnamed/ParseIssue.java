package unnamed;

/** Something found wrong while parsing a container; its toString describes it (see AtomSizeException). */
public interface ParseIssue {
}
