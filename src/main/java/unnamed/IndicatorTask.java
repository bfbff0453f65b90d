/*
 * Runs a CarouselHelper layout step later, chosen by kind.
 */
package unnamed;

/**
 * Layout follow-ups of a CarouselHelper, posted from its layout listener: kind 1 applies a changed
 * compact state, kind 2 refits the side parts after a width change.
 */
public final class IndicatorTask implements Runnable {
    public final CarouselHelper helper;
    public final int kind;

    public IndicatorTask(CarouselHelper helper, int kind) {
        this.helper = helper;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (this.kind) {
            case 1:
                this.helper.applyCompact();
                return;
            // Every kind other than 1 refits the width.
            default:
                this.helper.fitWidth();
                return;
        }
    }
}
