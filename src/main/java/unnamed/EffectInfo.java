/*
 * Runs its completion callback at most once: complete sets completed before calling onComplete, so
 * a repeated or re-entrant call does nothing.
 */
package unnamed;

/**
 * Tells an effect's operation that the effect has completed.
 */
public class EffectInfo {
    public final Runnable onComplete;
    public boolean completed;

    public EffectInfo(Runnable onComplete) {
        this.onComplete = onComplete;
    }

    public void complete() {
        if (!this.completed) {
            this.completed = true;
            this.onComplete.run();
        }
    }
}
