/*
 * Builds its form in code rather than from a layout: a vertical column with a password field over
 * a confirm button. onCreateDialog creates the views and keeps them in binding, which
 * bindListeners and initView then read, so those two depend on the dialog having been created
 * first. currentActivity and dismissDialog give the click listener the host activity and a way to
 * close the dialog.
 */
package unnamed;

import android.app.Activity;
import android.text.InputType;
import android.view.View;
import android.widget.LinearLayout;

import com.tornerix.android.tvy.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

/**
 * Asks for a live group password; its button (ActionClickListener kind 5) reveals the live
 * screen's hidden groups that have that password, then closes the dialog.
 */
public final class PassDialog extends BaseDialogFragment {

    public Binding binding;

    @Override
    public DialogBuilder onCreateDialog() {
        LinearLayout root = new LinearLayout(requireContext());
        root.setOrientation(LinearLayout.VERTICAL);
        int padding = DisplayUtil.dp2px(16);
        root.setPadding(padding, padding, padding, padding);
        TextInputEditText input = new TextInputEditText(requireContext());
        input.setSingleLine();
        // The password variation masks the typed characters.
        input.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        MaterialButton confirm = new MaterialButton(requireContext());
        confirm.setText(R.string.dialog_positive);
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so both views take the full width and their
        // own height.
        root.addView(input, new LinearLayout.LayoutParams(-1, -2));
        root.addView(confirm, new LinearLayout.LayoutParams(-1, -2));
        binding = new Binding(root, input, confirm);
        return createBuilder().setView(root);
    }

    @Override
    public void bindListeners() {
        binding.confirm.setOnClickListener(new ActionClickListener(this, 5));
    }

    @Override
    public void initView() {
        // Focus starts in the field so the user can type at once.
        binding.passInput.requestFocus();
    }

    public Activity currentActivity() {
        return requireActivity();
    }

    public void dismissDialog() {
        dismissInternal(false, false);
    }

    /** The dialog's views: the password field and its confirm button. */
    public static final class Binding {
        public final View root;
        public final TextInputEditText passInput;
        public final MaterialButton confirm;

        public Binding(View root, TextInputEditText passInput, MaterialButton confirm) {
            this.root = root;
            this.passInput = passInput;
            this.confirm = confirm;
        }
    }
}
