/*
 * Shows a video's synopsis next to its poster in a dialog and sizes both to a few lines of text.
 * onCreateDialog inflates the layout and keeps its views in binding, which initView and the sizing
 * code read. initView sets the text, loads the poster and fits the height once the text has a
 * layout. onStart sets the window width, derives a height budget from the screen height, measures
 * the root in advance and fits the height again, with the budget capping the result. Much of
 * onStart and logWindowState writes window and decor measurements to the debug log.
 */
package unnamed;

import android.app.Dialog;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.Layout;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.tornerix.android.tv.App;
import com.tornerix.android.tv.bean.Vod;
import com.tornerix.android.tvy.R;
import com.github.catvod.crawler.SpiderDebug;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

import java.io.File;

public final class SynopsisDialog extends BaseDialog {

    public final Vod vod;
    public final String synopsis;
    public BundleBuilder binding;
    public int budget = -1;

    public SynopsisDialog(Vod vod, String synopsis) {
        this.vod = vod;
        // A null or empty synopsis is replaced by a fixed placeholder, which initView later
        // recognises by equality to skip the indent.
        this.synopsis = TextUtils.isEmpty(synopsis) ? "暂无简介" : synopsis;
    }

    @Override
    public final DialogBuilder onCreateDialog() {
        DialogBuilder builder = createBuilder();
        View inflate = getLayoutInflater().inflate(R.layout.dialog_synopsis, null, false);
        // i holds the id currently being looked up, so a missing child is reported by its resource
        // name. In that case null is returned and binding stays unset.
        int i = R.id.poster;
        ShapeableImageView poster = (ShapeableImageView) ViewLookup.findChildViewById(R.id.poster, inflate);
        if (poster != null) {
            i = R.id.scroll;
            ScrollView scroll = (ScrollView) ViewLookup.findChildViewById(R.id.scroll, inflate);
            if (scroll != null) {
                i = R.id.text;
                TextView text = (TextView) ViewLookup.findChildViewById(R.id.text, inflate);
                if (text != null) {
                    i = R.id.tmdbTag;
                    MaterialTextView tmdbTag = (MaterialTextView) ViewLookup.findChildViewById(R.id.tmdbTag, inflate);
                    if (tmdbTag != null) {
                        // binding keeps the root, poster, scroll view, text and tag in root,
                        // first, second, third and fourth, and the rest of the class casts them
                        // back to these view types.
                        this.binding = new BundleBuilder((LinearLayout) inflate, poster, scroll, text, tmdbTag, 11);
                        return builder.setView((LinearLayout) inflate);
                    }
                }
            }
        }
        ErrorReporter.report("Missing required view with ID: " + inflate.getResources().getResourceName(i));
        return null;
    }

    @Override
    public final void initView() {
        ThemeDrawables.applyThemeRecursive((LinearLayout) this.binding.root);
        TextView textView = (TextView) this.binding.third;
        String str = this.synopsis;
        // A real synopsis gets two full-width spaces as a first-line indent, while the placeholder
        // is shown as is.
        if (!"暂无简介".equals(str)) {
            str = StringUtil.concat("　　", str);
        }
        textView.setText(str);
        loadPoster();
        // A custom scrollbar thumb drawable can only be set from API 29, so older versions keep
        // the default thumb. On newer ones the thumb is a thin gradient from the theme colour to
        // the dark accent.
        if (Build.VERSION.SDK_INT >= 29) {
            GradientDrawable scrollBar = new GradientDrawable(GradientDrawable.Orientation.TL_BR,
                    new int[] { ThemeDrawables.themeColor(), ThemeDrawables.getAccentDarkColor() });
            scrollBar.setSize(DisplayUtil.dp2px(2), -1);
            scrollBar.setCornerRadius(DisplayUtil.dp2px(1));
            ((ScrollView) this.binding.second).setVerticalScrollbarThumbDrawable(scrollBar);
        }
        ((ScrollView) this.binding.second).setOnKeyListener(new KeyListener(this, 3));
        // The line height comes from the text layout, so the fit runs now only if the text is
        // already laid out. Otherwise a layout-change listener triggers it later.
        if (((TextView) this.binding.third).isLaidOut()) {
            fitContentHeight();
        } else {
            ((TextView) this.binding.third).addOnLayoutChangeListener(new LayoutChangeListener(this, 1));
        }
    }

    /**
     * Picks the poster source in this order: a manual title from TmdbCache, then a local file
     * cached for the picture URL, then ImageLoader using the name, picture and a looked-up title.
     */
    public final void loadPoster() {
        if (this.vod == null)
            return;
        String name = this.vod.getName();
        String firstTitle = TmdbCache.isManual(name) ? TmdbCache.getFirstTitle(name) : "";
        // The tag is visible when a manual title exists or PosterCache has a path for the picture,
        // and GONE otherwise, so it takes no space.
        boolean hasManualPoster = !TextUtils.isEmpty(firstTitle) || PosterCache.hasPath(this.vod.getPic());
        ((MaterialTextView) this.binding.fourth).setVisibility(hasManualPoster ? View.VISIBLE : View.GONE);
        if (TextUtils.isEmpty(firstTitle)) {
            File local = PosterCache.findLocal2(this.vod.getPic());
            if (local != null) {
                // Glide loads the local file without disk caching, centre-cropped into the poster
                // view.
                Glide.with(App.instance).load(local).diskCacheStrategy(DiskCacheStrategy.NONE).centerCrop()
                        .into((ShapeableImageView) this.binding.first);
                return;
            }
            // No manual title was found, so the title is looked up again without the manual check
            // and handed to ImageLoader with a 120 by 180 size.
            String firstTitle2 = TmdbCache.getFirstTitle(this.vod.getName());
            ImageLoader.load(this.vod.getName(), this.vod.getPic(), firstTitle2,
                    (ShapeableImageView) this.binding.first, 120, 180, true, 0f);
            return;
        }
        loadPosterFromFile(firstTitle);
    }

    /**
     * A file cached under the title is shown at once. Otherwise a default poster is shown first
     * and PosterCache is asked for one, with ImageLoadCallback bound to this dialog and the title.
     */
    public final void loadPosterFromFile(String fileName) {
        File local = PosterCache.findLocal2(fileName);
        if (local != null) {
            Glide.with(App.instance).load(local).diskCacheStrategy(DiskCacheStrategy.NONE).centerCrop()
                    .into((ShapeableImageView) this.binding.first);
            return;
        }
        ImageLoader.loadDefault(this.vod.getName(), this.vod.getPic(), (ShapeableImageView) this.binding.first, 120,
                180);
        PosterCache.requestPoster(fileName, "home", -1, false, new ImageLoadCallback(this, fileName, 0));
    }

    // Sizes the scroll area and poster to seven text lines, cut down to whole lines within the height budget.
    public final void fitContentHeight() {
        // binding is null if inflation failed, and then there is nothing to size.
        if (this.binding == null)
            return;
        int linePx = getLineHeight();
        // The target is seven line heights, so 25 px lines give 175. A non-positive line height
        // stops the fit here.
        int target = (linePx * 7) + 0;
        if (target <= 0)
            return;
        ViewGroup.LayoutParams scrollLp = ((ScrollView) this.binding.second).getLayoutParams();
        if (scrollLp == null)
            return;
        // The scroll view's current layout height is the starting cap. A positive budget below it
        // is rounded down to whole lines: cap0 400, budget 260 and 25 px lines give 10 rows, cap
        // 250, and a height of min(175, 250) = 175.
        int cap0 = scrollLp.height;
        int cap = cap0;
        if (this.budget > 0 && this.budget < cap0) {
            int rows = this.budget / getLineHeight();
            cap = (getLineHeight() * rows) + 0;
        }
        int h = Math.min(target, cap);
        SpiderDebug.log("SnpSize", "fit linePx=%d rows=%d target=%d cap0=%d budget=%d cap=%d height=%d", linePx, 7,
                target, cap0, this.budget, cap, h);
        // The layout params are reassigned only when the height actually changes, and the poster
        // is given the same height as the text area.
        if (scrollLp.height != h) {
            scrollLp.height = h;
            ((ScrollView) this.binding.second).setLayoutParams(scrollLp);
        }
        ViewGroup.LayoutParams posterLp = ((ShapeableImageView) this.binding.first).getLayoutParams();
        if (posterLp != null && posterLp.height != h) {
            posterLp.height = h;
            ((ShapeableImageView) this.binding.first).setLayoutParams(posterLp);
        }
        App.post(new RunnableTask(this, 9));
    }

    /**
     * Takes the line height as the distance between the tops of the first two lines, so line
     * spacing is included. With no layout or fewer than two lines it falls back to 25 converted
     * through TypedValue.applyDimension with the display metrics, rounded to nearest by adding
     * 0.5.
     */
    public final int getLineHeight() {
        BundleBuilder binding = this.binding;
        Layout layout = binding == null ? null : ((TextView) binding.third).getLayout();
        if (layout != null && layout.getLineCount() >= 2) {
            int dh = layout.getLineTop(1) - layout.getLineTop(0);
            if (dh > 0)
                return dh;
        }
        return (int) (TypedValue.applyDimension(1, 25, getResources().getDisplayMetrics()) + 0.5f);
    }

    @Override
    public final void onStart() {
        // Logging on both sides of super.onStart records the window state before and after it.
        // Only the afterSuper phase also attaches the decor watchers in logWindowState.
        logWindowState("beforeSuper", false);
        super.onStart();
        logWindowState("afterSuper", true);
        float density = getResources().getDisplayMetrics().density;
        // The screen height in px divided by density gives screen dp, and the window may use 45%
        // of it up to 242. An 800 dp screen gives min(242, 360) = 242, and a 480 dp screen gives
        // 216.
        int screenDp = Math.round(DisplayUtil.getScreenHeight(App.instance) / density);
        int windowDp = Math.min(242, (int) (screenDp * 0.45f));
        setWidthRatio(0.62f);
        logWindowState("afterSizeWrap", true);
        // A budget is set only when the window is below the 242 cap, as dp2px(windowDp - 67), so
        // 216 gives dp2px(149). Otherwise it is -1, which fitContentHeight ignores because it only
        // uses a positive budget.
        this.budget = windowDp < 242 ? DisplayUtil.dp2px(windowDp - 67) : -1;
        // The window background is made transparent and the panel drawable is set on the root, so
        // the root's shape is what shows.
        if (getDialog() != null && getDialog().getWindow() != null) {
            getDialog().getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }
        if (this.binding != null) {
            ((LinearLayout) this.binding.root).setBackgroundResource(R.drawable.shape_synopsis_panel);
        }
        if (this.binding != null) {
            LinearLayout root = (LinearLayout) this.binding.root;
            // The root is measured at 62% of the screen width, matching setWidthRatio, so the
            // TextView can build a layout before fitContentHeight reads its line height.
            int presetW = (int) (DisplayUtil.getScreenWidth(App.instance) * 0.62f);
            root.measure(View.MeasureSpec.makeMeasureSpec(presetW, 1073741824),
                    View.MeasureSpec.makeMeasureSpec(0, 0));
            SpiderDebug.log("SnpSize", "preset w=%d rootH=%d hasLayout=%b linePx=%d budget=%d", presetW,
                    root.getMeasuredHeight(), ((TextView) this.binding.third).getLayout() != null, getLineHeight(),
                    this.budget);
            fitContentHeight();
        }
        SpiderDebug.log("SnpSize",
                "onStart ctxH=%d ctxW=%d appH=%d appW=%d density=%s dpi=%d screenDp=%d windowDp=%d budget=%d winH=%d",
                DisplayUtil.getScreenHeight(requireContext()), DisplayUtil.getScreenWidth(requireContext()),
                DisplayUtil.getScreenHeight(App.instance), DisplayUtil.getScreenWidth(App.instance), density,
                getResources().getDisplayMetrics().densityDpi, screenDp, windowDp, this.budget, DisplayUtil.dp2px(windowDp));
        // Later layout changes of the root are handed to a LayoutChangeListener bound to this
        // dialog.
        if (this.binding != null) {
            ((LinearLayout) this.binding.root).addOnLayoutChangeListener(new LayoutChangeListener(this, 0));
        }
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        // The window animation style is set right after the Dialog is created, and the second
        // check logs the initial window attributes.
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setWindowAnimations(R.style.SynopsisDialogAnim);
        }
        if (dialog.getWindow() != null) {
            WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
            SpiderDebug.log("SnpAnim", "createDialog attr w=%d h=%d grav=%d animSet=0x%x", lp.width, lp.height,
                    lp.gravity, R.style.SynopsisDialogAnim);
        }
        return dialog;
    }

    public final void logWindowState(String phase, boolean deep) {
        // With no dialog or window yet, only a note saying so is logged.
        if (getDialog() == null || getDialog().getWindow() == null) {
            SpiderDebug.log("SnpAnim", "%s dialog/window=null", phase);
            return;
        }
        WindowManager.LayoutParams lp = getDialog().getWindow().getAttributes();
        // The shallow form logs only the window attributes. The deep form adds the decor view's
        // size and on-screen position.
        if (!deep) {
            SpiderDebug.log("SnpAnim", "%s attr w=%d h=%d grav=%d anim=0x%x", phase, lp.width, lp.height, lp.gravity,
                    lp.windowAnimations);
            return;
        }
        View decor = getDialog().getWindow().getDecorView();
        int[] xy = new int[2];
        decor.getLocationOnScreen(xy);
        SpiderDebug.log("SnpAnim", "%s attr w=%d h=%d grav=%d anim=0x%x | decor=%dx%d loc=%d,%d", phase, lp.width,
                lp.height, lp.gravity, lp.windowAnimations, decor.getWidth(), decor.getHeight(), xy[0], xy[1]);
        // Only the afterSuper phase attaches trackers. DecorAnimationTracker is posted for the
        // next animation frame with shared arrays for the last top and the location plus a start
        // time, and a global layout listener is added to the decor.
        if ("afterSuper".equals(phase)) {
            final int[] location = new int[2];
            final int[] lastTop = new int[] { 0 };
            final long t0 = SystemClock.uptimeMillis();
            final View watchedView = decor;
            watchedView.postOnAnimation(new DecorAnimationTracker(this, lastTop, watchedView, location, t0));
            decor.getViewTreeObserver()
                    .addOnGlobalLayoutListener(new GlobalLayoutListener(this, decor));
        }
    }
}
