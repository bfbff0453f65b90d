/*
 * A one-method interface, so a lambda can serve as the ranking.
 */
package unnamed;

/** Ranks a candidate; a higher score is preferred. */
public interface ScoreProvider {
    int score(Object candidate);
}
