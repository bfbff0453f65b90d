/*
 * Routes Android animator callbacks to one of several targets, choosing the behaviour by the
 * integer kind fixed at construction so one listener class serves many animations. Each callback
 * casts target to the type its kind expects and then settles that object's animation state: it
 * clears stored animators, removes overlay drawables, settles a sheet, forwards to registered
 * callbacks or runs a Runnable. A kind with no case in a callback falls through to the superclass,
 * whose methods do nothing.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewOverlay;

import androidx.appcompat.widget.ActionBarOverlayLayout;
import androidx.appcompat.widget.OverlayLayoutAccess;

import com.tornerix.android.tv.ui.custom.HeroImageView;
import com.tornerix.android.tv.ui.custom.MarqueeTextView;
import com.google.android.material.bottomsheet.BottomSheetAccess;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.focus.FocusRingDrawable;
import com.google.android.material.sidesheet.SideSheetAccess;
import com.google.android.material.sidesheet.SideSheetBehavior;

import java.lang.ref.Reference;
import java.util.ArrayList;
import java.util.Iterator;

public final class AnimatorCallbackAdapter extends AnimatorListenerAdapter
{
	/**
	 * Must be of the type the kind's cases cast to; a mismatch throws ClassCastException only when
	 * that callback fires.
	 */
	public final Object target;
	public final int kind;

	public AnimatorCallbackAdapter(Object obj, int index)
	{
		this.kind = index;
		this.target = obj;
	}

	@Override
	public void onAnimationCancel(Animator animator)
	{
		Object obj = this.target;
		// Kinds 0 and 9 act on cancel the same way as on end, while kind 4 acts only here,
		// snapping the ring's progress to 1.0 and redrawing.
		switch (this.kind)
		{
		case 0:
			ActionBarOverlayLayout actionBarOverlayLayout = (ActionBarOverlayLayout) obj;
			OverlayLayoutAccess.setTopAnimator(actionBarOverlayLayout, null);
			OverlayLayoutAccess.setAnimatingForFling(actionBarOverlayLayout, false);
			return;
		case 4:
			super.onAnimationCancel(animator);
			FocusRingDrawable focusRingDrawable = (FocusRingDrawable) obj;
			focusRingDrawable.progress = 1.0f;
			focusRingDrawable.invalidateSelf();
			return;
		case 9:
			Runnable runnable = (Runnable) obj;
			if (runnable != null)
			{
				runnable.run();
				return;
			}
			return;
		default:
			super.onAnimationCancel(animator);
			return;
		}
	}

	@Override
	public void onAnimationEnd(Animator animator)
	{
		Object obj = this.target;
		switch (this.kind)
		{
		case 0:
			ActionBarOverlayLayout actionBarOverlayLayout = (ActionBarOverlayLayout) obj;
			OverlayLayoutAccess.setTopAnimator(actionBarOverlayLayout, null);
			OverlayLayoutAccess.setAnimatingForFling(actionBarOverlayLayout, false);
			return;
		case 1:
			AnimatedDrawable my = (AnimatedDrawable) obj;
			// Iterates over a copy, so a callback that adds or removes callbacks while being
			// notified does not change which ones this loop visits.
			ArrayList<AnimationCallback> arrayList = new ArrayList(my.callbacks);
			int size = arrayList.size();
			for (int i3 = 0; i3 < size; i3++)
			{
				arrayList.get(i3).onAnimationEnd(my);
			}
			return;
		case 2:
			super.onAnimationEnd(animator);
			OverlayAnimation overlayAnimation = (OverlayAnimation) obj;
			View s = Settings2.getTargetView(overlayAnimation);
			// Without a target view there is no overlay, and the drawables stay where they are.
			ViewOverlay overlay = s != null ? s.getOverlay() : null;
			if (overlay != null)
			{
				Iterator it = ((ArrayList) overlayAnimation.drawables).iterator();
				while (it.hasNext())
				{
					overlay.remove((OverlayDrawable) it.next());
				}
			}
			return;
		case 3:
			BottomSheetBehavior bottomSheetBehavior = (BottomSheetBehavior) obj;
			// Sets the sheet's state directly, then asks the sheet's view to lay out again if the
			// reference still holds it.
			BottomSheetAccess.setStateInternal(bottomSheetBehavior, 5);
			Reference reference = BottomSheetAccess.viewRef(bottomSheetBehavior);
			if (reference != null && reference.get() != null)
			{
				((View) BottomSheetAccess.viewRef(bottomSheetBehavior).get()).requestLayout();
				return;
			}
			return;
		case 5:
			((HeroImageView) obj).clearUnderImage();
			return;
		case 6:
			MarqueeTextView marqueeTextView = (MarqueeTextView) obj;
			// A newer animation may have replaced this one; only the current animator clears the
			// field and schedules scrollRunnable again after 2000 ms.
			if (marqueeTextView.animator == animator)
			{
				marqueeTextView.animator = null;
				marqueeTextView.postDelayed(marqueeTextView.scrollRunnable, 2000L);
				return;
			}
			return;
		case 7:
			SlideAnimator slideAnimator = (SlideAnimator) obj;
			// Returns the view to its resting offset and progress to 0 once the slide finishes.
			slideAnimator.view.setTranslationY(0.0f);
			slideAnimator.setProgress(0.0f);
			return;
		case 8:
			SelectionAnimator selectionAnimator = (SelectionAnimator) obj;
			// Same guard as kind 6, so a superseded animation that ends late does not clear a
			// newer animator.
			if (((ValueAnimator) selectionAnimator.animator) == animator)
			{
				selectionAnimator.animator = null;
				return;
			}
			return;
		case 9:
			Runnable runnable = (Runnable) obj;
			if (runnable != null)
			{
				runnable.run();
				return;
			}
			return;
		case 10:
			SideSheetBehavior sideSheetBehavior = (SideSheetBehavior) obj;
			// Mirrors kind 3 for a side sheet.
			SideSheetAccess.setStateInternal(sideSheetBehavior, 5);
			Reference reference2 = SideSheetAccess.viewRef(sideSheetBehavior);
			if (reference2 != null && reference2.get() != null)
			{
				((View) SideSheetAccess.viewRef(sideSheetBehavior).get()).requestLayout();
				return;
			}
			return;
		default:
			super.onAnimationEnd(animator);
			return;
		}
	}

	@Override
	public void onAnimationStart(Animator animator)
	{
		Object obj = this.target;
		switch (this.kind)
		{
		case 1:
			AnimatedDrawable my = (AnimatedDrawable) obj;
			ArrayList<AnimationCallback> arrayList = new ArrayList(my.callbacks);
			int size = arrayList.size();
			for (int i3 = 0; i3 < size; i3++)
			{
				arrayList.get(i3).onAnimationStart(my);
			}
			return;
		default:
			super.onAnimationStart(animator);
			return;
		}
	}
}
