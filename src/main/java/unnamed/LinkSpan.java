/*
 * A span whose click opens VodActivity for the vod's first type.
 */
package unnamed;

import android.app.Activity;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.tornerix.android.tv.bean.Result;
import com.tornerix.android.tv.ui.activity.VodActivity;

/** A link in a vod's text (an actor, a genre...): clicking it browses that category of the vod's site. */
public final class LinkSpan extends ClickableSpan {

    public final DetailView view;
    public final Result result;

    public LinkSpan(DetailView view, Result result) {
        this.view = view;
        this.result = result;
    }

    @Override
    public void onClick(View widget) {
        // A click does nothing when the result has no types or the view is not an Activity, since
        // starting needs both.
        if (result.getTypes().isEmpty() || !(view instanceof Activity)) return;
        // Only the first type's id is used, and the site key comes from the view.
        VodActivity.start((Activity) view, view.getKey(), result.getTypes().get(0).getTypeId(), result);
    }

    @Override
    public void updateDrawState(TextPaint paint) {
        super.updateDrawState(paint);
        // Keeps the link colour set by super but removes the underline.
        paint.setUnderlineText(false);
    }
}
