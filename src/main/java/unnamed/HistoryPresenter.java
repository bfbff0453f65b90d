/*
 * Leanback presenter that shows watch-history entries as poster cards, sized so a fixed number of
 * columns fits across the screen. computeCardSize derives the shared cardWidth and cardHeight.
 * updateCardLayout pushes those sizes onto each card's root and poster, and create, bind and
 * unbind all call it, so cards catch up after the sizes are recomputed. Binding fills the title,
 * site and remarks text, loads the poster and themes the card.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.leanback.widget.Presenter;

import com.tornerix.android.tv.App;
import com.tornerix.android.tv.bean.History;
import com.tornerix.android.tv.ui.activity.HomeActivity;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

public final class HistoryPresenter extends Presenter {
   public int cardWidth;
   public int cardHeight;
   /**
    * When true, every bound card shows the badge and hides the remarks line.
    */
   public boolean compactMode;
   public final HomeActivity activity;

   public HistoryPresenter( HomeActivity activity ) {
      this.activity = activity;
      this.computeCardSize();
   }

   public final void updateCardLayout( HistoryViewHolder holder, boolean force ) {
      ViewGroup.LayoutParams lp = ((RelativeLayout)holder.binding.root).getLayoutParams();
      HistoryCardBinding binding = holder.binding;
      ViewGroup.LayoutParams posterLp = ((ShapeableImageView)binding.poster).getLayoutParams();
      // The comparison runs before the assignments below, because the params objects are changed
      // in place and would always match afterwards.
      boolean changed = lp.width != this.cardWidth || posterLp.height != this.cardHeight;
      lp.width = this.cardWidth;
      posterLp.height = this.cardHeight;
      // A freshly inflated card has never been laid out, so creation forces the request; binds and
      // unbinds relayout only when the size actually differs.
      if ( changed || force ) {
         ((RelativeLayout)binding.root).requestLayout();
      }
   }

   public final void computeCardSize() {
      int margin = DisplayUtil.dp2px( 48 );
      // Horizontal space used by the gaps between columns at 16 dp each, plus a 48 dp margin; with
      // 5 columns that is 64 dp of gaps plus the margin.
      int spacing = DisplayUtil.dp2px( (DbExecutor.getColumnCount() - 1) * 16 ) + margin;
      // Integer division, so the column count must be positive or this throws ArithmeticException.
      this.cardWidth = (DisplayUtil.getScreenWidth( App.instance ) - spacing) / DbExecutor.getColumnCount();
      // Posters use a 2:3 ratio and the result is truncated, so a 301-pixel card gets a 451-pixel
      // poster.
      this.cardHeight = (int)( (float)this.cardWidth * 1.5F );
   }

   @Override
   public final void onBindViewHolder( Presenter.ViewHolder holder, Object item ) {
      History history = (History)item;
      // When the remarks only repeat the title, the remarks line is hidden further down.
      boolean displayNameSame = history.getVodName().equals( history.getVodRemarks() );
      HistoryViewHolder viewHolder = (HistoryViewHolder)holder;
      this.updateCardLayout( viewHolder, false );
      // Listeners are replaced on every bind, so a recycled card never acts on the history entry
      // it showed before.
      viewHolder.view.setOnLongClickListener( new LongClickAction( this, 1 ) );
      viewHolder.view.setOnClickListener( new ClickDispatcher( this, history, 15 ) );
      HistoryCardBinding binding = viewHolder.binding;
      ((MaterialTextView)binding.title).setText( history.getVodName() );
      MaterialTextView site = (MaterialTextView)binding.site;
      site.setText( history.getSiteName() );
      MaterialTextView remarks = (MaterialTextView)binding.remarks;
      remarks.setText( history.getVodRemarks() );
      site.setVisibility( history.getSiteVisible() );
      ((ShapeableImageView)binding.badge).setVisibility( this.compactMode ? View.VISIBLE : View.GONE );
      remarks.setVisibility( !this.compactMode && !displayNameSame ? View.VISIBLE : View.GONE );
      ImageLoader.load( history.getVodName(), history.getVodPic(), (ShapeableImageView)binding.poster, true );
      // The progress frame is matched to the current card size, which keeps it in step after a
      // resize.
      ColorResolver.applyCardSize( (FrameLayout)binding.progress, this.cardWidth, this.cardHeight );
      ThemeDrawables.applyThemeRecursive( viewHolder.view );
   }

   @Override
   public final Presenter.ViewHolder onCreateViewHolder( ViewGroup parent ) {
      HistoryCardBinding binding = HistoryCardBinding.inflate( LayoutInflater.from( parent.getContext() ), parent );
      HistoryViewHolder holder = new HistoryViewHolder( binding );
      this.updateCardLayout( holder, true );
      return holder;
   }

   @Override
   public final void onUnbindViewHolder( Presenter.ViewHolder holder ) {
      // Unbinding also resyncs the size, so a card reused later starts at the current dimensions.
      this.updateCardLayout( (HistoryViewHolder)holder, false );
   }

   /**
    * Loads the history's poster into view; a width and height of 0 keep the view's size. The
    * image is cropped to fill the view.
    */
   public static void loadImage( History history, android.widget.ImageView view, int width, int height ) {
      ImageLoader.load( history.getVodName(), history.getVodPic(), "", view, width, height, true, 0f );
   }
}
