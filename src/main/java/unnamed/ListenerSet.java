/*
 * Builds the danmaku settings panel in code, on top of an inflated layout. create takes the
 * inflated ValueHolder, labels its four tab views and inserts a title above them. It then appends
 * one page per tab to the content list and keeps each page's views in a binding object. The build
 * methods share small helpers: page makes and attaches a vertical page, header makes a name and
 * value row, slider adds a bounded slider, and choice adds a clickable option to a row. Pages and
 * rows appear in the order they are added, so call order is screen order.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.google.android.material.materialswitch.MaterialSwitch;
import com.google.android.material.slider.Slider;
import com.google.android.material.textview.MaterialTextView;
import com.tornerix.android.tvy.R;

/**
 * The danmaku panel's views: the title, the four tabs and the four settings pages they show (text
 * style, timing, limits, shown kinds). create builds the pages into the panel's content list and
 * names the inflated tabs after them. The lifecycle listener slots are used when the set serves
 * as an activity's start/resume/pause/stop hooks.
 */
public final class ListenerSet {
    public View titleView;
    public View tabText;
    public View tabDelay;
    public View tabLimits;
    public View tabSwitches;
    /**
     * Holds one binding per page, filled by create in the order the pages are appended.
     */
    public SettingsBinding textSettings;
    public HistoryCardBinding delaySettings;
    public LimitsBinding limitSettings;
    public LayoutBinding switchSettings;

    /**
     * create never assigns these, so they stay null until other code sets them.
     */
    public Object startListener;
    public Object resumeListener;
    public Object pauseListener;
    public Object stopListener;

    /**
     * The binding's root must be a ViewGroup, its content a LinearLayoutCompat and its tab views
     * TextViews; otherwise the casts below throw ClassCastException.
     */
    public static ListenerSet create(ValueHolder binding) {
        // Views built with this context take on the inflated layout's theme.
        Context context = binding.root.getContext();
        ListenerSet set = new ListenerSet();
        // The tabs in the inflated order (0 text, 1 timing, 2 limits, 3 kinds shown).
        set.tabText = binding.period;
        set.tabDelay = binding.extra;
        // Unlike the other tabs, this one is read through a cast to View.
        set.tabLimits = (View) binding.handler;
        set.tabSwitches = binding.option;
        ((TextView) set.tabText).setText(R.string.danmaku_tab_text);
        ((TextView) set.tabDelay).setText(R.string.danmaku_tab_delay);
        ((TextView) set.tabLimits).setText(R.string.danmaku_tab_limits);
        ((TextView) set.tabSwitches).setText(R.string.danmaku_tab_switches);
        // setTextSize with a plain number is in scaled pixels. The addView below puts the title at
        // index 0, ahead of every inflated child of the root.
        MaterialTextView title = text(context, R.string.danmaku_panel_title);
        title.setTextSize(18);
        // Focusable, so keyboard or remote focus can rest on the title.
        title.setFocusable(true);
        ((ViewGroup) binding.root).addView(title, 0);
        set.titleView = title;
        LinearLayoutCompat content = (LinearLayoutCompat) binding.content;
        // Pages are appended in this order, which is the same order as the tabs labelled above.
        set.textSettings = buildText(context, content);
        set.delaySettings = buildDelays(context, content);
        set.limitSettings = buildLimits(context, content);
        set.switchSettings = buildSwitches(context, content);
        return set;
    }

    /**
     * Lays out the text style page from top to bottom: size, alpha, bold, style mode choices,
     * stroke width, shadow size, scale, line spacing, margin, then colour mode choices. The
     * variable names follow each view's slot in the SettingsBinding constructor, not its place on
     * screen.
     */
    private static SettingsBinding buildText(Context context, LinearLayoutCompat content) {
        LinearLayoutCompat root = page(context, content);
        // Each value label is made before its header so that the header can place it at the right
        // of the row.
        MaterialTextView labelLast = value(context);
        root.addView(header(context, R.string.danmaku_text_size, labelLast));
        // Size runs from 10 to 40 with step 0, so any value in between can be picked.
        Slider sliderLast = slider(context, root, 10f, 40f, 0f);
        MaterialTextView labelFirst = value(context);
        root.addView(header(context, R.string.danmaku_text_alpha, labelFirst));
        // Alpha's lowest setting is 0.1 rather than 0.
        Slider sliderFirst = slider(context, root, 0.1f, 1f, 0f);
        // The bold switch is the header's value view and has no slider of its own.
        MaterialSwitch bold = new MaterialSwitch(context);
        root.addView(header(context, R.string.danmaku_text_bold, bold));
        // A label with no value view, followed by a row of four choices built with choice.
        root.addView(text(context, R.string.danmaku_style_mode));
        // choice adds each option to this row; the row itself joins the page only after all four.
        LinearLayoutCompat rowEighth = row(context);
        MaterialTextView labelEighth = choice(context, rowEighth, R.string.danmaku_style_none);
        MaterialTextView labelNinth = choice(context, rowEighth, R.string.danmaku_style_stroke);
        MaterialTextView labelTenth = choice(context, rowEighth, R.string.danmaku_style_shadow);
        MaterialTextView labelEleventh = choice(context, rowEighth, R.string.danmaku_style_custom);
        root.addView(rowEighth);
        MaterialTextView labelSixth = value(context);
        // This row is kept as well as added, because the binding also takes the header rows from
        // here on, unlike the rows for size, alpha and bold.
        LinearLayoutCompat rowSixth = header(context, R.string.danmaku_stroke_width, labelSixth);
        root.addView(rowSixth);
        // Stroke width and shadow size below both run from 0 to 5.
        Slider sliderSixth = slider(context, root, 0f, 5f, 0f);
        MaterialTextView labelSeventh = value(context);
        LinearLayoutCompat rowSeventh = header(context, R.string.danmaku_shadow_size, labelSeventh);
        root.addView(rowSeventh);
        Slider sliderSeventh = slider(context, root, 0f, 5f, 0f);
        MaterialTextView labelFourth = value(context);
        LinearLayoutCompat rowFourth = header(context, R.string.danmaku_text_scale, labelFourth);
        root.addView(rowFourth);
        // Scale runs from 0.5 to 2; line spacing below runs from 0.5 to 3 and margin from 0 to 2.
        Slider sliderFourth = slider(context, root, 0.5f, 2f, 0f);
        MaterialTextView labelFifth = value(context);
        LinearLayoutCompat rowFifth = header(context, R.string.danmaku_line_spacing, labelFifth);
        root.addView(rowFifth);
        Slider sliderFifth = slider(context, root, 0.5f, 3f, 0f);
        MaterialTextView labelThird = value(context);
        LinearLayoutCompat rowThird = header(context, R.string.danmaku_margin, labelThird);
        root.addView(rowThird);
        Slider sliderThird = slider(context, root, 0f, 2f, 0f);
        root.addView(text(context, R.string.danmaku_color_mode));
        // Colour mode choices are original, white and random; the row joins the page after all
        // three.
        LinearLayoutCompat rowSecond = row(context);
        MaterialTextView labelSecond = choice(context, rowSecond, R.string.danmaku_color_original);
        MaterialTextView valueSecond = choice(context, rowSecond, R.string.danmaku_color_white);
        MaterialTextView unitSecond = choice(context, rowSecond, R.string.danmaku_color_random);
        root.addView(rowSecond);
        // The arguments follow the SettingsBinding constructor's order, not the on-screen order
        // above. Views of the same type could swap slots and still compile, so match each one to
        // its parameter.
        return new SettingsBinding(root, sliderFirst, labelFirst, rowSecond, labelSecond, valueSecond, unitSecond, rowThird, sliderThird, labelThird,
                rowFourth, sliderFourth, labelFourth, rowFifth, sliderFifth, labelFifth, rowSixth, sliderSixth, labelSixth, rowSeventh, sliderSeventh, labelSeventh,
                rowEighth, labelEighth, labelNinth, labelTenth, labelEleventh, bold, sliderLast, labelLast);
    }

    /**
     * Builds the timing page: offset, duration and fixed duration, each a header with a value
     * label above a continuous slider.
     */
    private static HistoryCardBinding buildDelays(Context context, LinearLayoutCompat content) {
        LinearLayoutCompat root = page(context, content);
        MaterialTextView offsetLabel = value(context);
        root.addView(header(context, R.string.danmaku_time_offset, offsetLabel));
        // The range is symmetric around zero, but slider() starts it at its lower bound, -300000,
        // not at 0, until a value is set.
        Slider offset = slider(context, root, -300000f, 300000f, 0f);
        MaterialTextView durationLabel = value(context);
        root.addView(header(context, R.string.danmaku_duration, durationLabel));
        // Duration spans 3000 to 15000 and fixed duration 2000 to 10000, both continuous.
        Slider duration = slider(context, root, 3000f, 15000f, 0f);
        MaterialTextView fixedLabel = value(context);
        root.addView(header(context, R.string.danmaku_fixed_duration, fixedLabel));
        Slider fixed = slider(context, root, 2000f, 10000f, 0f);
        // Built through the binding's forDanmakuDelays factory rather than a constructor.
        return HistoryCardBinding.forDanmakuDelays(root, offset, offsetLabel, duration, durationLabel, fixed, fixedLabel);
    }

    /**
     * Builds the limits page: a count of danmaku on screen, three screen areas and three line
     * counts. Counts use step 1 so they stay whole numbers; areas are continuous fractions.
     */
    private static LimitsBinding buildLimits(Context context, LinearLayoutCompat content) {
        LinearLayoutCompat root = page(context, content);
        MaterialTextView maxLabel = value(context);
        root.addView(header(context, R.string.danmaku_max_on_screen, maxLabel));
        // With step 1, the range 10 to 500 is 490 whole steps. The Slider rejects a range that is
        // not a whole number of steps, so any new bounds must keep that true.
        Slider max = slider(context, root, 10f, 500f, 1f);
        MaterialTextView scrollAreaLabel = value(context);
        root.addView(header(context, R.string.danmaku_scroll_area, scrollAreaLabel));
        // The scroll area stops at 0.1, while the top and bottom areas may go down to 0.
        Slider scrollArea = slider(context, root, 0.1f, 1f, 0f);
        MaterialTextView topAreaLabel = value(context);
        root.addView(header(context, R.string.danmaku_top_area, topAreaLabel));
        Slider topArea = slider(context, root, 0f, 1f, 0f);
        MaterialTextView bottomAreaLabel = value(context);
        root.addView(header(context, R.string.danmaku_bottom_area, bottomAreaLabel));
        Slider bottomArea = slider(context, root, 0f, 1f, 0f);
        MaterialTextView scrollLinesLabel = value(context);
        // The line-count rows are kept for the binding, unlike the area rows.
        LinearLayoutCompat scrollRow = header(context, R.string.danmaku_scroll_lines, scrollLinesLabel);
        root.addView(scrollRow);
        // Scroll lines allow 0 to 20; top and bottom lines allow 0 to 10.
        Slider scrollLines = slider(context, root, 0f, 20f, 1f);
        MaterialTextView topLinesLabel = value(context);
        LinearLayoutCompat topRow = header(context, R.string.danmaku_top_lines, topLinesLabel);
        root.addView(topRow);
        Slider topLines = slider(context, root, 0f, 10f, 1f);
        MaterialTextView bottomLinesLabel = value(context);
        LinearLayoutCompat bottomRow = header(context, R.string.danmaku_bottom_lines, bottomLinesLabel);
        root.addView(bottomRow);
        Slider bottomLines = slider(context, root, 0f, 10f, 1f);
        return new LimitsBinding(root, max, maxLabel, scrollArea, scrollAreaLabel, topArea, topAreaLabel, bottomArea, bottomAreaLabel,
                scrollRow, scrollLines, scrollLinesLabel, topRow, topLines, topLinesLabel, bottomRow, bottomLines, bottomLinesLabel);
    }

    /**
     * Builds the kinds page: one overall show switch wired to Prefs here, then seven per-kind
     * switches left unwired and handed to the binding.
     */
    private static LayoutBinding buildSwitches(Context context, LinearLayoutCompat content) {
        LinearLayoutCompat root = page(context, content);
        // On or off for all danmaku, kept as the display options keep it; applied with the rest.
        MaterialSwitch show = new MaterialSwitch(context);
        show.setChecked(Prefs.getBoolean("danmaku_show", true));
        // The listener is registered after setChecked, so restoring the stored state does not
        // write it back; every later toggle is saved at once.
        show.setOnCheckedChangeListener((button, checked) -> Prefs.put(checked, "danmaku_show"));
        root.addView(header(context, R.string.danmaku_show, show));
        // switches and titles are parallel arrays, so switch i gets title i. titles needs at least
        // as many entries as switches, or the loop throws ArrayIndexOutOfBoundsException.
        MaterialSwitch[] switches = new MaterialSwitch[7];
        int[] titles = {R.string.danmaku_show_scroll, R.string.danmaku_show_top, R.string.danmaku_show_bottom, R.string.danmaku_show_reverse,
                R.string.danmaku_show_positioned, R.string.danmaku_show_subtitle, R.string.danmaku_show_special};
        for (int i = 0; i < switches.length; i++) {
            switches[i] = new MaterialSwitch(context);
            // These switches start unchecked, and nothing here reads or stores them.
            root.addView(header(context, titles[i], switches[i]));
        }
        // The binding receives them in title order: scroll, top, bottom, reverse, positioned,
        // subtitle, special.
        return new LayoutBinding(root, switches[0], switches[1], switches[2], switches[3], switches[4], switches[5], switches[6]);
    }

    /**
     * Attaches the page to content right away with full width and wrapped height (-1 and -2), so
     * pages stack in build order.
     */
    private static LinearLayoutCompat page(Context context, LinearLayoutCompat content) {
        LinearLayoutCompat page = new LinearLayoutCompat(context);
        page.setOrientation(LinearLayoutCompat.VERTICAL);
        content.addView(page, new LinearLayoutCompat.LayoutParams(-1, -2));
        return page;
    }

    /**
     * The row is horizontal and centred vertically; unlike page, it leaves attaching to the
     * caller.
     */
    private static LinearLayoutCompat row(Context context) {
        LinearLayoutCompat row = new LinearLayoutCompat(context);
        row.setOrientation(LinearLayoutCompat.HORIZONTAL);
        row.setGravity(android.view.Gravity.CENTER_VERTICAL);
        return row;
    }

    // A row with the setting's name on the left and its value view on the right.
    private static LinearLayoutCompat header(Context context, int titleRes, View valueView) {
        LinearLayoutCompat row = row(context);
        // Width 0 with weight 1 lets the name take all the space the value view leaves, which
        // pushes the value to the row's right edge.
        row.addView(text(context, titleRes), new LinearLayoutCompat.LayoutParams(0, -2, 1f));
        row.addView(valueView, new LinearLayoutCompat.LayoutParams(-2, -2));
        return row;
    }

    /**
     * Makes a label with its own generated id and 8dp of padding on every side.
     */
    private static MaterialTextView text(Context context, int textRes) {
        MaterialTextView view = new MaterialTextView(context);
        view.setId(View.generateViewId());
        view.setText(textRes);
        // Converts 8dp to pixels, rounded to the nearest pixel: at density 1.33, 10.64 plus 0.5
        // truncates to 11.
        int pad = (int) (8 * view.getResources().getDisplayMetrics().density + 0.5f);
        view.setPadding(pad, pad, pad, pad);
        return view;
    }

    /**
     * Same as text but with no text set, so the label starts empty.
     */
    private static MaterialTextView value(Context context) {
        MaterialTextView view = new MaterialTextView(context);
        view.setId(View.generateViewId());
        int pad = (int) (8 * view.getResources().getDisplayMetrics().density + 0.5f);
        view.setPadding(pad, pad, pad, pad);
        return view;
    }

    /**
     * Makes a focusable, clickable option and appends it to the given row as soon as it is made.
     */
    private static MaterialTextView choice(Context context, LinearLayoutCompat row, int textRes) {
        MaterialTextView view = text(context, textRes);
        view.setFocusable(true);
        view.setClickable(true);
        row.addView(view, new LinearLayoutCompat.LayoutParams(-2, -2));
        return view;
    }

    /**
     * Adds a full-width slider to parent. The bounds are set before the value, and the value
     * starts at from, so it lies within range and on a step. Step 0 makes the slider continuous.
     */
    private static Slider slider(Context context, LinearLayoutCompat parent, float from, float to, float step) {
        Slider slider = new Slider(context);
        slider.setId(View.generateViewId());
        slider.setValueFrom(from);
        slider.setValueTo(to);
        slider.setValue(from);
        slider.setStepSize(step);
        parent.addView(slider, new LinearLayoutCompat.LayoutParams(-1, -2));
        return slider;
    }
}
