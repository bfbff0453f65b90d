/*
 * Task provider whose run always returns the shared DefaultTag.DEFAULT instance.
 */
package unnamed;

public final class ConstantTaskProvider implements TaskProvider {
    @Override // unnamed.TaskProvider
    public final Tag run() {
        return DefaultTag.DEFAULT;
    }
}
