/*
 * Bottom sheet steps: createBinding inflates and stores the binding that initView and initEvent
 * later read, so it must run before them.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.EditText;

/**
 * Side sheet where the danmaku search API address is entered; save stores it (ApiSaveClickListener
 * kind 0), cancel closes (kind 1).
 */
public final class DanmakuApiDialog extends BottomSheetFragment {
    public DialogDanmakuApiBinding binding;

    @Override
    public BindingRoot createBinding(LayoutInflater inflater, ViewGroup container) {
        binding = DialogDanmakuApiBinding.inflate(inflater, container);
        return binding;
    }

    @Override
    public void initView() {
        EditText input = (EditText) binding.apiInput;
        input.setText(ViewHost.getDanmakuApi());
        // Puts the cursor after the existing text, so typing appends to it.
        input.setSelection(input.getText().length());
        // Gives focus straight to the field, so input can start at once.
        input.requestFocus();
    }

    @Override
    public void initEvent() {
        // One listener class serves both buttons, told apart by its second argument.
        binding.positive.setOnClickListener(new ApiSaveClickListener(this, 0));
        binding.negative.setOnClickListener(new ApiSaveClickListener(this, 1));
    }
}
