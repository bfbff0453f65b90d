/*
 * A BaseViewModel holding one boolean chosen at construction.
 */
package unnamed;

/**
 * A view model that carries one flag given when it is built.
 */
public class FlaggedViewModel extends BaseViewModel {
    public final boolean flag;

    public FlaggedViewModel(boolean flag) {
        this.flag = flag;
    }
}
