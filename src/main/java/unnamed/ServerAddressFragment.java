/*
 * Dialog that edits a single text setting and shows a QR code of this device's address. It
 * registers with EventBus only between onStart and onStop. A ServerEvent with the SETTING action
 * that arrives while it is registered fills the input and presses the positive button on the main
 * thread. The binding is created in onCreateDialog, and bindListeners, initView and the event
 * handler all rely on it having been set.
 */
package unnamed;

import android.text.TextUtils;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;

import com.tornerix.android.tv.ui.custom.CustomEditText;
import com.github.catvod.Proxy;
import com.google.android.material.textview.MaterialTextView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ServerAddressFragment extends BaseDialogFragment {
   public ValueSerializer binding;
   public boolean showInput = true;

   @Override
   public void onStart() {
      super.onStart();
      this.setWidthRatio(0.55F);
      EventBus.getDefault().register(this);
   }

   @Override
   public void onStop() {
      super.onStop();
      EventBus.getDefault().unregister(this);
   }

   @Override
   public DialogBuilder onCreateDialog() {
      ValueSerializer inflate = ValueSerializer.inflate(this.getLayoutInflater());
      this.binding = inflate;
      return this.createBuilder().setView((RelativeLayout) inflate.root);
   }

   @Override
   public void bindListeners() {
      ((MaterialTextView) this.binding.positive).setOnClickListener(new ButtonClickListener(this, 0));
      ((MaterialTextView) this.binding.negative).setOnClickListener(new ButtonClickListener(this, 1));
      ((CustomEditText) this.binding.input).addTextChangedListener(new InputWatcher(this, 1));
      ((CustomEditText) this.binding.input).setOnEditorActionListener(new EditorActionHandler(this, 7));
   }

   /**
    * The QR code, rendered at size 200, encodes an http URL built from the device IP and proxy
    * port, with tab=3 as its query. The info text shows the same URL without the query, and
    * full-width commas in the message become line breaks.
    */
   @Override
   public void initView() {
      // The input starts with the stored ua preference, with the cursor placed after its last
      // character, or at 0 when it is empty or null.
      String ua = Prefs.getString("ua");
      ((CustomEditText) this.binding.input).setText(ua);
      ((CustomEditText) this.binding.input).setSelection(TextUtils.isEmpty(ua) ? 0 : ua.length());
      ((AppCompatImageView) this.binding.image)
         .setImageBitmap(Settings2.createQrCode(200, 0, ("http://" + NetworkUtil.getIp() + ":" + Proxy.getPort()).concat("?tab=3")));
      ((MaterialTextView) this.binding.info)
         .setText(DisplayUtil.getString(com.tornerix.android.tvy.R.string.push_info, new Object[]{"http://" + NetworkUtil.getIp() + ":" + Proxy.getPort()}).replace("\uff0c", "\n"));
   }

   @Subscribe(
      threadMode = ThreadMode.MAIN
   )
   public void onServerEvent(ServerEvent event) {
      // Events with other actions are ignored. performClick runs the positive button's click
      // listener just as a tap would.
      if (event.action == ServerAction.SETTING) {
         ((CustomEditText) this.binding.input).setText(event.text);
         ((MaterialTextView) this.binding.positive).performClick();
      }
   }
}
