/*
 * Dialog for editing the mpv player's mpv.conf file, which can also be filled in remotely. It
 * inflates its layout and checks it, loads the current file text into the editor, and shows a QR
 * code for the device address and proxy port. While the dialog is started it listens on the
 * EventBus. A SETTING event from the server replaces the text and triggers the positive button as
 * if the user had pressed it.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.tornerix.android.tv.ui.custom.CustomEditText;
import com.github.catvod.Proxy;
import com.google.android.material.textview.MaterialTextView;

import java.io.File;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MpvConfigDialog extends BaseDialogFragment {
   /**
    * Assigned only when onCreateDialog finds every required view; the listener, view and event
    * methods all read it.
    */
   public BundleBuilder binding;

   @Override
   public final void onStart() {
      super.onStart();
      setDimAmount( 0.55f );
      // Registering here and unregistering in onStop means events arrive only while the dialog is
      // started.
      EventBus.getDefault().register( this );
   }

   @Override
   public final void onStop() {
      super.onStop();
      EventBus.getDefault().unregister( this );
   }

   @Override
   public final DialogBuilder onCreateDialog() {
      DialogBuilder target = createBuilder();
      View view = getLayoutInflater().inflate( com.tornerix.android.tvy.R.layout.dialog_mpv_conf, null, false );
      // id holds the view that is looked up, so a missing one can be reported
      int id = com.tornerix.android.tvy.R.id.bottom;
      // Each required view is checked in turn; bottom only has to exist and is not kept in the
      // binding.
      if ( (LinearLayoutCompat) Formatter.findChildViewById( com.tornerix.android.tvy.R.id.bottom, view ) != null ) {
         id = com.tornerix.android.tvy.R.id.code;
         AppCompatImageView code = (AppCompatImageView) Formatter.findChildViewById( com.tornerix.android.tvy.R.id.code, view );
         if ( code != null ) {
            id = com.tornerix.android.tvy.R.id.negative;
            MaterialTextView negative = (MaterialTextView) Formatter.findChildViewById( com.tornerix.android.tvy.R.id.negative, view );
            if ( negative != null ) {
               id = com.tornerix.android.tvy.R.id.positive;
               MaterialTextView positive = (MaterialTextView) Formatter.findChildViewById( com.tornerix.android.tvy.R.id.positive, view );
               if ( positive != null ) {
                  id = com.tornerix.android.tvy.R.id.text;
                  CustomEditText text = (CustomEditText) Formatter.findChildViewById( com.tornerix.android.tvy.R.id.text, view );
                  if ( text != null ) {
                     RelativeLayout root = (RelativeLayout) view;
                     this.binding = new BundleBuilder( root, code, negative, positive, text, 9 );
                     return target.setView( root );
                  }
               }
            }
         }
      }
      // Reached when any lookup fails, and id then names the first missing view: for example code,
      // when bottom exists but code does not.
      ErrorReporter.report( "Missing required view with ID: ".concat( view.getResources().getResourceName( id ) ) );
      // No dialog is built in this case, and binding stays unset.
      return null;
   }

   @Override
   public final void bindListeners() {
      ((MaterialTextView)this.binding.positive).setOnClickListener(new OnClickAction(this, 0));
      ((MaterialTextView)this.binding.negative).setOnClickListener(new OnClickAction(this, 1));
      ((CustomEditText)this.binding.text).setOnEditorActionListener(new EditorActionHandler(this, 3));
   }

   @Override
   public final void initView() {
      File dir = Formatter.getRootDir();
      File file = new File(dir, "mpv");
      // The mpv folder under the root directory is ensured before the config file inside it is
      // read.
      Formatter.ensureDir(file);
      File conf = new File(file, "mpv.conf");
      String text = Formatter.readText(conf);
      ((CustomEditText)this.binding.text).setText(text);
      ((CustomEditText)this.binding.text).setSelection(TextUtils.isEmpty(text) ? 0 : text.length());
      // Address of this device and proxy port, encoded into the QR code below with a tab=3 query
      // added.
      String url = "http://" + NetworkUtil.getIp() + ":" + Proxy.getPort();
      ((AppCompatImageView)this.binding.code).setImageBitmap(Settings2.createQrCode(200, 0, url.concat("?tab=3")));
   }

   @Subscribe(threadMode = ThreadMode.MAIN)
   public void onServerEvent(ServerEvent event) {
      // Other server actions are ignored.
      if (event.action == ServerAction.SETTING) {
         String text = event.text;
         ((CustomEditText)this.binding.text).setText(text);
         ((CustomEditText)this.binding.text).setSelection(TextUtils.isEmpty(text) ? 0 : text.length());
         ((MaterialTextView)this.binding.positive).performClick();
      }
   }
}
