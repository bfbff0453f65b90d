/*
 * Posts whatever error it receives to the view model's errorData; kind is stored but every call
 * takes the same path.
 */
package unnamed;

import java.util.function.Consumer;

/** Kind 3: an EPG task's failure (or timeout) goes to the EPG view model's errorData. */
public final class ViewModelCallback implements Consumer<Object> {
    public final EpgViewModel viewModel;
    public final int kind;

    public ViewModelCallback(EpgViewModel viewModel, int kind) {
        this.viewModel = viewModel;
        this.kind = kind;
    }

    @Override
    public void accept(Object error) {
        viewModel.errorData.post(error);
    }
}
