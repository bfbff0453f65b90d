package unnamed;

/**
 * The base of SynopsisDialog: a BaseDialogFragment, with the same hooks.
 */
public abstract class BaseDialog extends BaseDialogFragment {
}
