/*
 * Immutable pair of a level and an enabled flag with value equality; two instances are equal only
 * when both fields match and the classes are exactly LevelFlag.
 */
package unnamed;

public final class LevelFlag {
    public final int level;
    public final boolean enabled;
    /**
     * Level 0 and disabled.
     */
    public static final LevelFlag DEFAULT = new LevelFlag(0, false);

    public LevelFlag(int level, boolean enabled) {
        this.level = level;
        this.enabled = enabled;
    }

    @Override
    public final boolean equals(Object o) {
        boolean ret;
        if(this == o) {
            ret = true;
        }
        else if(o != null && LevelFlag.class == o.getClass()) {
            LevelFlag other = (LevelFlag)o;
            ret = this.level == other.level && this.enabled == other.enabled;
        }
        else {
            ret = false;
        }

        return ret;
    }

    @Override
    public final int hashCode() {
        // The level is shifted one bit and the flag fills the low bit, e.g. level 3 enabled gives
        // 7, level 3 disabled gives 6.
        return (this.level << 1) + (this.enabled ? 1 : 0);
    }
}
