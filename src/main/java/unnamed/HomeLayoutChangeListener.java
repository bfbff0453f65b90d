/*
 * On every layout change of the watched view, replays the hero text animation with argument true
 * while the activity's filter is shown.
 */
package unnamed;

import android.view.View;

import com.tornerix.android.tv.ui.activity.HomeActivityV2;

public final class HomeLayoutChangeListener implements View.OnLayoutChangeListener
{
	public final HomeActivityV2 activity;
	public final int kind;

	public HomeLayoutChangeListener(HomeActivityV2 activity, int index)
	{
		this.kind = index;
		this.activity = activity;
	}

	@Override
	public final void onLayoutChange(View view, int i, int i2, int i3, int i4, int i5, int i6, int i7, int i8)
	{
		HomeActivityV2 activity2 = this.activity;
        // Both branches do the same thing, so kind does not change the outcome.
        if (this.kind == 0)
        {
            if (activity2.filterShown)
            {
                activity2.animateHeroTexts(true);
            }
        }
        else if (activity2.filterShown)
        {
            activity2.animateHeroTexts(true);
        }
	}
}
