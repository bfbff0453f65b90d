/*
 * Collects dialog settings in Params and builds an AppAlertDialog from them in create. The setters
 * fill params and return the builder for chaining. create applies only what is set: a message and
 * a view when non-null, and OK and Cancel when their flags are on, labelled with the platform's ok
 * and cancel strings.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

/**
 * Builds an AppAlertDialog from a message or a custom view, with optional OK and Cancel buttons.
 * Callers may fill params directly.
 */
public class DialogBuilder {

    public final Params params;
    /**
     * Handed unchanged to the AppAlertDialog constructor.
     */
    private final int themeResId;

    /** themeResId 0 takes the alert dialog theme of the context. */
    public DialogBuilder(Context context, int themeResId) {
        this.params = new Params(context);
        this.themeResId = themeResId;
    }

    /**
     * A plain mutable holder read on every create, so changes made between two create calls show
     * in the second dialog.
     */
    public static final class Params {
        public final Context context;
        public CharSequence message;
        public View view;
        public boolean positive;
        public DialogInterface.OnClickListener positiveListener;
        public boolean negative;

        public Params(Context context) {
            this.context = context;
        }
    }

    public DialogBuilder setView(View view) {
        params.view = view;
        return this;
    }

    /** Adds an OK button that calls listener and then closes the dialog. */
    public DialogBuilder setPositive(DialogInterface.OnClickListener listener) {
        params.positive = true;
        params.positiveListener = listener;
        return this;
    }

    /** Adds a Cancel button that closes the dialog. */
    public DialogBuilder setNegative() {
        params.negative = true;
        return this;
    }

    public AppAlertDialog create() {
        AppAlertDialog dialog = new AppAlertDialog(params.context, themeResId);
        // Message and view are applied independently, so a dialog may carry both.
        if (params.message != null) dialog.setMessage(params.message);
        if (params.view != null) dialog.setView(params.view);
        // setPositive sets the flag and listener together; setting params.positive directly
        // without a listener gives an OK button with a null listener.
        if (params.positive) dialog.setButton(DialogInterface.BUTTON_POSITIVE, params.context.getText(android.R.string.ok), params.positiveListener);
        // The cast picks the setButton overload that takes a click listener, since a bare null
        // would be ambiguous.
        if (params.negative) dialog.setButton(DialogInterface.BUTTON_NEGATIVE, params.context.getText(android.R.string.cancel), (DialogInterface.OnClickListener) null);
        return dialog;
    }
}
