/*
 * Side sheet dialog that lists sites in a recycler view. createBinding inflates the layout and
 * keeps the binding that initView then configures. initView also scrolls the list to the home
 * site. onStart dismisses the sheet when the adapter holds no items; otherwise it attaches a
 * pre-draw listener to the sheet. onCreateDialog builds a non-draggable sheet dialog that copies
 * the host activity's fullscreen state and routes keys to a listener.
 */
package unnamed;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.tornerix.android.tv.App;
import com.tornerix.android.tv.ui.activity.HomeActivityV2;
import com.tornerix.android.tv.ui.custom.CustomRecyclerView;

import java.util.ArrayList;

public class SiteSheetFragment extends BaseSideSheet {
    public RecyclerDialogBinding binding;
    public SiteAdapter adapter;
    public HomeActivityV2 activity;

    @Override
    public final BindingRoot createBinding(LayoutInflater inflater, ViewGroup container) {
        // Inflated without attaching; the container only supplies layout parameters.
        View root = inflater.inflate(com.tornerix.android.tvy.R.layout.dialog_v2_site, container, false);
        // The recycler is the only required child. Without it, ErrorUtil.throwNpe is called with
        // the missing view's resource name.
        CustomRecyclerView recycler = (CustomRecyclerView) ViewLookup.findChildViewById(com.tornerix.android.tvy.R.id.recycler, root);
        if (recycler != null) {
            return this.binding = new RecyclerDialogBinding((LinearLayoutCompat) root, recycler, 1);
        }
        ErrorUtil.throwNpe("Missing required view with ID: "
                .concat(root.getResources().getResourceName(com.tornerix.android.tvy.R.id.recycler)));
        return null;
    }

    @Override
    public final void onStart() {
        super.onStart();
        // With no items, the sheet is dismissed instead of showing an empty list.
        if (((ArrayList) this.adapter.items).size() == 0) {
            dismissInternal(false, false);
        } else {
            Dialog dialog = this.dialog;
            if (dialog != null) {
                FrameLayout sheet = (FrameLayout) dialog.findViewById(com.tornerix.android.tvy.R.id.m3_side_sheet);
                if (sheet != null) {
                    // A pre-draw listener of kind 4 is added to the side sheet frame, and only
                    // when both the dialog and that frame exist.
                    sheet.getViewTreeObserver().addOnPreDrawListener(new SheetPreDrawListener(sheet, 4));
                }
            }
        }
    }

    @Override
    public final int getSheetWidth() {
        // One fifth of the screen width, e.g. 1920 pixels gives 384.
        return DisplayUtil.getScreenWidth(App.instance) / 5;
    }

    @Override
    public final void initEvent() {
    }

    @Override
    public final void initView() {
        // No item animator, ten off-screen views cached and up to twenty recycled views kept for
        // view type 0.
        this.binding.recycler.setHasFixedSize(true);
        this.binding.recycler.setItemAnimator(null);

        this.binding.recycler.setItemViewCacheSize(10);

        this.binding.recycler.getRecycledViewPool().setMaxRecycledViews(0, 20);

        this.binding.recycler.setLayoutManager(new LinearLayoutManager(requireContext()));
        this.binding.recycler.setAdapter(this.adapter);
        // The home site's position in the registry list is used only when it lies inside the
        // adapter's item count, so -1 (home not found) or an index past the end causes no scroll.
        int homeSiteIndex = SiteRegistry.shared.getSites().indexOf(SiteRegistry.shared.getHome());
        if (homeSiteIndex >= 0 && homeSiteIndex < ((ArrayList) this.adapter.items).size()) {
            this.binding.recycler.scrollToPosition(homeSiteIndex);
        }
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        SheetDialog dialog = new SheetDialog(requireContext());
        // Dragging is turned off, so the sheet is closed only by dismissal.
        dialog.getBehavior().setDraggable(false);

        Window window = dialog.getWindow();
        if (window != null && ActivityUtil.isFullscreen(getActivity())) {
            // 1024 is WindowManager.LayoutParams.FLAG_FULLSCREEN. It is added only when the host
            // activity is fullscreen, so the dialog does not bring back the status bar.
            window.addFlags(1024);
        }
        // Key events go to a DialogKeyListener of kind 3 that holds this fragment.
        dialog.setOnKeyListener(new DialogKeyListener(this, 3));
        return dialog;
    }
}
