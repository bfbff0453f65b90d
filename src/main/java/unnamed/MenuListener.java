package unnamed;

/** Content an input method commits, reached through its implementation. */
public class MenuListener {
    public final InputContentSource impl;

    public MenuListener(InputContentSource impl) {
        this.impl = impl;
    }
}
