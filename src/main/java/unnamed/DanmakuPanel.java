/*
 * Bundles many unrelated helpers on one object with three untyped fields, holder, source and
 * state, whose meaning changes with the constructor used; each method casts them to the types it
 * expects. One group inflates gradient or selector colors from XML. Another builds and styles the
 * danmaku settings pages, with holder as the ListenerSet of page bindings and state as the
 * selected tab. Others scan media frames for seeking, build and send RTSP requests, fan out media
 * load events to listeners, collect map entries into a flat array, wrap a player, split text and
 * tokenize JSON. A method fails with ClassCastException on an instance whose fields hold other
 * types.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.StateListDrawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.util.Xml;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.leanback.widget.HorizontalGridView;
import androidx.recyclerview.widget.RecyclerView;

import com.tornerix.android.tv.service.PlaybackService;
import com.tornerix.android.tvy.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.materialswitch.MaterialSwitch;
import com.google.android.material.slider.Slider;
import com.google.android.material.textview.MaterialTextView;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.Serializable;
import java.math.BigInteger;
import java.nio.ByteOrder;
import java.util.AbstractCollection;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.PriorityQueue;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.IntConsumer;
import java.util.function.IntFunction;
import java.util.function.IntUnaryOperator;
import java.util.function.LongConsumer;
import java.util.regex.Pattern;

import okhttp3.OkHttpClient;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class DanmakuPanel implements TimestampSeeker, FrameRenderer, SegmentSource, PlayerHolder {

    /**
     * Primary object of the current role: a Shader, a grid or image view, a ListenerSet of
     * settings bindings, a SegmentIndex, the last RtspRequest, a PeriodId, a flat key/value array,
     * a JSON token value, a lock object or a SparseArray.
     */
    public Object holder;
    /**
     * Secondary object of the current role, for example a ColorStateList, split strategy,
     * PayloadReader, RtspClient, listener list, duplicate-key record, PlayerImpl, OkHttpClient,
     * JsonLexer, PriorityQueue or DanmakuLoader; every read casts it.
     */
    public Object source;
    /**
     * Role-dependent int: a default color, the selected tab, a frame sync code, a request counter,
     * an entry count, a JSON token code, a queue bound or a SparseArray cursor index.
     */
    public int state;

    /**
     * Splitter form used by splitterOn: source is the SplitStrategy that splitToList asks for an
     * iterator, passing this instance along; holder starts as NoneMatcher.INSTANCE and state as
     * Integer.MAX_VALUE.
     */
    public DanmakuPanel(SplitStrategy splitStrategy) {
        NoneMatcher l = NoneMatcher.INSTANCE;
        this.source = splitStrategy;
        this.holder = l;
        this.state = Integer.MAX_VALUE;
    }

    /**
     * Finds the first start tag and picks the parser by its name. <gradient> yields a Shader in
     * holder; <selector> yields a ColorStateList in source with its default color in state. Any
     * other root tag, or a document with no start tag, throws XmlPullParserException.
     */
    public static DanmakuPanel createGradientColor(Resources resources, int resId, Resources.Theme theme) throws IOException, XmlPullParserException {
        XmlPullParser xml = resources.getXml(resId);
        AttributeSet asAttributeSet = Xml.asAttributeSet(xml);
        int next;
        // In XmlPullParser, event 2 is START_TAG and 1 is END_DOCUMENT, so this skips the prolog,
        // comments and whitespace until the root element or the end.
        do {
            next = xml.next();
        } while (next != 2 && next != 1);
        if (next != 2) {
            throw new XmlPullParserException("No start tag found");
        }
        String name = xml.getName();
        // getClass() on the name throws NullPointerException when the parser reports no name,
        // before any equals call.
        name.getClass();
        if (name.equals("gradient")) {
            return gradient(resources, xml, asAttributeSet, theme);
        }
        if (name.equals("selector")) {
            ColorStateList b = ColorStateListInflater.inflate(resources, xml, asAttributeSet, theme);
            // A selector result carries no shader, so isStateful decides from this list, and state
            // holds the color used when no state matches.
            return new DanmakuPanel(null, b, b.getDefaultColor());
        }
        throw new XmlPullParserException(xml.getPositionDescription() + ": unsupported complex color tag " + name);
    }

    /**
     * Parses a <gradient> element: first its own attributes, then its direct <item> children as
     * explicit color stops. When items are present they define the stops; otherwise the start,
     * optional center and end colors do. type 1 gives a RadialGradient, 2 a SweepGradient and any
     * other value a LinearGradient. tileMode 1 means REPEAT, 2 MIRROR and any other value CLAMP.
     * The result is returned with a null ColorStateList and state 0.
     */
    private static DanmakuPanel gradient(Resources resources, XmlPullParser xml, AttributeSet set, Resources.Theme theme) throws IOException, XmlPullParserException {
        String tagName = xml.getName();
        // Guards direct callers: the parser must still sit on a gradient start tag.
        if (!tagName.equals("gradient")) {
            throw new XmlPullParserException(xml.getPositionDescription() + ": invalid gradient color tag " + tagName);
        }
        TypedArray array = TypedArrays.obtainAttributes(resources, theme, set, Styleables.GRADIENT_COLOR);
        // Each attribute is taken from the typed array only when the raw android-namespace
        // attribute is written on the tag; an absent one becomes 0, whatever a theme or style
        // could supply.
        float startX = xml.getAttributeValue("http://schemas.android.com/apk/res/android", "startX") != null
                ? array.getFloat(8, 0.0f) : 0.0f;
        float startY = xml.getAttributeValue("http://schemas.android.com/apk/res/android", "startY") != null
                ? array.getFloat(9, 0.0f) : 0.0f;
        float endX = xml.getAttributeValue("http://schemas.android.com/apk/res/android", "endX") != null
                ? array.getFloat(10, 0.0f) : 0.0f;
        float endY = xml.getAttributeValue("http://schemas.android.com/apk/res/android", "endY") != null
                ? array.getFloat(11, 0.0f) : 0.0f;
        float centerX = xml.getAttributeValue("http://schemas.android.com/apk/res/android", "centerX") != null
                ? array.getFloat(3, 0.0f) : 0.0f;
        float centerY = xml.getAttributeValue("http://schemas.android.com/apk/res/android", "centerY") != null
                ? array.getFloat(4, 0.0f) : 0.0f;
        int type = xml.getAttributeValue("http://schemas.android.com/apk/res/android", "type") != null
                ? array.getInt(2, 0) : 0;
        int startColor = xml.getAttributeValue("http://schemas.android.com/apk/res/android", "startColor") != null
                ? array.getColor(0, 0) : 0;
        // Kept separately so that a centerColor of 0, which is a valid transparent color, still
        // selects the three-color fallback below.
        boolean hasCenterColor = xml.getAttributeValue("http://schemas.android.com/apk/res/android", "centerColor") != null;
        int centerColor = xml.getAttributeValue("http://schemas.android.com/apk/res/android", "centerColor") != null
                ? array.getColor(7, 0) : 0;
        int endColor = xml.getAttributeValue("http://schemas.android.com/apk/res/android", "endColor") != null
                ? array.getColor(1, 0) : 0;
        int tileMode = xml.getAttributeValue("http://schemas.android.com/apk/res/android", "tileMode") != null
                ? array.getInt(6, 0) : 0;
        float gradientRadius = xml.getAttributeValue("http://schemas.android.com/apk/res/android", "gradientRadius") != null
                ? array.getFloat(5, 0.0f) : 0.0f;
        // Recycled before the child loop, which obtains its own array per <item>; the gradient
        // values are already copied into locals.
        array.recycle();
        // Child elements sit one level deeper than the gradient's start tag, which is the current
        // depth here.
        int innerDepth = xml.getDepth() + 1;
        ArrayList offsets = new ArrayList<>(20);
        ArrayList colors = new ArrayList<>(20);
        while (true) {
            int event = xml.next();
            // End of document: stop even if the closing tag was missing.
            if (event == 1) {
                break;
            }
            int depth = xml.getDepth();
            // An END_TAG shallower than the children is the gradient's own closing tag, which ends
            // the item list.
            if (depth < innerDepth && event == 3) {
                break;
            }
            // Only <item> start tags at child depth count; deeper elements and other tag names are
            // skipped without error.
            if (event == 2 && depth <= innerDepth && xml.getName().equals("item")) {
                // The AttributeSet from Xml.asAttributeSet reads the parser's current tag, so this
                // array holds the <item>'s attributes, not the gradient's.
                TypedArray itemArray = TypedArrays.obtainAttributes(resources, theme, set, Styleables.GRADIENT_COLOR_ITEM);
                boolean hasColor = itemArray.hasValue(0);
                boolean hasOffset = itemArray.hasValue(1);
                // Both attributes are required on every item; a stop missing either one aborts the
                // whole parse.
                if (!hasColor || !hasOffset) {
                    throw new XmlPullParserException(xml.getPositionDescription()
                            + ": <item> tag requires a 'color' attribute and a 'offset' attribute!");
                }
                int itemColor = itemArray.getColor(0, 0);
                float itemOffset = itemArray.getFloat(1, 0.0f);
                itemArray.recycle();
                // Colors and offsets are appended in step, so index i of both lists describes the
                // same stop.
                colors.add(Integer.valueOf(itemColor));
                offsets.add(Float.valueOf(itemOffset));
            }
        }
        // Example: two <item>s with offsets 0.0 and 1.0 give two stops, and startColor and
        // endColor are ignored. With no items and only startColor and endColor set, a two-stop
        // list is built from those.
        ColorStops stops = colors.size() > 0 ? new ColorStops(colors, offsets) : null;
        if (stops == null) {
            if (hasCenterColor) {
                stops = new ColorStops(startColor, centerColor, endColor);
            } else {
                stops = new ColorStops(startColor, endColor);
            }
        }
        Shader shader;
        // Example: type 0 with tileMode 2 builds a LinearGradient from the start point to the end
        // point using MIRROR. Type 2 builds a sweep around the center and ignores tileMode and the
        // end point.
        if (type != 1) {
            shader = type != 2
                    ? new LinearGradient(startX, startY, endX, endY, (int[]) stops.colors, (float[]) stops.offsets,
                    tileMode != 1 ? tileMode != 2 ? Shader.TileMode.CLAMP : Shader.TileMode.MIRROR : Shader.TileMode.REPEAT)
                    : new SweepGradient(centerX, centerY, (int[]) stops.colors, (float[]) stops.offsets);
        } else {
            // RadialGradient needs a positive radius; a missing attribute reads as 0 and is
            // rejected here with a parser error naming the tag.
            if (gradientRadius <= 0.0f) {
                throw new XmlPullParserException("<gradient> tag requires 'gradientRadius' attribute with radial type");
            }
            shader = new RadialGradient(centerX, centerY, gradientRadius, (int[]) stops.colors, (float[]) stops.offsets,
                    tileMode != 1 ? tileMode != 2 ? Shader.TileMode.CLAMP : Shader.TileMode.MIRROR : Shader.TileMode.REPEAT);
        }
        return new DanmakuPanel(shader, null, 0);
    }

    /**
     * General form that fills the three fields directly, as used for gradient results and for
     * roles that need all three.
     */
    public DanmakuPanel(Object obj, Object obj2, int i) {
        this.holder = obj;
        this.source = obj2;
        this.state = i;
    }

    /**
     * Grid scroller form for scrollToPosition and computeScrollOffset; source stays null and state
     * starts at -1.
     */
    public DanmakuPanel(HorizontalGridView horizontalGridView) {
        this.state = -1;
        this.holder = horizontalGridView;
    }

    /**
     * Image form: holder is the ImageView; source stays null until a tint is set, and
     * updateImageTint skips tinting while it is null.
     */
    public DanmakuPanel(ImageView imageView) {
        this.state = 0;
        this.holder = imageView;
    }

    /**
     * Same as the three-argument constructor above, with the int given second.
     */
    public DanmakuPanel(Object obj, int i, Object obj2) {
        this.holder = obj;
        this.state = i;
        this.source = obj2;
    }

    /**
     * Event dispatcher form: dispatchEvent walks the listener list in source, dispatchMediaChunk
     * pairs state with the PeriodId in holder, and dispatchSeek requires holder to be non-null.
     */
    public DanmakuPanel(CopyOnWriteArrayList listeners, int state, PeriodId periodId) {
        this.source = listeners;
        this.state = state;
        this.holder = periodId;
    }

    /**
     * Map builder form: holder is a flat array of size * 2 slots, with each key at an even index
     * and its value at the next odd index, and state counts the entries written.
     */
    public DanmakuPanel(int size) {
        this.holder = new Object[size * 2];
        this.state = 0;
    }

    /**
     * Leaves holder and source null and state 0; bindRows later creates the ListenerSet holder
     * from binding.
     */
    public DanmakuPanel() {
    }

    /**
     * Writes offsets 0, 1080, 2160 and so on into the int[] in source, one per slot. After writing
     * each one, it calls ViewHost.fillBlock with state, the int[] in holder, that offset and the
     * sink. Example: a source of length 3 ends as [0, 1080, 2160] after three fillBlock calls.
     */
    public static void fillGradientColors(DanmakuPanel danmakuPanel, ValueSink valueSink) {
        int length = ((int[]) danmakuPanel.source).length;
        int i = 0;
        for (int i2 = 0; i2 < length; i2++) {
            ((int[]) danmakuPanel.source)[i2] = i;
            ViewHost.fillBlock(danmakuPanel.state, (int[]) danmakuPanel.holder, i, valueSink);
            i += 1080;
        }
    }

    /**
     * Ignores a missing grid, a missing adapter, or a position outside 0 to itemCount - 1. The
     * scroll itself runs later via post, after work already queued on the view's thread.
     */
    public void scrollToPosition(int i, boolean z) {
        HorizontalGridView horizontalGridView = (HorizontalGridView) this.holder;
        if (horizontalGridView == null || i < 0 || horizontalGridView.getAdapter() == null || i >= horizontalGridView.getAdapter().getItemCount()) {
            return;
        }
        horizontalGridView.post(new PanelScrollTask(this, z, i, 0));
    }

    /**
     * Returns how many pixels the grid must scroll to line up the item at position i. The last
     * item's right edge meets the right padding edge, the first item's left edge meets the left
     * padding, and any other item's center meets the grid's center. Integer.MAX_VALUE means no
     * scroll: the item has no view holder, the grid has no width yet, or the offset is 2 px or
     * less. Example: grid width 1000 and a middle item with left 300 and width 200 give 400 - 500
     * = -100.
     */
    public int computeScrollOffset(int i) {
        HorizontalGridView horizontalGridView = (HorizontalGridView) this.holder;
        RecyclerView.ViewHolder findViewHolderForAdapterPosition = horizontalGridView.findViewHolderForAdapterPosition(i);
        if (findViewHolderForAdapterPosition == null) {
            return Integer.MAX_VALUE;
        }
        View view = findViewHolderForAdapterPosition.itemView;
        int width = horizontalGridView.getWidth();
        if (width == 0) {
            return Integer.MAX_VALUE;
        }
        int i2;
        if (i == horizontalGridView.getAdapter().getItemCount() - 1) {
            i2 = view.getRight() - (width - horizontalGridView.getPaddingRight());
        } else if (i == 0) {
            i2 = view.getLeft() - horizontalGridView.getPaddingLeft();
        } else {
            int left = view.getLeft() + (view.getWidth() / 2);
            int width2 = width / 2;
            i2 = left - width2;
        }
        return Math.abs(i2) > 2 ? i2 : Integer.MAX_VALUE;
    }

    /**
     * Adds 0.5 and truncates, which rounds half up for positive values. Example: 17 dp at density
     * 1.5 is 25.5 + 0.5 = 26 px. Negative values round toward zero instead, so -5 dp at density
     * 1.5 is -7.5 + 0.5 = -7 px.
     */
    public static int dpToPx(int dp, View view) {
        return (int) (dp * view.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Restyles every MaterialButton in a view tree with translucent backgrounds and accent-tinted
     * borders per state, a 2 dp stroke, a 999 dp corner radius and white text. Any exception from
     * the styling calls is swallowed so one button cannot stop the walk, and ViewGroup children
     * are visited recursively afterward.
     */
    public static void tintButtons(View view) {
        if (view instanceof MaterialButton) {
            MaterialButton materialButton = (MaterialButton) view;
            int accentColor = ThemeDrawables.themeColor();
            int darkBg = 0x66000000;

            // ColorStateList picks the first state set that matches, so order matters. A button
            // that is both checked and focused takes the checked colors, and the empty set at the
            // end is the fallback.
            int[][] states = new int[][]{
                    new int[]{android.R.attr.state_checked},
                    new int[]{android.R.attr.state_selected},
                    new int[]{android.R.attr.state_focused},
                    new int[]{}
            };

            // Masking with 0x00FFFFFF keeps the accent's RGB and the OR sets a fixed alpha byte,
            // so the focused background is a faint accent wash whatever the accent's own alpha.
            int[] bgColors = new int[]{
                    darkBg,
                    darkBg,
                    (accentColor & 0x00FFFFFF) | 0x2E000000,
                    0x99000000
            };

            // The default entry is a fully transparent border, so only checked, selected or
            // focused buttons show a stroke.
            int[] borderColors = new int[]{
                    (accentColor & 0x00FFFFFF) | 0x66000000,
                    (accentColor & 0x00FFFFFF) | 0x66000000,
                    (accentColor & 0x00FFFFFF) | 0x4D000000,
                    0x00000000
            };

            try {
                materialButton.setBackgroundTintList(new ColorStateList(states, bgColors));
                materialButton.setStrokeColor(new ColorStateList(states, borderColors));
                materialButton.setStrokeWidth(dpToPx(2, materialButton));
                materialButton.setCornerRadius(dpToPx(999, materialButton));
                materialButton.setTextColor(0xFFFFFFFF);
            } catch (Throwable ignored) {
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                tintButtons(group.getChildAt(i));
            }
        }
    }

    /**
     * Builds the focused-state background for focus wrappers: a top-left to bottom-right gradient
     * from the theme color to the dark accent, both at alpha 0xCC, with 20 dp corners. The single
     * layer is inset 17 dp left, 22 dp right and 1 dp top and bottom, so the colored pill sits
     * inside the view's bounds.
     */
    public static LayerDrawable createRoundedBackground(View view) {
        int accentColor = ThemeDrawables.themeColor();
        int darkAccent = ThemeDrawables.getAccentDarkColor();

        GradientDrawable gradient = new GradientDrawable(
                GradientDrawable.Orientation.TL_BR,
                new int[]{
                        (accentColor & 0x00FFFFFF) | 0xCC000000,
                        (darkAccent & 0x00FFFFFF) | 0xCC000000
                }
        );

        gradient.setCornerRadius(dpToPx(20, view));

        int padLeft = dpToPx(15 + 2, view);
        int padRight = dpToPx(20 + 2, view);
        int padTop = dpToPx(1, view);
        int padBottom = dpToPx(1, view);

        LayerDrawable layered = new LayerDrawable(new Drawable[]{gradient});

        layered.setLayerInset(0, padLeft, padTop, padRight, padBottom);

        return layered;
    }

    /**
     * Moves focus from a CompoundButton to a parent container that toggles it on click. A parent
     * already tagged FOCUS_WRAPPER is reused, so repeated calls do not nest wrappers. Otherwise
     * the button is moved into a new wrap-content FrameLayout that takes the button's old index,
     * keeping sibling order, with resource i as its background.
     */
    public static void applyFocusWrapper(CompoundButton compoundButton, int i) {
        // The button itself must not take focus, or navigation would land on it as well as on its
        // wrapper.
        compoundButton.setFocusable(false);
        compoundButton.setFocusableInTouchMode(false);
        ViewParent parent = compoundButton.getParent();
        if (parent instanceof View) {
            View view = (View) parent;
            if ("FOCUS_WRAPPER".equals(view.getTag())) {
                view.setFocusable(true);
                view.setFocusableInTouchMode(true);
                view.setOnClickListener(new ToggleClickListener(compoundButton, 1));
                return;
            }
        }
        if (parent instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) parent;
            int indexOfChild = viewGroup.indexOfChild(compoundButton);
            // A parent that does not list the button as a child gets no wrapper.
            if (indexOfChild < 0) {
                return;
            }
            FrameLayout frameLayout = new FrameLayout(compoundButton.getContext());
            frameLayout.setTag("FOCUS_WRAPPER");
            // The button must leave its parent before addView, since a view that has a parent
            // cannot be added again. The button then takes FrameLayout wrap-content params in
            // place of its old ones.
            viewGroup.removeView(compoundButton);
            frameLayout.addView(compoundButton, new FrameLayout.LayoutParams(-2, -2));
            viewGroup.addView(frameLayout, indexOfChild, new ViewGroup.LayoutParams(-2, -2));
            frameLayout.setBackgroundResource(i);
            frameLayout.setFocusable(true);
            frameLayout.setFocusableInTouchMode(true);
            frameLayout.setOnClickListener(new ToggleClickListener(compoundButton, 2));
        }
    }

    /**
     * Styles a slider for the focused (z true) or unfocused state. When focused, the active track
     * is the theme color blended 20% toward white, and the thumb is a white oval with a
     * theme-colored oval inset 4 dp on all sides, which shows as a white ring around an accent
     * dot. When unfocused, the active track is white (-1) and the thumb is plain white. The
     * inactive track is white at alpha 0x33 in both cases.
     */
    public static void styleSlider(Slider slider, boolean z) {
        slider.setTrackActiveTintList(ColorStateList.valueOf(z ? ThemeDrawables.blendColors(ThemeDrawables.themeColor(), Color.WHITE, 0.2f) : -1));
        slider.setTrackInactiveTintList(ColorStateList.valueOf(0x33FFFFFF));
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setShape(GradientDrawable.OVAL);
        gradientDrawable.setColor(-1);
        Drawable drawable = gradientDrawable;
        if (z) {
            GradientDrawable gradientDrawable2 = new GradientDrawable();
            gradientDrawable2.setShape(GradientDrawable.OVAL);
            gradientDrawable2.setColor(ThemeDrawables.themeColor());
            int dpToPx = dpToPx(4, slider);
            drawable = new LayerDrawable(new Drawable[]{gradientDrawable, new InsetDrawable(gradientDrawable2, dpToPx, dpToPx, dpToPx, dpToPx)});
        }
        slider.setCustomThumbDrawable(drawable);
    }

    /**
     * Uses GONE, not INVISIBLE, so hidden rows also give up their layout space.
     */
    public static void setVisibilityAll(boolean z, View... viewArr) {
        int i = z ? View.VISIBLE : View.GONE;
        for (View view : viewArr) {
            view.setVisibility(i);
        }
    }

    /**
     * Binds a row of option TextViews to one stored int. The first operator maps the stored value
     * i to the id of the view to mark selected. Each TextView child gets the round selector
     * background, focus, and a click listener holding the group, its id, the consumer and the
     * second operator. Children that are not TextViews are left alone, and if no id matches, none
     * is selected.
     */
    public void bindChoiceGroup(ViewGroup viewGroup, int i, IntUnaryOperator intUnaryOperator, IntUnaryOperator intUnaryOperator2, IntConsumer intConsumer) {
        int applyAsInt = intUnaryOperator.applyAsInt(i);
        for (int i2 = 0; i2 < viewGroup.getChildCount(); i2++) {
            View childAt = viewGroup.getChildAt(i2);
            if (childAt instanceof TextView) {
                ThemeDrawables.setViewDrawables(childAt, R.drawable.selector_item_round, 0);
                childAt.setFocusable(true);
                childAt.setSelected(childAt.getId() == applyAsInt);
                childAt.setOnClickListener(new ChoiceClickListener(this, viewGroup, childAt.getId(), intConsumer, intUnaryOperator2));
            }
        }
    }

    /**
     * The listener is removed before setChecked so that setting the stored value does not fire any
     * listener as if the user had toggled it; the new listener is attached only afterward.
     */
    public void bindSwitch(CompoundButton compoundButton, boolean z, Consumer consumer, Runnable runnable) {
        compoundButton.setOnCheckedChangeListener(null);
        compoundButton.setChecked(z);
        compoundButton.setOnCheckedChangeListener(new SwitchChangeListener(this, consumer, runnable));
    }

    /**
     * Binds a slider that holds a millisecond value. The value is first clamped and snapped to the
     * slider's step. Existing change listeners are cleared before setValue so they do not fire,
     * and the label is set from the snapped value in seconds. Only then is a LongSliderListener
     * added to receive user changes.
     */
    public void bindLongSlider(Slider slider, TextView textView, long j, LongConsumer longConsumer) {
        float snapSliderValue = snapSliderValue(slider, j);
        SliderListeners.of(slider).clear();
        slider.setLabelFormatter(new RangeFormatter(this));
        slider.setValue(snapSliderValue);
        textView.setText(formatSeconds(snapSliderValue));
        SliderListeners.of(slider).add(new LongSliderListener(this, longConsumer, textView));
    }

    /**
     * Clamps f to [valueFrom, valueTo] and, when stepSize is positive, rounds to the nearest step
     * counted from valueFrom, then clamps again because rounding can pass the top. Example: range
     * 0 to 1000 with step 600 and f = 1000 gives 1000 / 600 = 1.67, rounded to 2, so 1200, clamped
     * back to 1000. Example: step 500 and f = 1260 give 2.52, rounded to 3, so 1500. If the NaN or
     * reversed-range reporting calls return, the result is 0.
     */
    public static float snapSliderValue(Slider slider, float f) {
        float stepSize = slider.getStepSize();
        float valueFrom = slider.getValueFrom();
        float valueTo = slider.getValueTo();
        if (Float.isNaN(valueFrom)) {
            Assertions.throwIllegalArgumentMessage("min is NaN");
            return 0.0f;
        }
        if (Float.isNaN(valueTo)) {
            Assertions.throwIllegalArgumentMessage("max is NaN");
            return 0.0f;
        }
        if (Float.compare(valueFrom, valueTo) > 0) {
            RangeFormatter.reportBadRange(valueFrom, valueTo);
            return 0.0f;
        }
        float min = Math.min(valueTo, Math.max(f, valueFrom));
        // A step of zero or less means a continuous slider, so the clamped value is final.
        if (stepSize <= 0.0f) {
            return min;
        }
        float valueFrom2 = slider.getValueFrom();
        float round = (Math.round((min - slider.getValueFrom()) / stepSize) * stepSize) + valueFrom2;
        float valueFrom3 = slider.getValueFrom();
        float valueTo2 = slider.getValueTo();
        if (Float.isNaN(valueFrom3)) {
            Assertions.throwIllegalArgumentMessage("min is NaN");
            return 0.0f;
        }
        if (Float.isNaN(valueTo2)) {
            Assertions.throwIllegalArgumentMessage("max is NaN");
            return 0.0f;
        }
        if (Float.compare(valueFrom3, valueTo2) <= 0) {
            return Math.min(valueTo2, Math.max(round, valueFrom3));
        }
        RangeFormatter.reportBadRange(valueFrom3, valueTo2);
        return 0.0f;
    }

    /**
     * Sets each of the seven type switches from its stored flag, all defaulting to true, with a
     * Command code per switch. The scroll, top, bottom and reverse switches also pass a LayoutTask
     * to run after a change; the positioned, subtitle and special switches pass none.
     */
    public void bindDanmakuSwitches() {
        LayoutBinding allnew = (LayoutBinding) ((ListenerSet) this.holder).switchSettings;
        bindSwitch((MaterialSwitch) allnew.scrollSwitch, Prefs.getBoolean("danmaku_show_scroll", true), new Command(2), new LayoutTask(this, 20));
        bindSwitch((MaterialSwitch) allnew.topSwitch, Prefs.getBoolean("danmaku_show_top", true), new Command(4), new LayoutTask(this, 20));
        bindSwitch((MaterialSwitch) allnew.bottomSwitch, Prefs.getBoolean("danmaku_show_bottom", true), new Command(5), new LayoutTask(this, 20));
        bindSwitch((MaterialSwitch) allnew.reverseSwitch, Prefs.getBoolean("danmaku_show_reverse", true), new Command(6), new LayoutTask(this, 20));
        bindSwitch((MaterialSwitch) allnew.positionedSwitch, Prefs.getBoolean("danmaku_show_positioned", true), new Command(7), null);
        bindSwitch((MaterialSwitch) allnew.subtitleSwitch, Prefs.getBoolean("danmaku_show_subtitle", true), new Command(8), null);
        bindSwitch((MaterialSwitch) allnew.specialSwitch, Prefs.getBoolean("danmaku_show_special", true), new Command(3), null);
    }

    /**
     * For each of scroll, top and bottom, dims the line-limit row and disables its slider when
     * that type is turned off. It uses the same keys and true defaults as bindDanmakuSwitches, and
     * 0.38 is the alpha of a disabled row.
     */
    public void updateSwitchStates() {
        LimitsBinding stateBinding = (LimitsBinding) ((ListenerSet) this.holder).limitSettings;
        View scrollLayout = stateBinding.scrollRow;
        Slider scrollSlider = (Slider) stateBinding.scrollLinesSlider;
        boolean scrollEnabled = Prefs.getBoolean("danmaku_show_scroll", true);
        scrollLayout.setAlpha(scrollEnabled ? 1.0f : 0.38f);
        scrollSlider.setEnabled(scrollEnabled);

        View topLayout = (LinearLayoutCompat) stateBinding.topRow;
        Slider topSlider = (Slider) stateBinding.topLinesSlider;
        boolean topEnabled = Prefs.getBoolean("danmaku_show_top", true);
        topLayout.setAlpha(topEnabled ? 1.0f : 0.38f);
        topSlider.setEnabled(topEnabled);

        View bottomLayout = stateBinding.bottomRow;
        Slider bottomSlider = (Slider) stateBinding.bottomLinesSlider;
        boolean bottomEnabled = Prefs.getBoolean("danmaku_show_bottom", true);
        bottomLayout.setAlpha(bottomEnabled ? 1.0f : 0.38f);
        bottomSlider.setEnabled(bottomEnabled);
    }

    /**
     * Shows only page i of the four settings pages (text, delay, limits, switches), stores i in
     * state for selectRow, and sends focus moving down from the title to tab i. i must be 0 to 3;
     * any other value hides all pages before textViewArr[i] throws ArrayIndexOutOfBoundsException.
     */
    public void selectTab(int i) {
        View[] viewArr = {((SettingsBinding) ((ListenerSet) this.holder).textSettings).rowFirst, (LinearLayoutCompat) ((HistoryCardBinding) ((ListenerSet) this.holder).delaySettings).root, ((LimitsBinding) ((ListenerSet) this.holder).limitSettings).root, (LinearLayoutCompat) ((LayoutBinding) ((ListenerSet) this.holder).switchSettings).root};
        TextView[] textViewArr = {(MaterialTextView) ((ListenerSet) this.holder).tabText, (MaterialTextView) ((ListenerSet) this.holder).tabDelay, (MaterialTextView) ((ListenerSet) this.holder).tabLimits, (MaterialTextView) ((ListenerSet) this.holder).tabSwitches};
        for (int i2 = 0; i2 < 4; i2++) {
            viewArr[i2].setVisibility(i == i2 ? View.VISIBLE : View.GONE);
        }
        View titleView = (MaterialTextView) ((ListenerSet) this.holder).titleView;
        this.state = i;
        titleView.setNextFocusDownId(textViewArr[i].getId());
    }

    /**
     * Marks only tab i as selected, then shows its page through selectTab.
     */
    public void selectTabAndRefresh(int i) {
        TextView[] viewArr = {(MaterialTextView) ((ListenerSet) this.holder).tabText, (MaterialTextView) ((ListenerSet) this.holder).tabDelay, (MaterialTextView) ((ListenerSet) this.holder).tabLimits, (MaterialTextView) ((ListenerSet) this.holder).tabSwitches};
        for (int i2 = 0; i2 < 4; i2++) {
            viewArr[i2].setSelected(i2 == i);
        }
        selectTab(i);
    }

    /**
     * Shows the sliders that belong to the chosen style mode: mode 1 shows the sixth row, mode 2
     * the seventh, and mode 3 the fourth, fifth and third rows. Any other mode hides all of them.
     * Each row is paired with its slider so label and control appear together.
     */
    public void updateStyleVisibility(int i) {
        SettingsBinding allnew = (SettingsBinding) ((ListenerSet) this.holder).textSettings;
        setVisibilityAll(i == 1, allnew.rowSixth, allnew.sliderSixth);
        setVisibilityAll(i == 2, allnew.rowSeventh, allnew.sliderSeventh);
        setVisibilityAll(i == 3, allnew.rowFourth, allnew.sliderFourth, allnew.rowFifth, allnew.sliderFifth, allnew.rowThird, allnew.sliderThird);
    }

    /**
     * Re-applies the tint in source to the image's current drawable, using the view's current
     * drawable state. DrawableFixes.fixDrawable runs whenever there is a drawable; tinting is
     * skipped when either the drawable or the tint holder is null.
     */
    public void updateImageTint() {
        ImageView imageView = (ImageView) this.holder;
        Drawable drawable = imageView.getDrawable();
        if (drawable != null) {
            DrawableFixes.fixDrawable(drawable);
        }
        if (drawable == null || this.source == null) {
            return;
        }
        ResourceCache.applyTint(drawable, (ResultTask) this.source, imageView.getDrawableState());
    }

    /**
     * Reads the IMAGE_VIEW styleable for the ImageView in holder. If the view has no drawable yet,
     * the resource at index 1 is loaded and set. A tint list at index 2 and a tint mode at index 3
     * are applied when present. ViewCompatTags.saveAttributeData is called first, and the
     * MultiHolder is recycled in finally even when loading or parsing throws.
     */
    public void applyImageAttributes(AttributeSet attributeSet, int i) {
        ImageView imageView = (ImageView) this.holder;
        Context context = imageView.getContext();
        int[] attrs = ViewStyleables.IMAGE_VIEW;
        MultiHolder obtain = MultiHolder.obtain(context, attributeSet, attrs, i);
        TypedArray typedArray = (TypedArray) obtain.extra;
        ViewCompatTags.saveAttributeData(imageView, imageView.getContext(), attrs, attributeSet, (TypedArray) obtain.extra, i, 0);
        try {
            Drawable drawable = imageView.getDrawable();
            if (drawable == null) {
                int resourceId = typedArray.getResourceId(1, -1);
                // -1 marks no resource; a failed load leaves the view without a drawable and skips
                // the fix below.
                if (resourceId != -1) {
                    drawable = ColorResolver.getDrawable(resourceId, imageView.getContext());
                    if (drawable != null) {
                        imageView.setImageDrawable(drawable);
                    }
                }
            }
            if (drawable != null) {
                DrawableFixes.fixDrawable(drawable);
            }
            if (typedArray.hasValue(2)) {
                imageView.setImageTintList(obtain.resolveColorStateList(2));
            }
            if (typedArray.hasValue(3)) {
                imageView.setImageTintMode(DrawableFixes.parseTintMode(typedArray.getInt(3, -1), null));
            }
        } finally {
            obtain.recycle();
        }
    }

    /**
     * Walks a view tree applying focus styling, with i as the wrapper background resource for
     * CompoundButtons. Wrapper groups get a rounded background shown only when focused, and toggle
     * their first CompoundButton on click. Sliders are wrapped and restyled. CompoundButtons get a
     * focus wrapper, and MaterialSwitches also get a smaller scale and a custom thumb tint.
     * Exceptions during styling are swallowed, and the children of any ViewGroup are visited
     * afterward.
     */
    public void applyFocusStyles(int i, View view) {
        ListenerSet listenerSet = (ListenerSet) this.holder;
        int i2 = 0;
        try {
            if ("FOCUS_WRAPPER".equals(view.getTag()) && (view instanceof ViewGroup)) {
                ViewGroup viewGroup = (ViewGroup) view;
                StateListDrawable stateListDrawable = new StateListDrawable();
                // Focused shows the accent pill. The empty state set matches everything else and
                // must come second, since StateListDrawable takes the first match.
                stateListDrawable.addState(new int[]{android.R.attr.state_focused}, createRoundedBackground(viewGroup));
                stateListDrawable.addState(new int[0], new ColorDrawable(Color.TRANSPARENT));
                view.setBackground(stateListDrawable);
                view.setFocusable(true);
                view.setFocusableInTouchMode(true);
                view.setOnFocusChangeListener(new FocusChangeAction(0));
                // Only the first CompoundButton child is wired; later ones keep their own click
                // behavior.
                for (int i3 = 0; i3 < viewGroup.getChildCount(); i3++) {
                    View childAt = viewGroup.getChildAt(i3);
                    if (childAt instanceof CompoundButton) {
                        view.setOnClickListener(new ToggleClickListener((CompoundButton) childAt, 0));
                        break;
                    }
                }
            }
            if (view instanceof Slider) {
                Slider slider = (Slider) view;
                ViewParent parent = slider.getParent();
                if (parent instanceof ViewGroup) {
                    ViewGroup viewGroup2 = (ViewGroup) parent;
                    // A slider already inside either wrapper is left alone, so calling this again
                    // on the same tree does not wrap it twice.
                    if ("FOCUS_WRAPPER".equals(viewGroup2.getTag()) || "SLIDER_WRAPPER".equals(viewGroup2.getTag())) {
                        return;
                    }
                    // Clipping is turned off on the parent and on the new wrapper so the slider's
                    // thumb and value label can draw outside their bounds.
                    viewGroup2.setClipChildren(false);
                    viewGroup2.setClipToPadding(false);
                    int indexOfChild = viewGroup2.indexOfChild(slider);
                    if (indexOfChild < 0) {
                        return;
                    }
                    // The slider is detached first because a view can have only one parent. It is
                    // then re-added inside the wrapper, which takes the slider's old index so row
                    // order holds.
                    viewGroup2.removeView(slider);
                    Context context = slider.getContext();
                    LinearLayout linearLayout = new LinearLayout(context);
                    linearLayout.setOrientation(0);
                    linearLayout.setClipChildren(false);
                    linearLayout.setClipToPadding(false);
                    linearLayout.setTag("SLIDER_WRAPPER");
                    // The wrapper gets 17 dp of horizontal padding, and the slider fills the rest
                    // of the width.
                    int dpToPx = dpToPx(17, slider);
                    linearLayout.setPadding(dpToPx, 0, dpToPx, 0);
                    linearLayout.addView(slider, new LinearLayout.LayoutParams(-1, -2));
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, -2);
                    // Two sliders get fixed vertical adjustments: the first text slider a 24 dp
                    // height and a -5 dp top margin, the seventh a -28 dp top margin. dpToPx
                    // rounds these negative values toward zero.
                    if (slider.getId() == ((SettingsBinding) listenerSet.textSettings).sliderFirst.getId()) {
                        layoutParams.height = dpToPx(24, slider);
                        layoutParams.setMargins(0, dpToPx(-5, slider), 0, 0);
                    } else if (slider.getId() == ((SettingsBinding) listenerSet.textSettings).sliderSeventh.getId()) {
                        layoutParams.setMargins(0, dpToPx(-28, slider), 0, 0);
                    }
                    viewGroup2.addView(linearLayout, indexOfChild, layoutParams);
                    slider.setThumbWidth(dpToPx(12, slider));
                    slider.setThumbHeight(dpToPx(12, slider));
                    slider.setTrackHeight(dpToPx(4, slider));
                    slider.setTrackInsideCornerSize(dpToPx(0, slider));
                    // Thumb and track sizes are set explicitly with elevation 0, then
                    // styleSlider(false) gives the unfocused look, and a SliderFocusListener is
                    // attached for focus changes.
                    slider.setLabelBehavior(2);
                    slider.setThumbElevation(0.0f);
                    styleSlider(slider, false);
                    slider.setOnFocusChangeListener(new SliderFocusListener(this, slider));
                }
            } else if (view instanceof CompoundButton) {
                CompoundButton compoundButton = (CompoundButton) view;
                // Wraps the button for focus first; the scale and tint steps below apply to the
                // button itself, not to the wrapper.
                applyFocusWrapper(compoundButton, i);
                if (compoundButton instanceof MaterialSwitch) {
                    MaterialSwitch materialSwitch = (MaterialSwitch) compoundButton;
                    materialSwitch.setScaleX(0.8f);
                    materialSwitch.setScaleY(0.8f);
                    materialSwitch.setThumbTintList(null);

                    // The checked thumb color moves each channel 35% of the way from the dark
                    // accent toward the theme color. Example: red channels of 100 and 200 give 100
                    // + 100 * 0.35 = 135. Unchecked thumbs use a fixed gray.
                    int accent = ThemeDrawables.getAccentDarkColor();
                    int themeAccent = ThemeDrawables.themeColor();
                    float ratio = 0.35f;
                    int mixedR = (int) (Color.red(accent) + (Color.red(themeAccent) - Color.red(accent)) * ratio);
                    int mixedG = (int) (Color.green(accent) + (Color.green(themeAccent) - Color.green(accent)) * ratio);
                    int mixedB = (int) (Color.blue(accent) + (Color.blue(themeAccent) - Color.blue(accent)) * ratio);
                    int uncheckedColor = 0xFF8E8E8E;

                    int[] thumbColors = new int[]{
                            Color.rgb(mixedR, mixedG, mixedB),
                            uncheckedColor
                    };
                    // The checked entry comes first so it wins over the empty fallback set.
                    int[][] thumbStates = new int[][]{
                            new int[]{android.R.attr.state_checked},
                            new int[]{}
                    };
                    materialSwitch.setThumbTintList(new ColorStateList(thumbStates, thumbColors));
                }
            }
        } catch (Throwable ignored) {
        }
        // Recursion runs after the try block, so a failure while styling this view still lets its
        // children be styled.
        if (view instanceof ViewGroup) {
            ViewGroup viewGroup3 = (ViewGroup) view;
            while (i2 < viewGroup3.getChildCount()) {
                applyFocusStyles(i, viewGroup3.getChildAt(i2));
                i2++;
            }
        }
    }

    /**
     * Passes str, wrapped in DirFactory, as the value-to-text function, and the reporter, wrapped
     * in ResultCallbacks, as the change consumer.
     */
    public void bindSlider(Slider slider, TextView textView, float f, String str, ErrorReporter errorReporter) {
        bindFloatSlider(slider, textView, f, new DirFactory(str, 1), new ResultCallbacks(errorReporter, 3));
    }

    /**
     * Int variant: the start value widens to float, and the IntFunction and IntConsumer are
     * adapted to the Function and Consumer that bindFloatSlider takes.
     */
    public void bindIntSlider(Slider slider, TextView textView, int i, IntFunction intFunction, IntConsumer intConsumer) {
        bindFloatSlider(slider, textView, i, new IntFunctionAdapter(intFunction, 0), new ResultCallbacks(intConsumer, 5));
    }

    /**
     * Binds a slider to a setting. The start value f is clamped to the slider range but not
     * snapped to the step. Old change listeners are cleared before setValue so they are not
     * called, and both the floating label and textView get their text from function. A
     * SliderChangeListener is then added to pass user changes to consumer and refresh textView. If
     * the range checks fail and their reporting returns, the slider is left unbound.
     */
    public void bindFloatSlider(Slider slider, TextView textView, float f, Function function, Consumer consumer) {
        ArrayList arrayList = SliderListeners.of(slider);
        float valueFrom = slider.getValueFrom();
        float valueTo = slider.getValueTo();
        if (Float.isNaN(valueFrom)) {
            Assertions.throwIllegalArgumentMessage("min is NaN");
        } else if (Float.isNaN(valueTo)) {
            Assertions.throwIllegalArgumentMessage("max is NaN");
        } else {
            if (Float.compare(valueFrom, valueTo) > 0) {
                RangeFormatter.reportBadRange(valueFrom, valueTo);
                return;
            }
            float min = Math.min(valueTo, Math.max(f, valueFrom));
            arrayList.clear();
            slider.setLabelFormatter(new DispatchCallback(function, 10));
            slider.setValue(min);
            textView.setText((CharSequence) function.apply(Float.valueOf(min)));
            arrayList.add(new SliderChangeListener(this, consumer, textView, function));
        }
    }

    /**
     * Binds the text settings page: the bold switch (default false), seven sliders with their
     * label formats, and the style mode and color mode choice rows. It then shows the sliders for
     * the current style mode, reading the stored mode again so the visible rows match the
     * selection just bound.
     */
    public void bindTextSettings() {
        SettingsBinding allnew = (SettingsBinding) ((ListenerSet) this.holder).textSettings;
        bindSwitch(allnew.switchToggle, Prefs.getBoolean("danmaku_text_bold", false), new Command(1), null);
        bindSlider(allnew.sliderLast, allnew.labelLast, ViewHost.lastSliderValue(), "%.1f", new ErrorReporter(13));
        bindSlider(allnew.sliderFirst, allnew.labelFirst, ViewHost.firstSliderValue(), "%.2f", new ErrorReporter(14));
        bindSlider(allnew.sliderSixth, allnew.labelSixth, ViewHost.sixthSliderValue(), "%.2f", new ErrorReporter(15));
        bindSlider(allnew.sliderSeventh, allnew.labelSeventh, ViewHost.seventhSliderValue(), "%.2f", new ErrorReporter(16));
        bindSlider(allnew.sliderFourth, allnew.labelFourth, ViewHost.fourthSliderValue(), "%.2f", new ErrorReporter(7));
        bindSlider(allnew.sliderFifth, allnew.labelFifth, ViewHost.fifthSliderValue(), "%.2f", new ErrorReporter(8));
        bindSlider(allnew.sliderThird, allnew.labelThird, ViewHost.thirdSliderValue(), "%.2f", new ErrorReporter(9));
        // ChoiceMapper instances 0 and 1 here, and 2 and 3 below, supply the
        // stored-value-to-view-id mapping and the operator handed to each click listener.
        bindChoiceGroup(allnew.rowEighth, Prefs.getInt(2, "danmaku_style_mode"), new ChoiceMapper(this, 0), new ChoiceMapper(this, 1), new StyleModeListener(this, 0));
        bindChoiceGroup(allnew.rowSecond, Prefs.getInt(1, "danmaku_color_mode"), new ChoiceMapper(this, 2), new ChoiceMapper(this, 3), new IntSettingWriter(this));
        updateStyleVisibility(Prefs.getInt(2, "danmaku_style_mode"));
    }

    /**
     * Binds the limits page. Stored ints are clamped before binding: max on screen to 10..500,
     * scroll lines to 0..20, and top and bottom lines to 0..10; for example, a stored 600 shows as
     * 500. updateSwitchStates runs last so rows for hidden danmaku types start dimmed and
     * disabled.
     */
    public void bindLimitSliders() {
        LimitsBinding j = (LimitsBinding) ((ListenerSet) this.holder).limitSettings;
        bindIntSlider((Slider) j.maxOnScreenSlider, j.maxOnScreenLabel, (int) Math.min(500L, Math.max(Prefs.getInt(150, "danmaku_max_on_screen"), 10L)), new CountFormatter(0), new IntSettingWriter(1));

        // These three sliders take their values from ViewHost and differ only in label format and
        // reporter code.
        bindSlider((Slider) j.firstValueSlider, j.firstValueLabel, ViewHost.firstLimitValue(), "%.2f", new ErrorReporter(10));
        bindSlider((Slider) j.secondValueSlider, j.secondValueLabel, ViewHost.secondLimitValue(), "%.1f", new ErrorReporter(11));
        bindSlider((Slider) j.thirdValueSlider, j.thirdValueLabel, ViewHost.thirdLimitValue(), "%.1f", new ErrorReporter(12));

        bindIntSlider((Slider) j.scrollLinesSlider, j.scrollLinesLabel, (int) Math.min(20L, Math.max(Prefs.getInt(0, "danmaku_max_scroll_lines"), 0L)), new LinesFormatter(this, 1), new IntSettingWriter(2));
        bindIntSlider((Slider) j.topLinesSlider, j.topLinesLabel, (int) Math.min(10L, Math.max(Prefs.getInt(0, "danmaku_max_top_lines"), 0L)), new LinesFormatter(this, 1), new IntSettingWriter(3));
        bindIntSlider((Slider) j.bottomLinesSlider, j.bottomLinesLabel, (int) Math.min(10L, Math.max(Prefs.getInt(0, "danmaku_max_bottom_lines"), 0L)), new LinesFormatter(this, 1), new IntSettingWriter(0));
        updateSwitchStates();
    }

    /**
     * Binds the delay page from long preferences: the time offset is clamped to ±300000 ms, the
     * duration to 3000..15000 ms and the fixed duration to 2000..10000 ms. Each read falls back to
     * its default (0, 8000 or 5000) if reading the preference throws. Example: a stored duration
     * of 20000 binds as 15000.
     */
    public void bindDanmakuDelays() {
        HistoryCardBinding timeSettingsLayout = (HistoryCardBinding) ((ListenerSet) this.holder).delaySettings;

        Slider timeOffsetSlider = (Slider) timeSettingsLayout.offsetSlider;
        MaterialTextView timeOffsetLabel = (MaterialTextView) timeSettingsLayout.offsetLabel;
        long currentTimeOffset;
        try {
            currentTimeOffset = Prefs.prefs().getLong("danmaku_time_offset", 0L);
        } catch (Exception ignored) {
            currentTimeOffset = 0L;
        }
        // The offset is clamped to ±300000 ms before it reaches the slider; bindFloatSlider clamps
        // again to the slider's own range.
        currentTimeOffset = Math.min(300000L, Math.max(currentTimeOffset, -300000L));
        DelayConsumer synthetic = new DelayConsumer(0);
        // Each of the three sliders gets its own DelayConsumer code (0, 1 or 2) wrapped in
        // ResultCallbacks, and the same ListFactory for its label.
        bindFloatSlider(timeOffsetSlider, timeOffsetLabel, currentTimeOffset, new ListFactory(13), new ResultCallbacks(synthetic, 4));

        Slider durationSlider = (Slider) timeSettingsLayout.durationSlider;
        MaterialTextView durationValueText = (MaterialTextView) timeSettingsLayout.durationLabel;
        long currentDuration;
        try {
            currentDuration = Prefs.prefs().getLong("danmaku_duration", 8000L);
        } catch (Exception ignored) {
            currentDuration = 8000L;
        }
        currentDuration = Math.min(15000L, Math.max(currentDuration, 3000L));
        DelayConsumer durWrap = new DelayConsumer(1);
        bindFloatSlider(durationSlider, durationValueText, currentDuration, new ListFactory(13), new ResultCallbacks(durWrap, 4));

        Slider fixedSlider = (Slider) timeSettingsLayout.fixedDurationSlider;
        MaterialTextView fixedValueText = (MaterialTextView) timeSettingsLayout.fixedDurationLabel;
        long currentFixedDuration;
        try {
            currentFixedDuration = Prefs.prefs().getLong("danmaku_fixed_duration", 5000L);
        } catch (Exception ignored) {
            currentFixedDuration = 5000L;
        }
        currentFixedDuration = Math.min(10000L, Math.max(currentFixedDuration, 2000L));
        DelayConsumer fixedWrap = new DelayConsumer(2);
        bindFloatSlider(fixedSlider, fixedValueText, currentFixedDuration, new ListFactory(13), new ResultCallbacks(fixedWrap, 4));
    }

    /**
     * Converts milliseconds to seconds with an explicit sign and one decimal, in the default
     * locale. Example: 1500 gives "+1.5s", -2000 gives "-2.0s" and 0 gives "+0.0s"; some locales
     * use a comma as the decimal separator.
     */
    public static String formatSeconds(float f) {
        return String.format(Locale.getDefault(), "%+.1fs", Float.valueOf(f / 1000.0f));
    }

    public static PauseRunnable newSplitterBuilder() {
        return new PauseRunnable(JsonObject.class, 16);
    }

    /**
     * Single-character separator: the strategy matches that char.
     */
    public static DanmakuPanel splitterOn(char c) {
        int i = 0;
        CharMatcherIs charMatcherIs = new CharMatcherIs(c, i);
        return new DanmakuPanel(new Mapper(charMatcherIs, 23));
    }

    /**
     * Rejects the empty string, routes one-character separators to the char form, and uses
     * SeparatorStrategy for longer ones. Example: "," becomes a char splitter and ", " a string
     * splitter.
     */
    public static DanmakuPanel splitterOn(String str) {
        boolean z = true;
        if (str.isEmpty()) {
            z = false;
        }
        Check.checkArgument("The separator may not be the empty string.", z);
        if (str.length() == 1) {
            return splitterOn(str.charAt(0));
        }
        return new DanmakuPanel(new SeparatorStrategy(str, 2));
    }

    /**
     * Finds the sample numbers of two frames: the first at or after the current peek position, the
     * second at least max(6, minFrameSize) bytes later. If the target j is at or past the second,
     * that frame is returned with its peek position and -2. If the first frame is already past j,
     * it is returned with the input position and -1. Otherwise j lies between them, and the result
     * carries -9223372036854775807L, the first frame's peek position and 0. Example: frames at
     * samples 4096 and 8192 with j = 5000 give type 0.
     */
    @Override
    public SearchResult searchForTimestamp(PeekingExtractorInput input, long j) {
        long position = input.getPosition();
        long scanSeekPosition = scanSeekPosition(input);
        long o = input.getPeekPosition();
        // Skipping at least 6 bytes past the first frame's start keeps the second scan from
        // matching the same sync code again.
        input.advancePeekPosition(Math.max(6, ((SegmentIndex) this.holder).minFrameSize));
        long scanSeekPosition2 = scanSeekPosition(input);
        long o2 = input.getPeekPosition();
        if (scanSeekPosition > j || scanSeekPosition2 <= j) {
            if (scanSeekPosition2 <= j) {
                return new SearchResult(scanSeekPosition2, o2, -2);
            }
            return new SearchResult(scanSeekPosition, position, -1);
        }
        return new SearchResult(-9223372036854775807L, o, 0);
    }

    /**
     * Moves the peek position byte by byte until a two-byte big-endian value equal to state begins
     * a frame header that Settings.checkFrameHeader accepts, then returns the sample number from
     * the PayloadReader in source. If no frame is found before the last 6 bytes, the peek position
     * moves to the end of input and the SegmentIndex's totalSamples is returned instead.
     */
    public long scanSeekPosition(PeekingExtractorInput input) {
        PayloadReader seekPointReader = (PayloadReader) this.source;
        SegmentIndex segmentIndex = (SegmentIndex) this.holder;
        while (input.getPeekPosition() < input.getLength() - 6L) {
            int syncCode = this.state;
            long peekPosition = input.getPeekPosition();
            // The 17 bytes hold the two sync bytes plus up to 15 more header bytes.
            ParsableBytes scratch = new ParsableBytes(17);
            boolean found = false;
            input.peekFully(0, 2, scratch.data);
            // Example: with state 0x1234, the bytes 12 34 at the peek position match; any other
            // pair moves the scan on by one byte.
            if (scratch.peekUnsignedShort(0, ByteOrder.BIG_ENDIAN) == syncCode) {
                // Peek the rest of the frame header, stopping early at end of input.
                int read = 0;
                while (read < 15) {
                    int count = input.peek(2 + read, 15 - read, scratch.data);
                    // -1 means end of input; the header keeps whatever bytes were read, and
                    // setLimit marks that shorter length for the check.
                    if (count == -1) {
                        break;
                    }
                    read += count;
                }
                scratch.setLimit(read + 2);
                // Peeking moved the peek position. Resetting and advancing by peekPosition -
                // getPosition() returns it to the candidate's first byte, so a match leaves the
                // input there and a miss continues from the next byte.
                input.resetPeekPosition();
                input.advancePeekPosition((int) (peekPosition - input.getPosition()));
                found = Settings.checkFrameHeader(scratch, segmentIndex, syncCode, seekPointReader);
            } else {
                input.resetPeekPosition();
                input.advancePeekPosition((int) (peekPosition - input.getPosition()));
            }
            if (found) {
                break;
            }
            input.advancePeekPosition(1);
        }
        // The loop runs only while at least 6 bytes remain, so a frame found inside it never takes
        // this branch.
        if (input.getPeekPosition() >= input.getLength() - 6L) {
            input.advancePeekPosition((int) (input.getLength() - input.getPeekPosition()));
            return segmentIndex.totalSamples;
        }
        return seekPointReader.sampleNumber;
    }

    /**
     * Returns true only for a color built from a stateful ColorStateList; a shader result is never
     * stateful.
     */
    public boolean isStateful() {
        if (((Shader) this.holder) == null) {
            ColorStateList colorStateList = (ColorStateList) this.source;
            if (colorStateList != null && colorStateList.isStateful()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Builds one RTSP request. The header builder starts from the client name, the uri string and
     * the counter in state, and state then increments so the next request gets the next number. If
     * the client has transport state, an Authorization header is added; a ParserException there
     * goes to RtspClient.onLoadError, and the request is still built without it. Extra headers
     * from map are added after, and the body is empty.
     */
    public RtspRequest buildRequest(int method, String uri, Map map, Uri uri2) {
        RtspClient rtspClient = (RtspClient) this.source;
        PauseRunnable rtspRequest = new PauseRunnable(rtspClient.clientName, uri, this.state);
        this.state++;
        if (rtspClient.transportState != null) {
            // getClass() throws NullPointerException if the session timer is missing, before it is
            // used for authorization.
            rtspClient.sessionTimer.getClass();
            try {
                rtspRequest.addHeader("Authorization", rtspClient.transportState.getAuthorization(rtspClient.sessionTimer, uri2, method));
            } catch (ParserException e) {
                RtspClient.onLoadError(rtspClient, new BaseException(e));
            }
        }
        for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
            rtspRequest.addHeader((String) entry.getKey(), (String) entry.getValue());
        }
        return new RtspRequest(uri2, method, new RtspHeaders(rtspRequest), "");
    }

    /**
     * Rebuilds the last sent request in holder with the same method and uri, copying every header
     * except CSeq, User-Agent, Session and Authorization, so the old copies of those four are not
     * carried over. buildRequest adds Authorization itself, and the result is sent through
     * handleResponse. holder must already hold a request, or getClass() throws
     * NullPointerException.
     */
    public void sendRequestHeaders() {
        ((RtspRequest) this.holder).getClass();
        HeaderMultimap headers = ((RtspRequest) this.holder).headers.values;
        HashMap hashMap = new HashMap();
        Iterator it = headers.map.keySet().iterator();
        while (it.hasNext()) {
            String str = (String) it.next();
            if (!str.equals("CSeq") && !str.equals("User-Agent") && !str.equals("Session") && !str.equals("Authorization")) {
                // checkNotNull fails if a listed header name has no value.
                hashMap.put(str, (String) Preconditions.checkNotNull(headers.get(str)));
            }
        }
        RtspRequest rtspRequest = (RtspRequest) this.holder;
        handleResponse(buildRequest(rtspRequest.method, ((RtspClient) this.source).sessionId, hashMap, rtspRequest.uri));
    }

    /**
     * Sends a request. Its CSeq header is parsed as an int, checked not to be pending already in
     * the client's channel map, recorded there, serialized and sent through the client's loader.
     * The request is then kept in holder so sendRequestHeaders can resend it. A missing CSeq
     * throws NullPointerException and a non-numeric one NumberFormatException.
     */
    public void handleResponse(RtspRequest rtspResponse) {
        String b = rtspResponse.headers.get("CSeq");
        b.getClass();
        int parseInt = Integer.parseInt(b);
        SparseArray sparseArray = ((RtspClient) this.source).channelMap;
        // A request reusing a pending CSeq fails this state check before anything is recorded or
        // sent.
        Check.checkState(sparseArray.get(parseInt) == null);
        sparseArray.append(parseInt, rtspResponse);
        LineList message = RtspMessages.serialize(rtspResponse);
        Pattern pattern = RtspClient.VIDEO_SRC_PATTERN;
        ((RtspClient) this.source).loader.send(message);
        this.holder = rtspResponse;
    }

    /**
     * Each listener entry gets its own EventTask, posted to or run on its handler via
     * ArrayUtil.postOrRun. The CopyOnWriteArrayList iterator walks a snapshot, so listeners added
     * or removed during dispatch do not affect this pass.
     */
    public void dispatchEvent(ListenerCallback callback) {
        Iterator it = ((CopyOnWriteArrayList) this.source).iterator();
        while (it.hasNext()) {
            ListenerEntry entry = (ListenerEntry) it.next();
            ArrayUtil.postOrRun(entry.handler, new EventTask(callback, entry.listener, 22));
        }
    }

    /**
     * Reports a media chunk: the format fields go into a MediaLoadData with data type 1 and an
     * unset end time, tagged with state and holder in an IndexedEntry.
     */
    public void dispatchMediaChunk(int trackStartedCount, MediaTrackFormat trackFormat, int trackSelectionReason, Object trackSelectionData, long mediaTimeUs) {
        MediaLoadData loadEventInfo = new MediaLoadData(1, trackStartedCount, trackFormat, trackSelectionReason, trackSelectionData, ArrayUtil.usToMs(mediaTimeUs), -9223372036854775807L);
        dispatchEvent(new CallbackDispatcher(new IndexedEntry(this.state, this.holder), loadEventInfo, 24));
    }

    /**
     * Shorthand overload: no track format, -1 for the track index, 0 for the reason and unset
     * start and end times, forwarded to dispatchLoadCompleted.
     */
    public void dispatchLoadStarted(LoadCounter loadEvent, int startedCount) {
        dispatchLoadCompleted(loadEvent, startedCount, -1, null, 0, null, -9223372036854775807L, -9223372036854775807L);
    }

    /**
     * Converts the start and end times with usToMs and posts a LoadEventTask with mode 1 to every
     * listener.
     */
    public void dispatchLoadCompleted(LoadCounter loadEvent, int startedCount, int trackStartedCount, MediaTrackFormat trackFormat, int trackSelectionReason, Object trackSelectionData, long startTimeMs, long endTimeMs) {
        MediaLoadData loadEventInfo = new MediaLoadData(startedCount, trackStartedCount, trackFormat, trackSelectionReason, trackSelectionData, ArrayUtil.usToMs(startTimeMs), ArrayUtil.usToMs(endTimeMs));
        dispatchEvent(new LoadEventTask(this, loadEvent, loadEventInfo, 1));
    }

    /**
     * Shorthand overload with empty track fields and unset times, forwarded to dispatchLoadError.
     */
    public void dispatchLoadCanceled(LoadCounter loadEvent, int startedCount) {
        dispatchLoadError(loadEvent, startedCount, -1, null, 0, null, -9223372036854775807L, -9223372036854775807L);
    }

    /**
     * Takes the same fields as dispatchLoadCompleted but posts a LoadEventTask with mode 0.
     */
    public void dispatchLoadError(LoadCounter loadEvent, int startedCount, int trackStartedCount, MediaTrackFormat trackFormat, int trackSelectionReason, Object trackSelectionData, long startTimeMs, long endTimeMs) {
        MediaLoadData loadEventInfo = new MediaLoadData(startedCount, trackStartedCount, trackFormat, trackSelectionReason, trackSelectionData, ArrayUtil.usToMs(startTimeMs), ArrayUtil.usToMs(endTimeMs));
        dispatchEvent(new LoadEventTask(this, loadEvent, loadEventInfo, 0));
    }

    /**
     * Forwards the error and cancel flag, with empty track fields and unset times.
     */
    public void dispatchLoadErrorNotice(LoadCounter loadEvent, int startedCount, IOException error, boolean wasCanceled) {
        dispatchLoadException(loadEvent, startedCount, -1, null, 0, null, -9223372036854775807L, -9223372036854775807L, error, wasCanceled);
    }

    /**
     * Posts a LoadErrorTask carrying the IOException and whether the load was canceled.
     */
    public void dispatchLoadException(LoadCounter loadEvent, int startedCount, int trackStartedCount, MediaTrackFormat trackFormat, int trackSelectionReason, Object trackSelectionData, long startTimeMs, long endTimeMs, IOException error, boolean wasCanceled) {
        MediaLoadData loadEventInfo = new MediaLoadData(startedCount, trackStartedCount, trackFormat, trackSelectionReason, trackSelectionData, ArrayUtil.usToMs(startTimeMs), ArrayUtil.usToMs(endTimeMs));
        dispatchEvent(new LoadErrorTask(this, loadEvent, loadEventInfo, error, wasCanceled));
    }

    /**
     * Forwards readingEvent with empty track fields and unset times.
     */
    public void dispatchUpstreamDiscard(LoadCounter loadEvent, int startedCount, int readingEvent) {
        dispatchDownstreamFormat(loadEvent, startedCount, -1, null, 0, null, -9223372036854775807L, -9223372036854775807L, readingEvent);
    }

    /**
     * Posts a LoadStartedTask that also carries readingEvent.
     */
    public void dispatchDownstreamFormat(LoadCounter loadEvent, int startedCount, int trackStartedCount, MediaTrackFormat trackFormat, int trackSelectionReason, Object trackSelectionData, long startTimeMs, long endTimeMs, int readingEvent) {
        MediaLoadData loadEventInfo = new MediaLoadData(startedCount, trackStartedCount, trackFormat, trackSelectionReason, trackSelectionData, ArrayUtil.usToMs(startTimeMs), ArrayUtil.usToMs(endTimeMs));
        dispatchEvent(new LoadStartedTask(this, loadEvent, loadEventInfo, readingEvent));
    }

    /**
     * Reports a seek as a MediaLoadData with data type 1, selection reason 3 and the two times
     * converted by usToMs. holder must be a non-null PeriodId, or getClass() throws before
     * anything is posted.
     */
    public void dispatchSeek(long positionUs, long eventTimeMs, int startedCount) {
        MediaLoadData loadEventInfo = new MediaLoadData(1, startedCount, null, 3, null, ArrayUtil.usToMs(positionUs), ArrayUtil.usToMs(eventTimeMs));
        PeriodId eventDispatcher = (PeriodId) this.holder;
        eventDispatcher.getClass();
        dispatchEvent(new UpstreamDiscardTask(4, this, eventDispatcher, loadEventInfo));
    }

    /**
     * Turns danmaku off for the loader in source. Its config becomes ViewHost.emptyDanmaku(),
     * which goes to the danmaku view when there is one and to every callback registered on the
     * playback service. A null loader makes this a no-op.
     */
    public void releasePlayback() {
        DanmakuLoader danmakuLoader = (DanmakuLoader) this.source;
        if (danmakuLoader != null) {
            danmakuLoader.dataFactory = ViewHost.emptyDanmaku();
            DanmakuView danmakuPlayer = danmakuLoader.danmakuPlayer;
            if (danmakuPlayer != null) {
                danmakuPlayer.setConfig(danmakuLoader.dataFactory);
            }
            PlaybackService service = danmakuLoader.service;
            // The same Command code 22 carries the config to service callbacks here and in
            // handleSendAction.
            service.callbacks.forEach(new Command(danmakuLoader.dataFactory, 22));
        }
    }

    /**
     * Builds a RegularMap from the first state entries of the flat array in holder, passing this
     * builder along. With z true, a DuplicateKey in source makes the build throw. source is
     * checked before create and again after it returns, so a duplicate present at either point
     * throws.
     */
    public RegularMap buildCache(boolean z) {
        if (z) {
            DuplicateKey duplicateKey = (DuplicateKey) this.source;
            if (duplicateKey != null) {
                throw duplicateKey.createDuplicateKeyException();
            }
        }
        RegularMap g = RegularMap.create(this.state, (Object[]) this.holder, this);
        if (z) {
            DuplicateKey duplicateKey2 = (DuplicateKey) this.source;
            if (duplicateKey2 != null) {
                throw duplicateKey2.createDuplicateKeyException();
            }
        }
        return g;
    }

    /**
     * Appends one key/value pair, growing the array when the next pair would not fit. Example:
     * built with size 2, the array has 4 slots; the third put needs (2 + 1) * 2 = 6 > 4 and grows
     * it through Capacities.expandedCapacity. CursorUtil.checkEntry runs after growth but before
     * the write, so a rejected entry leaves the count unchanged.
     */
    public DanmakuPanel putEntry(Object obj, Object obj2) {
        int i = (this.state + 1) * 2;
        Object[] objArr = (Object[]) this.holder;
        if (i > objArr.length) {
            this.holder = Arrays.copyOf(objArr, Capacities.expandedCapacity(objArr.length, i));
        }
        CursorUtil.checkEntry(obj, obj2);
        Object[] objArr2 = (Object[]) this.holder;
        int i2 = this.state;
        int i3 = i2 * 2;
        objArr2[i3] = obj;
        objArr2[i3 + 1] = obj2;
        this.state = i2 + 1;
        return this;
    }

    /**
     * Builds without the duplicate-key checks.
     */
    public MapWrapper buildCacheNoCheck() {
        return buildCache(false);
    }

    /**
     * Stores i as the new state and reports false.
     */
    @Override
    public boolean updateState(int i) {
        this.state = i;
        return false;
    }

    /**
     * For a Collection, the array is grown once up front to fit the current count plus its size;
     * other Iterables grow as putEntry needs. Entries are then added in iteration order through
     * putEntry, so each gets the same checks.
     */
    public DanmakuPanel putAllEntries(Iterable iterable) {
        if (iterable instanceof Collection) {
            int size = (((Collection) iterable).size() + this.state) * 2;
            Object[] objArr = (Object[]) this.holder;
            if (size > objArr.length) {
                this.holder = Arrays.copyOf(objArr, Capacities.expandedCapacity(objArr.length, size));
            }
        }
        for (Map.Entry entry : (Iterable<Map.Entry>) iterable) {
            putEntry(entry.getKey(), entry.getValue());
        }
        return this;
    }

    /**
     * Builds the item from the binding with its index set from state, sets it with start position
     * j, prepares it and starts playback when ready; prepare follows setMediaItem so it prepares
     * the new item.
     */
    @Override
    public void play(LayoutBinding layoutBinding, long j) {
        int i = this.state;
        ItemBuilder d = ItemBuilder.from(layoutBinding);
        d.index = i;
        PlayableItem a = d.build();
        ((PlayerImpl) this.source).setMediaItem(a, j);
        ((PlayerImpl) this.source).prepare();
        ((PlayerImpl) this.source).setPlayWhenReady(true);
    }

    /**
     * Releases the current player, creates a fresh PlayerImpl and registers the listener in holder
     * on it. Any reference to the old player now points at a released one.
     */
    @Override
    public PlayerParameters recreatePlayer() {
        ((PlayerImpl) this.source).releasePlayer();
        this.source = new PlayerImpl();
        ((PlayerImpl) this.source).listeners.add((PlayerListener) this.holder);
        return (PlayerImpl) this.source;
    }

    @Override
    public void release() {
        ((PlayerImpl) this.source).releasePlayer();
    }

    /**
     * Fetches one minute of danmaku: segment i spans (i - 1) * 60000 to i * 60000 ms, with the
     * string in holder placed in the request path and source as the HTTP client. The bytes are
     * parsed by DanmakuFormats.PARSER. Example: i = 3 requests 120000 to 180000. The
     * multiplication is done in long, so a large i does not overflow int.
     */
    @Override
    public List fetchSegment(int i) throws IOException {
        String format;
        long j = (i - 1) * 60000L;
        format = String.format(Locale.US, "https://dm.video.qq.com/barrage/segment/%s/t/v1/%d/%d", (String) this.holder, Long.valueOf(j), Long.valueOf(j + 60000L));
        return DanmakuFormats.PARSER.parse(new ByteArrayInputStream(HttpFetcher.fetchBytes((OkHttpClient) this.source, format, HeaderPresets.DEFAULT)));
    }

    /**
     * Returns the value of the last token read. Codes below 5 (end, comma, colon and the closing
     * brackets) are not values and raise a parse error naming the code.
     */
    public Object readJsonValue() throws JsonParseException {
        int i = this.state;
        JsonLexer lexer = (JsonLexer) this.source;
        if (i < 5) {
            throw lexer.error(null, "Expected JSON value, got " + this.state, true);
        }
        return (Serializable) this.holder;
    }

    // Token codes: 0 end of input, 1 comma, 2 colon, 3 end of object, 4 end of array, 5 null, 6 true,
    // 7 false, 8 string, 9 number, 10 object, 11 array, 12 unquoted string.
    public int readJsonToken(boolean lenient, boolean reread) throws JsonParseException {
        // Reads the next token, stores its code in state and its value in holder, and returns the
        // code. Strings, numbers, literals and unquoted text set holder directly, while { and [
        // read their whole object or array recursively. lenient lets bare words become unquoted
        // strings (code 12), and reread steps back one character before reading.
        JsonLexer lexer = (JsonLexer) this.source;
        StringBuilder builder = lexer.builder;
        if (reread) {
            // Steps back so the character before the current position is read again as part of
            // this token; objects use this after an unquoted key.
            lexer.position--;
        }
        char[] buffer = lexer.buffer;
        int ch;
        do {
            ch = lexer.read();
        } while (JsonLexer.isWhitespace(ch));
        int start = lexer.position;
        // Records where the token starts as an offset from the current line start, built from the
        // chars consumed, the buffer start and the line start.
        lexer.tokenStart = lexer.charsConsumed + start - lexer.bufferStart - lexer.lineStart;
        int token;
        tokenLoop:
        {
            if (ch == -1) {
                token = 0;
            } else if (ch == '"' || ch == '\'') {
                builder.setLength(0);
                while (true) {
                    // Fast path: scans the chunk the lexer makes available and counts plain
                    // characters so a whole run can be copied at once.
                    int available = lexer.ensureAvailable(256);
                    // Nothing left to read inside an open string is an error.
                    if (available == 0) {
                        throw lexer.error(null, "String was not terminated before end of input", true);
                    }
                    int count = 0;
                    while (count < available) {
                        char c = lexer.nextChar();
                        if (c != ch) {
                            if (c != '\\') {
                                count++;
                                continue;
                            }
                            // On a backslash, the plain run before it is copied, and position
                            // steps back so the escape loop sees the backslash.
                            builder.append(buffer, lexer.position - count - 1, count);
                            lexer.position--;
                            escapeLoop:
                            while (true) {
                                int more = lexer.ensureAvailable(256);
                                if (more == 0) {
                                    throw lexer.error(null, "String was not terminated before end of input", true);
                                }
                                // end bounds the chars known to be buffered; once it is reached,
                                // the loop asks for more.
                                int end = lexer.position + more;
                                while (true) {
                                    int pos = lexer.position;
                                    if (pos >= end) {
                                        int limit = lexer.limit;
                                        // Position ran past the buffered limit during an escape,
                                        // so the input ended inside it.
                                        if (pos > limit) {
                                            lexer.position = limit;
                                            throw lexer.error(null, "EOF encountered in the middle of a string escape", false);
                                        }
                                        break;
                                    }
                                    char next = lexer.nextChar();
                                    if (next != '"' && next != '\'') {
                                        if (next != '\\') {
                                            builder.append(next);
                                            continue;
                                        }
                                        if (end - lexer.position < 5) {
                                            int got = lexer.ensureAvailable(5);
                                            int at = lexer.position;
                                            end = at + got;
                                            if (buffer[at] == 'u' && got < 5) {
                                                lexer.position = lexer.limit;
                                                throw lexer.error(null, "EOF encountered in the middle of a string escape", false);
                                            }
                                        }
                                        char escaped = buffer[lexer.position++];
                                        // An escaped quote, slash or backslash stands for itself.
                                        if (escaped != '"' && escaped != '\'' && escaped != '/' && escaped != '\\') {
                                            int control;
                                            if (escaped == 'b') {
                                                control = 8;
                                            } else if (escaped == 'f') {
                                                control = 12;
                                            } else if (escaped == 'n') {
                                                control = 10;
                                            } else if (escaped == 'r') {
                                                control = 13;
                                            } else if (escaped == 't') {
                                                builder.append('\t');
                                                continue;
                                            } else if (escaped == 'u') {
                                                int code = 0;
                                                for (int k = 0; k < 4; k++) {
                                                    int shifted = code << 4;
                                                    int digit = buffer[lexer.position++];
                                                    if (digit >= 48 && digit <= 57) {
                                                        digit -= 48;
                                                    } else if (digit >= 65 && digit <= 70) {
                                                        digit -= 55;
                                                    } else if (digit >= 97 && digit <= 102) {
                                                        digit -= 87;
                                                    } else {
                                                        throw lexer.error(null,
                                                                "Expected unicode hex escape character: "
                                                                        + (char) digit + " (" + digit + ")", false);
                                                    }
                                                    code = shifted | digit;
                                                }
                                                builder.append((char) code);
                                                continue;
                                            } else {
                                                // Any other escaped character, such as \x, is
                                                // rejected.
                                                throw lexer.error(null, "Invalid escape: \\" + escaped, false);
                                            }
                                            builder.append((char) control);
                                            continue;
                                        }
                                        builder.append(escaped);
                                        continue;
                                    }
                                    if (next == ch) {
                                        break escapeLoop;
                                    }
                                    builder.append(next);
                                }
                            }
                        } else {
                            // A closing quote in the fast path copies the run before it and ends
                            // the string.
                            builder.append(buffer, lexer.position - count - 1, count);
                        }
                        lexer.endToken();
                        token = 8;
                        break tokenLoop;
                    }
                    // No quote or backslash appeared in the whole chunk, so it is copied and the
                    // next chunk is scanned.
                    builder.append(buffer, lexer.position - available, available);
                }
            } else if (ch == '[') {
                token = 11;
            } else if (ch == ']') {
                token = 4;
            } else if (ch == '{') {
                token = 10;
            } else if (ch == '}') {
                token = 3;
            } else if (ch == ',') {
                token = 1;
            } else if (ch == ':') {
                token = 2;
            } else if (ch == '+' || ch == '.') {
                throw lexer.error(null, "Numbers may not start with '" + (char) ch + "'", true);
            } else if (ch == '-' || (ch >= '0' && ch <= '9')) {
                // Scans a number with the state machine below, copying characters into builder.
                // Example "-0.5e+3": - gives state 1, 0 gives 3, . gives 4 and marks a float, 5
                // gives 5, e gives 6, + gives 7 and 3 gives 8, an accepted end state. "01" fails
                // at the 1, since only state 2 takes more integer digits, so leading zeros are
                // rejected.
                char first = (char) ch;
                builder.setLength(0);
                builder.append(first);
                lexer.isFloat = false;
                // Number scanner states: 1 sign, 2 integer, 3 leading zero, 4/5 fraction, 6/7 exponent sign, 8 exponent digits.
                int numberState;
                if (first == '-') {
                    numberState = 1;
                } else if (first == '0') {
                    numberState = 3;
                } else {
                    numberState = 2;
                }
                digits:
                while (true) {
                    int available = lexer.ensureAvailable(256);
                    if (available == 0) {
                        break;
                    }
                    for (int n = 0; n < available; n++) {
                        char c = buffer[lexer.position];
                        // The first character that cannot belong to a number ends it without being
                        // consumed, so the next token starts there.
                        if ((c < '0' || c > '9') && c != 'e' && c != 'E' && c != '.' && c != '+' && c != '-') {
                            break digits;
                        }
                        switch (numberState) {
                            case 1:
                                if (c == '0') {
                                    numberState = 3;
                                    break;
                                }
                                if (c > '0' && c <= '9') {
                                    numberState = 2;
                                    break;
                                }
                                numberState = -1;
                                break;
                            case 2:
                            case 3:
                                if (c >= '0' && c <= '9' && numberState == 2) {
                                    numberState = 2;
                                    break;
                                }
                                if (c == '.') {
                                    lexer.isFloat = true;
                                    numberState = 4;
                                    break;
                                }
                                if (c != 'e' && c != 'E') {
                                    numberState = -1;
                                    break;
                                }
                                lexer.isFloat = true;
                                numberState = 6;
                                break;
                            case 4:
                            case 5:
                                if (c >= '0' && c <= '9') {
                                    numberState = 5;
                                    break;
                                }
                                // An exponent needs at least one fraction digit first, so "1.e5"
                                // fails at the e.
                                if (c != 'e' && c != 'E' || numberState != 5) {
                                    numberState = -1;
                                    break;
                                }
                                lexer.isFloat = true;
                                numberState = 6;
                                break;
                            case 6:
                            case 7:
                                if (c != '+' && (c != '-' || numberState != 6)) {
                                    if (c >= '0' && c <= '9') {
                                        numberState = 8;
                                        break;
                                    }
                                    numberState = -1;
                                    break;
                                }
                                numberState = 7;
                                break;
                            case 8:
                                if (c >= '0' && c <= '9') {
                                    numberState = 8;
                                    break;
                                }
                                numberState = -1;
                                break;
                            default:
                                numberState = -1;
                                break;
                        }
                        builder.append(c);
                        lexer.position++;
                        if (numberState == -1) {
                            throw lexer.error(null, "Malformed number: " + builder, true);
                        }
                    }
                }
                // The number must end after a digit, so "-", "1.", "1e" and "1e+" are rejected.
                if (numberState != 2 && numberState != 3 && numberState != 5 && numberState != 8) {
                    throw lexer.error(null, "Malformed number: " + builder, true);
                }
                // "-0" is read as a double so its sign survives as -0.0, which an Integer cannot
                // hold.
                if (numberState == 3 && first == '-') {
                    lexer.isFloat = true;
                }
                lexer.endToken();
                token = 9;
            } else if (ch == 't' || ch == 'n' || ch == 'f') {
                char first = (char) ch;
                int literalToken = -1;
                try {
                    if (first == 't') {
                        lexer.expectLiteral(first, JsonLexer.TRUE_CHARS);
                        literalToken = 6;
                    } else if (first == 'n') {
                        lexer.expectLiteral(first, JsonLexer.NULL_CHARS);
                        literalToken = 5;
                    } else {
                        lexer.expectLiteral(first, JsonLexer.FALSE_CHARS);
                        literalToken = 7;
                    }
                } catch (JsonParseException e) {
                    if (!lenient) {
                        throw e;
                    }
                }
                if (literalToken != -1) {
                    token = literalToken;
                } else {
                    // Lenient mode: read the literal again as an unquoted string.
                    lexer.position = start - 1;
                    lexer.readUnquoted();
                    token = 12;
                }
            } else {
                // Strict mode rejects any other start character, with a dedicated error for ASCII
                // letters; lenient mode rereads from this character as unquoted text.
                if (!lenient) {
                    if (ch >= 65 && ch <= 90 || ch >= 97 && ch <= 122) {
                        throw lexer.unexpectedCharacter((char) ch, null, 0);
                    }
                    throw lexer.error(null, "Unexpected character: " + (char) ch, true);
                }
                lexer.position = start - 1;
                lexer.readUnquoted();
                token = 12;
            }
        }
        // state holds the new code before the value switch; the nested calls below overwrite it,
        // and objects and arrays reset it at the end.
        this.state = token;
        Object value;
        switch (token) {
            case 5:
                // JSON null leaves holder null and returns at once.
                this.holder = null;
                return this.state;
            case 6:
                value = Boolean.TRUE;
                break;
            case 7:
                value = Boolean.FALSE;
                break;
            case 8:
            case 12:
                value = builder.toString();
                break;
            case 9: {
                String s = builder.toString();
                try {
                    if (lexer.isFloat) {
                        value = Double.parseDouble(s);
                        break;
                    }
                    // Integer parsing picks the smallest type that certainly fits, judged by digit
                    // count. One digit, or a minus and one digit, is converted directly. Fewer
                    // than 10 digits, or 10 digits starting below 2, gives an Integer; fewer than
                    // 19 digits, or 19 starting below 9, gives a Long; anything longer gives a
                    // BigInteger. Example: 2147483648 (10 digits, starting with 2) becomes a Long,
                    // and 9000000000000000000 (19 digits, starting with 9) a BigInteger.
                    if (s.length() == 1) {
                        value = s.charAt(0) - 48;
                        break;
                    }
                    // Example: "-7" gives 48 - '7' = -7.
                    if (s.length() == 2 && s.charAt(0) == '-') {
                        value = 48 - s.charAt(1);
                        break;
                    }
                    int signLength = s.charAt(0) == '-' ? 1 : 0;
                    int digitCount = signLength != 0 ? s.length() - 1 : s.length();
                    value = digitCount >= 10 && (digitCount != 10 || s.charAt(signLength) >= '2')
                            ? digitCount >= 19 && (digitCount != 19 || s.charAt(signLength) >= '9') ? new BigInteger(s)
                            : Long.valueOf(Long.parseLong(s)) : Integer.valueOf(Integer.parseInt(s));
                    break;
                } catch (NumberFormatException e) {
                    throw lexer.error(e, "Malformed number: ".concat(s), true);
                }
            }
            // Reads an object into a JsonObject. The first token is read leniently so keys may be
            // unquoted, and a } right away gives an empty object. true and false keys are turned
            // into their text. After each value, } ends the object; otherwise a comma must follow,
            // and a } after the comma is an error.
            case 10: {
                AbstractMap map = new JsonObject();
                if (readJsonToken(true, false) != 3) {
                    while (true) {
                        int current = this.state;
                        if (current != 5 && current != 6 && current != 7) {
                            if (current != 8 && current != 12) {
                                throw lexer.error(null, "Expected STRING, got " + this.state, true);
                            }
                        } else {
                            this.holder = ((Serializable) this.holder).toString();
                        }
                        String key = (String) (Serializable) this.holder;
                        // An unquoted key is followed by a reread, which steps back one character
                        // before looking for the colon; a quoted key needs no step back.
                        if (this.state == 12) {
                            if (readJsonToken(false, true) != 2) {
                                throw lexer.error(null, "Expected COLON, got " + this.state, true);
                            }
                        } else if (readJsonToken(false, false) != 2) {
                            throw lexer.error(null, "Expected COLON, got " + this.state, true);
                        }
                        // The value token is read strictly, and readJsonValue rejects punctuation
                        // codes.
                        readJsonToken(false, false);
                        map.put(key, readJsonValue());
                        if (readJsonToken(false, false) == 3) {
                            break;
                        }
                        if (this.state != 1) {
                            throw lexer.error(null, "Expected a comma or end of the object instead of " + this.state, true);
                        }
                        // The token after a comma is read leniently because it is the next key.
                        if (readJsonToken(true, false) == 3) {
                            throw lexer.error(null, "Trailing object found in array", true);
                        }
                    }
                }
                // Nested reads left state and holder on the last inner token, so both are reset to
                // the finished object.
                this.holder = map;
                this.state = 10;
                return 10;
            }
            // Reads an array into a JsonArray, strictly; a ] right away gives an empty array.
            // After each element, ] ends the array and anything but a comma is an error, and a
            // comma followed by ] is rejected as a trailing comma.
            case 11: {
                AbstractCollection collection = new JsonArray();
                if (readJsonToken(false, false) != 4) {
                    while (true) {
                        collection.add(readJsonValue());
                        if (this.state == 12) {
                            throw lexer.error(null, "Semi-string is not allowed in array", true);
                        }
                        if (readJsonToken(false, false) == 4) {
                            break;
                        }
                        if (this.state != 1) {
                            throw lexer.error(null, "Expected a comma or end of the array instead of " + this.state, true);
                        }
                        if (readJsonToken(false, false) == 4) {
                            throw lexer.error(null, "Trailing comma found in array", true);
                        }
                    }
                }
                // As with objects, the finished collection replaces the last element's value and
                // code.
                this.holder = collection;
                this.state = 11;
                return 11;
            }
            default:
                return this.state;
        }
        this.holder = value;
        return this.state;
    }

    /**
     * Long form means a duration over one minute that is not live. A non-live duration of exactly
     * 60000 ms is neither long nor short form.
     */
    @Override
    public boolean isLongForm() {
        return ((PlayerImpl) this.source).getDuration() > 60000L && !((PlayerImpl) this.source).isLive();
    }

    /**
     * A duration under one minute, or a live stream, is short form.
     */
    @Override
    public boolean isShortForm() {
        return ((PlayerImpl) this.source).getDuration() < 60000L || ((PlayerImpl) this.source).isLive();
    }

    @Override
    public int getErrorType(PlaybackError playbackError) {
        return 3;
    }

    @Override
    public PlayerParameters getPlayer() {
        return (PlayerImpl) this.source;
    }

    /**
     * Applies a loaded item list to the controller. State -1 replaces the whole playlist; any
     * other state inserts the items at that index. The controller's thread check runs before the
     * change, and controllerInfo is notified afterward.
     */
    @Override
    public void onSuccess(Object obj) {
        List list = (List) obj;
        PlayerController playerController = ((PlayerOwner) this.source).controller;
        ControllerInfo controllerInfo = (ControllerInfo) this.holder;
        int i = this.state;
        playerController.getClass();
        PlayerController playerController2 = ((PlayerOwner) this.source).controller;
        if (i == -1) {
            playerController2.checkThread();
            playerController2.playlist.setMediaItems(list);
        } else {
            playerController2.checkThread();
            playerController2.playlist.addMediaItems(i, list);
        }
        TrackParametersBuilder trackParametersBuilder = new TrackParametersBuilder();
        trackParametersBuilder.flags.add(20);
        trackParametersBuilder.build();
        playerController2.notifyController(controllerInfo);
    }

    @Override
    public String getErrorMessage(PlaybackError playbackError) {
        return playbackError.getMessage();
    }

    @Override
    public void onFailure(Throwable th) {
    }

    @Override
    public int getType() {
        return 3;
    }

    /**
     * Splits charSequence with the strategy in source and returns the pieces, in order, in an
     * unmodifiable list. A null charSequence throws NullPointerException from getClass() before
     * any splitting.
     */
    public List splitToList(CharSequence charSequence) {
        charSequence.getClass();
        Iterator b = ((SplitStrategy) this.source).split(this, charSequence);
        ArrayList arrayList = new ArrayList();
        while (true) {
            SplitIterator splitIterator = (SplitIterator) b;
            if (splitIterator.hasNext()) {
                arrayList.add((String) splitIterator.next());
            } else {
                return Collections.unmodifiableList(arrayList);
            }
        }
    }

    @Override
    public int getCount() {
        return this.state;
    }

    /**
     * holder is the lock guarding the queue in source, and on add, state rises to the larger of
     * its current value and i.
     */
    public void addToQueue(int i) {
        synchronized (this.holder) {
            ((PriorityQueue) this.source).add(Integer.valueOf(i));
            this.state = Math.max(this.state, i);
        }
    }

    /**
     * Removes one occurrence of i and sets state to the queue's head by its ordering, or to
     * Integer.MIN_VALUE when the queue is empty. It then wakes all threads waiting on the lock so
     * they can re-check state.
     */
    public void removeFromQueue(int i) {
        synchronized (this.holder) {
            ((PriorityQueue) this.source).remove(Integer.valueOf(i));
            this.state = ((PriorityQueue) this.source).isEmpty() ? Integer.MIN_VALUE : ((Integer) ((PriorityQueue) this.source).peek()).intValue();
            this.holder.notifyAll();
        }
    }

    /**
     * Returns the value for the largest key at or below i, moving the cursor in state from its
     * last position instead of searching from the start; a cursor of -1 is first set to 0. If i is
     * below every key, the value at index 0 is returned. Example: keys 0, 100 and 250 with the
     * cursor at 2 and i = 120: the cursor steps back to 1 because 120 < 250, then stays because
     * the next key, 250, is above 120, so the value for 100 is returned.
     */
    public Object valueAtKey(int i) {
        SparseArray sparseArray = (SparseArray) this.holder;
        if (this.state == -1) {
            this.state = 0;
        }
        while (true) {
            int i2 = this.state;
            if (i2 <= 0 || i >= sparseArray.keyAt(i2)) {
                break;
            }
            this.state--;
        }
        while (this.state < sparseArray.size() - 1 && i >= sparseArray.keyAt(this.state + 1)) {
            this.state++;
        }
        return sparseArray.valueAt(this.state);
    }
    // As the danmaku settings panel (DanmakuPanelFragment): the inflated panel and the loader
    // whose player shows the danmaku. bindRows builds the settings pages into the panel and holds
    // them as this panel's views; each bind call then fills one page from the stored settings.
    public ValueHolder binding;
    /**
     * handleSendAction returns at once while this is null.
     */
    public DanmakuLoader loader;

    /**
     * Creates the ListenerSet of page bindings from binding on the first call and reuses it on
     * later calls, then binds only the text settings page; the other pages are bound by their own
     * bind methods.
     */
    public void bindRows() {
        if (!(this.holder instanceof ListenerSet)) {
            this.holder = ListenerSet.create(binding);
        }
        bindTextSettings();
    }

    // The settings are stored as they change; applying hands them to the player's danmaku view
    // and to every screen bound to the service.
    public void handleSendAction() {
        DanmakuLoader danmakuLoader = loader;
        if (danmakuLoader == null) {
            return;
        }
        // A fresh default config replaces the old one before the show check; when danmaku are off,
        // releasePlayback then replaces it again with the empty config.
        danmakuLoader.dataFactory = ViewHost.defaultConfig();
        // The switches page's "show danmaku" turns them all on or off; off is releasePlayback.
        danmakuLoader.showDanmaku = Prefs.getBoolean("danmaku_show", true);
        if (!danmakuLoader.showDanmaku) {
            releasePlayback();
            return;
        }
        // The view may not exist yet; service callbacks still receive the config.
        DanmakuView danmakuPlayer = danmakuLoader.danmakuPlayer;
        if (danmakuPlayer != null) {
            danmakuPlayer.showDanmaku = danmakuLoader.showDanmaku;
            danmakuPlayer.setConfig(danmakuLoader.dataFactory);
        }
        danmakuLoader.service.callbacks.forEach(new Command(danmakuLoader.dataFactory, 22));
    }

    // Scrolls the shown page so its row at index is at the top of the list.
    public void selectRow(int index) {
        // The page is chosen from state clamped to 0..3, so an out-of-range state uses the nearest
        // page; for example, state 7 uses the switches page.
        ListenerSet set = (ListenerSet) this.holder;
        View[] pages = {set.textSettings.rowFirst, set.delaySettings.root, set.limitSettings.root, (View) set.switchSettings.root};
        View page = pages[Math.max(0, Math.min(this.state, 3))];
        // A page that is not a group, or an index past its last child, leaves the scroll
        // unchanged.
        if (!(page instanceof ViewGroup) || index >= ((ViewGroup) page).getChildCount()) {
            return;
        }
        View row = ((ViewGroup) page).getChildAt(index);
        // The parent of the content view is scrolled to the page's top plus the row's top within
        // the page.
        ViewParent list = binding.content.getParent();
        if (list instanceof View) {
            ((View) list).scrollTo(0, page.getTop() + row.getTop());
        }
    }

    // The value of the token just read (the JSON reader's name for readJsonValue).
    public Object readValue() throws JsonParseException {
        return readJsonValue();
    }
}
