/*
 * Six request kinds, declared as bare constants with no fields or methods.
 */
package unnamed;

/**
 * The kinds of a view model's requests; a new request of a kind replaces the one still running.
 */
public enum TaskType {
    RESULT,
    DETAIL,
    PLAYER,
    SEARCH,
    ACTION,
    EPG
}
