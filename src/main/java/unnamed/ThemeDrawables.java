/*
 * Builds drawables in code from a saved theme color and applies them to views. themeColor supplies
 * the color, and getDrawableById turns a known drawable resource id into a state list, layer or
 * gradient drawable built from that color, caching each result by color and id.
 * applyThemeRecursive walks a view tree and finds each background's and foreground's resource id,
 * either from a view tag or by matching it against known resources in findDrawableResId. It then
 * swaps in the themed drawable through setBackgroundAndPadding or setForeground. setViewDrawables
 * and applyControlStyle assign ids directly and write the same tags, so a later tree walk rebuilds
 * those views' drawables after the color changes.
 */
package unnamed;

import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.tornerix.android.tvy.R;

import java.util.HashMap;

public abstract class ThemeDrawables {

    /**
     * Maps a long key (theme color in the high 32 bits, resource id in the low 32) to the
     * ConstantState of a built drawable. Only getDrawableById reads and writes it, and nothing
     * removes entries. After a color change, new keys are used and the entries for earlier colors
     * stay in the map.
     */
    public static final HashMap stateCache = new HashMap<Long, Drawable.ConstantState>();

    /**
     * Reads the "theme_color" preference. Both -1 (the value passed as default) and 0 fall back to
     * 0xFFE50914, so a fully transparent black can never be the theme color.
     */
    public static int themeColor() {
        int resume = Prefs.getInt(-1, "theme_color");
        if (resume != -1 && resume != 0) {
            return resume;
        }
        return 0xFFE50914;
    }

    /**
     * Replaces the top byte with alpha and keeps the RGB bits. For example, withAlpha(0xFFE50914,
     * 0x66) gives 0x66E50914. Alpha should be 0..255; higher bits are shifted out of the int.
     */
    public static int withAlpha(int color, int alpha) {
        return (alpha << 24) | (color & 0x00FFFFFF);
    }

    // ================= 焦点和控制相关常量 =================
    private static final float STROKE_WIDTH_THICK = 3.5f;         // 厚线宽，如选集
    /**
     * Values passed to createStrokeDrawable are cast to int dp before conversion, so 1.5f is drawn
     * as 1dp and STROKE_WIDTH_THICK (3.5f) as 3dp.
     */
    private static final float STROKE_WIDTH_THIN = 1.5f;           // 细线宽，如列表项
    private static final float STROKE_WIDTH_INDICATOR = 1.0f;      // 指示器细线宽，如剧集线
    private static final float CORNER_RADIUS_SMALL = 4.0f;         // 基础小圆角
    private static final float CORNER_RADIUS_MEDIUM = 6.0f;        // 中圆角（如 TMDB 按键）
    private static final float CORNER_RADIUS_LARGE = 8.0f;         // 大圆角（如海报框）
    /**
     * A radius far larger than any view makes GradientDrawable clamp the corners to half the
     * height, which yields a pill shape.
     */
    private static final float CORNER_RADIUS_ROUND = 999f;         // 胶囊形（搜索框）
    private static final float CORNER_RADIUS_ROUND_BTN = 28.0f;    // 圆钮
    private static final int ALPHA_FILL = 0x33;                    // 填充透明度（约 0.2）
    private static final int ALPHA_STROKE = 0x66;                  // 描边透明度（约 0.4）
    private static final int ALPHA_BORDER = 0x4D;                  // 边框透明度（约 0.3）
    private static final int NEUTRAL_DARK_FILL = 0x33000000;       // 暗色填充 约 0.2
    private static final int NEUTRAL_DARK_LIGHT = 0x1A000000;      // 极轻 约 0.1

    /** 主题次色：theme_color 饱和度降低，亮度提高 */
    public static int getAccentDarkColor() {
        // Works in HSV on the current theme color. Brightness becomes V*1.5+0.2 capped at 1, and
        // saturation is halved. For example, S=0.8, V=0.6 gives S=0.4, V=1.0. Despite the name,
        // the result is lighter than the base.
        int base = themeColor();
        float[] hsv = new float[3];
        Color.colorToHSV(base, hsv);
        hsv[2] = Math.min(1f, hsv[2] * 1.5f + 0.2f);
        hsv[1] = Math.min(1f, hsv[1] * 0.5f);
        return Color.HSVToColor(hsv);
    }

    /** 递归地把主题色应用到 View 的背景和前景 */
    public static void applyThemeRecursive(View view) {
        // Tag keys used here: -1297432918 stores the background resource id, -1297432919 stores
        // the foreground id, and -1297432920 stores the ConstantState of a drawable already found
        // not to be a themed resource. Backgrounds and foregrounds share that last key, so
        // recording one replaces the other's record.
        if (view == null) return;

        if (view instanceof EditText) {
            // Cursor styling happens on every pass, whether or not the EditText has a themed
            // background.
            setCursorDrawable((EditText) view);
        }

        // 1. 处理背景
        Integer bgResId = (Integer) view.getTag(-1297432918);
        // A tagged id is rebuilt each pass instead of compared. The themed drawable no longer
        // shares a ConstantState with the resource, so matching it again would fail; the tag is
        // the only way back to the id.
        if (bgResId != null) {
            // 如果记录过背景 ID，直接复用并应用主题着色
            setBackgroundAndPadding(bgResId, view);
        } else if (view.getBackground() != null) {
            // 没有记录 tag 的布局：按背景反查资源 ID
            Drawable bg = view.getBackground();
            
            // 之前已判定过的同一背景不再重复判定
            Object savedConstantState = view.getTag(-1297432920);
            // Skips the resource scan when the background is the same drawable state already
            // rejected, because findDrawableResId loads every known resource on each call.
            if (savedConstantState instanceof Drawable.ConstantState && 
                ((Drawable.ConstantState) savedConstantState).equals(bg.getConstantState())) {
                // 已经处理过且背景未改变，跳过
            } else {
                // findDrawableResId may return Integer.MIN_VALUE for the default-color
                // ColorDrawable. That value is non-zero, so it is tagged and later built as a
                // solid theme-color fill.
                int resId = findDrawableResId(view, bg);
                if (resId != 0) {
                    setBackgroundAndPadding(resId, view);
                    view.setTag(-1297432918, resId);
                } else {
                    // 不是主题资源：记录下来，下次跳过
                    view.setTag(-1297432920, bg.getConstantState());
                }
            }
        }

        // 2. 处理前景
        Integer fgResId = (Integer) view.getTag(-1297432919);
        // Unlike the background path, padding is never touched for foregrounds.
        if (fgResId != null) {
            Drawable d = getDrawableById(fgResId);
            if (d != null) view.setForeground(d);
        } else if (view.getForeground() != null) {
            Drawable fg = view.getForeground();
            // This reads the same tag the background step may have just written. A foreground is
            // skipped only if its state equals whatever was recorded last.
            Object savedConstantState = view.getTag(-1297432920);
            if (savedConstantState instanceof Drawable.ConstantState && 
                ((Drawable.ConstantState) savedConstantState).equals(fg.getConstantState())) {
                // 已经处理过且前景未改变，跳过
            } else {
                int resId = findDrawableResId(view, fg);
                if (resId != 0) {
                    Drawable d = getDrawableById(resId);
                    if (d != null) view.setForeground(d);
                    view.setTag(-1297432919, resId);
                } else {
                    // Overwrites any background ConstantState stored under this key during the
                    // same pass.
                    view.setTag(-1297432920, fg.getConstantState());
                }
            }
        }

        // Children are processed depth-first after the parent's own drawables, so the whole
        // subtree is themed in one call.
        if (view instanceof ViewGroup) {
            ViewGroup vg = (ViewGroup) view;
            for (int i = 0; i < vg.getChildCount(); i++) {
                applyThemeRecursive(vg.getChildAt(i));
            }
        }
    }


    /**
     * An id of 0 means "leave unchanged" for either slot. The tag is stored even when
     * getDrawableById returns null, so applyThemeRecursive will keep retrying that id instead of
     * scanning.
     */
    public static void setViewDrawables(View view, int bgResId, int fgResId) {
        if (view == null) return;
        if (bgResId != 0) {
            setBackgroundAndPadding(bgResId, view);
            view.setTag(-1297432918, bgResId);
        }
        if (fgResId != 0) {
            Drawable d = getDrawableById(fgResId);
            if (d != null) view.setForeground(d);
            view.setTag(-1297432919, fgResId);
        }
    }

    /**
     * Only leaf views receive a drawable; ViewGroups just recurse, so a container's own background
     * is left as is. Views with the next or prev ids get the circular selector, and all other
     * leaves get the rounded one.
     */
    public static void applyControlStyle(View root) {
        if (root instanceof ViewGroup) {
            ViewGroup vg = (ViewGroup) root;
            for (int i = 0; i < vg.getChildCount(); i++) {
                applyControlStyle(vg.getChildAt(i));
            }
        } else {
            // A null root falls into this branch, because instanceof is false for null.
            int resId = (root.getId() == R.id.next || root.getId() == R.id.prev)
                    ? R.drawable.selector_control_circle
                    : R.drawable.selector_control;
            setViewDrawables(root, resId, 0);
        }
    }

    /**
     * Sets or clears a diagonal linear gradient shader on the TextView's paint. The invalidate is
     * needed because changing the Paint alone does not trigger a redraw.
     */
    public static void setTextGradient(TextView tv, boolean enabled) {
        if (tv == null) return;
        if (!enabled) {
            tv.getPaint().setShader(null);
            tv.invalidate();
            return;
        }
        CharSequence text = tv.getText();
        // Width and height are measured at call time. If called before layout, getWidth is 0 and
        // the text width is used instead. Calling again after the text or size changes rescales
        // the gradient.
        float textWidth = text == null ? 0 : tv.getPaint().measureText(text.toString());
        // Takes the narrower of the view and its text, with a floor of 1px, so the gradient spans
        // the visible text. For example, text measuring 120px in a 300px view gives w=120. Empty
        // text gives w=1.
        int w = (int) (tv.getWidth() > 0 ? Math.min(tv.getWidth(), Math.max(textWidth, 1)) : Math.max(textWidth, 1));
        if (w <= 0) w = (int) tv.getTextSize() * 4;
        // Without a measured height, 1.4 times the text size is used. For example, a 40px text
        // size gives h=56.
        int h = tv.getHeight() > 0 ? tv.getHeight() : (int) (tv.getTextSize() * 1.4f);
        int startColor = themeColor();
        int endColor = blendColors(getAccentDarkColor(), 0xFFFFFFFF, 0.1f); // 主题次色混合 10% 白色
        // The gradient goes from the theme color at 0 to the blended accent at 0.6. CLAMP holds
        // the end color for the remaining 40% and past the rectangle.
        tv.getPaint().setShader(new LinearGradient(
                0, 0, w, h,
                new int[]{startColor, endColor},
                new float[]{0f, 0.6f},
                Shader.TileMode.CLAMP));
        tv.invalidate();
    }

    /** 混合两种颜色：t=0 为 from，t=1 为 to */
    public static int blendColors(int from, int to, float t) {
        // Each channel, including alpha, is interpolated separately and truncated by the int cast.
        // For example, blending black into white at t=0.1 gives 0.1*255=25.5, so 25 per RGB
        // channel. t is not clamped.
        float inverse = 1f - t;
        int r = (int) (inverse * Color.red(from) + t * Color.red(to));
        int g = (int) (inverse * Color.green(from) + t * Color.green(to));
        int b = (int) (inverse * Color.blue(from) + t * Color.blue(to));
        int alpha = (int) (inverse * Color.alpha(from) + t * Color.alpha(to));
        return Color.argb(alpha, r, g, b);
    }

    private static final int NEUTRAL_WHITE = 0xFFFFFFFF;

    /**
     * Two layers: a 1dp theme-colored stroke at 0x66 alpha, then a faint dark fill inset 1dp per
     * side, so the fill sits inside the outline instead of under it.
     */
    public static LayerDrawable createIndicatorDrawable() {
        LayerDrawable ld = new LayerDrawable(new Drawable[]{
                createStrokeDrawable(CORNER_RADIUS_SMALL, STROKE_WIDTH_INDICATOR, withAlpha(themeColor(), 0x66), NO_FILL),
                createSolidDrawable(CORNER_RADIUS_SMALL, NEUTRAL_DARK_LIGHT),
        });
        setLayerInsets(ld, 1, 1, 1, 1, 1);
        return ld;
    }

    public static GradientDrawable createCursorDrawable() {
        GradientDrawable d = new GradientDrawable();
        d.setShape(GradientDrawable.RECTANGLE);
        // Width is 2dp. An intrinsic height of -1 means no fixed height, so the TextView sizes the
        // cursor to the line.
        d.setSize(DisplayUtil.dp2px((int) 2), -1);
        d.setColor(themeColor());
        return d;
    }

    public static GradientDrawable createGradientDrawable(int startColor, int endColor, float cornerRadius) {
        GradientDrawable gd = new GradientDrawable(GradientDrawable.Orientation.TL_BR, new int[]{startColor, endColor});
        // The radius is truncated to whole dp before conversion, so 2.5f would become 2dp.
        gd.setCornerRadius(DisplayUtil.dp2px((int) cornerRadius));
        return gd;
    }

    /**
     * Insets are in dp and converted per side. The index refers to the layer order passed to the
     * LayerDrawable constructor.
     */
    public static void setLayerInsets(LayerDrawable ld, int index, int left, int top, int right, int bottom) {
        ld.setLayerInset(index, DisplayUtil.dp2px(left), DisplayUtil.dp2px(top), DisplayUtil.dp2px(right), DisplayUtil.dp2px(bottom));
    }

    // 生成渐变
    public static GradientDrawable createRoundDrawable(boolean addStroke) {
        // The oval uses a top-left to bottom-right gradient from the theme color to its lighter
        // accent. The optional 2dp white stroke is used for the focused home-logo shape.
        GradientDrawable gd = new GradientDrawable(GradientDrawable.Orientation.TL_BR, new int[]{themeColor(), getAccentDarkColor()});
        gd.setShape(GradientDrawable.OVAL);
        if (addStroke) {
            gd.setStroke(DisplayUtil.dp2px((int) 2), NEUTRAL_WHITE);
        }
        return gd;
    }

    public static GradientDrawable createStrokedRoundDrawable() {
        GradientDrawable gd = new GradientDrawable(GradientDrawable.Orientation.TL_BR, new int[]{themeColor(), getAccentDarkColor()});
        gd.setShape(GradientDrawable.OVAL);
        // Same oval gradient as createRoundDrawable, but with a 2dp theme-colored ring at 0x4D
        // alpha instead of white.
        gd.setStroke(DisplayUtil.dp2px((int) 2), withAlpha(themeColor(), 0x4D));
        return gd;
    }

    public static GradientDrawable createFocusDrawable() {
        return createGradientDrawable(themeColor(), getAccentDarkColor(), CORNER_RADIUS_SMALL);
    }

    /**
     * Sentinel meaning "no fill". As a color it would be 0x80000000 (half-transparent black), so
     * that exact color cannot be requested as a fill.
     */
    private static final int NO_FILL = Integer.MIN_VALUE;
    public static GradientDrawable createStrokeDrawable(float radiusDp, float strokeDp, int strokeColor, int fillColor) {
        GradientDrawable gd = new GradientDrawable();
        // Radius and stroke width are cast to int dp first. For example, 1.2f becomes 1dp and 0.5f
        // becomes 0, so selector_keyboard's normal border passes 0 to dp2px.
        gd.setCornerRadius(DisplayUtil.dp2px((int) radiusDp));
        // When no fill is set, the GradientDrawable interior stays unpainted and only the outline
        // shows.
        if (fillColor != NO_FILL) gd.setColor(fillColor);
        gd.setStroke(DisplayUtil.dp2px((int) strokeDp), strokeColor);
        return gd;
    }


    public static GradientDrawable createSolidDrawable(float radiusDp, int color) {
        GradientDrawable gd = new GradientDrawable();
        gd.setColor(color);
        gd.setCornerRadius(DisplayUtil.dp2px((int) radiusDp));
        return gd;
    }

    /** 通过当前 View 的资源上下文，逆向解析该 drawable 的 <drawable> id。
     * 注意：颜色 int 被篡改后无法通过此方法逆向找回 id。
     */
    public static int findDrawableResId(View view, Drawable toCompare) {
        // Returns 0 for "not a themed resource". Callers treat any non-zero result as an id to
        // pass to getDrawableById.
        if (toCompare == null) return 0;

        // ColorDrawable：只有默认主题色映射为纯色主题块
        if (toCompare instanceof ColorDrawable) {
            int c = ((ColorDrawable) toCompare).getColor();
            // Only the exact default theme color matches, so a ColorDrawable already painted in
            // another theme color is not recognized. Integer.MIN_VALUE is the matching branch key
            // in getDrawableById.
            if (c == 0xFFE50914) {
                return Integer.MIN_VALUE;
            }
            return 0; // 其他颜色不处理
        }

        // 逐个比较已知 drawable 资源的 ConstantState
        int[] knownDrawables = {
                R.drawable.selector_item_round, R.drawable.selector_item_round_delete,
                R.drawable.selector_segment_round, R.drawable.selector_danmaku_tab,
                R.drawable.selector_home_logo, R.drawable.selector_home_logo_source,
                R.drawable.artwork, R.drawable.shape_home_logo,
                R.drawable.shape_home_logo_focused, R.drawable.shape_vod_focused,
                R.drawable.selector_vod, R.drawable.selector_vod_poster, R.drawable.shape_red_bar,
                R.drawable.shape_poster_label, R.drawable.shape_tmdb_badge,
                R.drawable.shape_detail_item_focused, R.drawable.shape_detail_play_normal,
                R.drawable.shape_detail_play_focused, R.drawable.shape_flag_line_focused,
                R.drawable.shape_episode_focused, R.drawable.shape_tmdb_key_focused,
                R.drawable.shape_tmdb_input_focused, R.drawable.selector_func_v2_indicator,
                R.drawable.selector_episode, R.drawable.selector_flag_line,
                R.drawable.selector_segment_line, R.drawable.selector_detail_item,
                R.drawable.selector_detail_play, R.drawable.selector_control,
                R.drawable.selector_control_circle, R.drawable.selector_tmdb_key,
                R.drawable.selector_tmdb_search, R.drawable.selector_tmdb_input,
                R.drawable.selector_search_danmaku, R.drawable.selector_keyboard,
                R.drawable.selector_vod_oval, R.drawable.selector_item,
                R.drawable.selector_setting, R.drawable.shape_flag_line_activated, R.drawable.shape_segment_line_red,
                R.drawable.shape_season_tag, R.drawable.shape_danmaku_badge, R.drawable.shape_config_name
        };
        // Loads each candidate and compares ConstantState, which only matches drawables loaded
        // from the same resource and not mutated since. The first match wins. Ids that
        // getDrawableById can build but that are absent from this list (for example
        // selector_item_round_resume or selector_video) are only themed when set through
        // setViewDrawables.
        for (int id : knownDrawables) {
            try {
                Drawable d = ColorResolver.getDrawable(id, view.getContext());
                if (d != null && d.getConstantState() != null &&
                        d.getConstantState().equals(toCompare.getConstantState())) {
                    return id;
                }
            } catch (Throwable ignored) {}
        }

        // No match means the view's drawable is not recognized; applyThemeRecursive then records
        // its state so the scan is not repeated.
        return 0;
    }

    public static void setBackgroundAndPadding(int resId, View view) {
        // If the id cannot be built, the view is left completely untouched, including its padding.
        Drawable d = getDrawableById(resId);
        if (d == null) return;
        // Padding is read before setBackground, because setting a background can replace the
        // view's padding with the drawable's own padding.
        int l = view.getPaddingLeft();
        int t = view.getPaddingTop();
        int r = view.getPaddingRight();
        int b = view.getPaddingBottom();
        view.setBackground(d);

        // Pill-shaped segment buttons get fixed 10dp horizontal padding and no vertical padding.
        if (resId == R.drawable.selector_segment_round) {
            view.setPadding(
                    DisplayUtil.dp2px((int) 10),
                    0,
                    DisplayUtil.dp2px((int) 10),
                    0
            );
        } else if (resId == R.drawable.selector_item_round_delete || resId == R.drawable.selector_item_round ||
                resId == R.drawable.selector_item_round_filter || resId == R.drawable.selector_danmaku_tab) {
            view.setPadding(
                    DisplayUtil.dp2px((int) 10),
                    t,
                    DisplayUtil.dp2px((int) 10),
                    b
            );
        } else if (resId == R.drawable.selector_item_round_resume) {
            // The resume pill uses asymmetric padding: 6dp left and 14dp right.
            view.setPadding(
                    DisplayUtil.dp2px((int) 6),
                    t,
                    DisplayUtil.dp2px((int) 14),
                    b
            );
        } else if (resId == R.drawable.selector_item || resId == R.drawable.selector_setting || resId == 1230259780) {
            // List and setting rows, plus id 1230259780, get fixed 12dp horizontal and 8dp
            // vertical padding.
            view.setPadding(
                    DisplayUtil.dp2px((int) 12),
                    DisplayUtil.dp2px((int) 8),
                    DisplayUtil.dp2px((int) 12),
                    DisplayUtil.dp2px((int) 8)
            );
        } else {
            // Every other id restores the padding saved above, so swapping the background does not
            // shift the content.
            view.setPadding(l, t, r, b);
        }
    }

    public static void setCursorDrawable(EditText editText) {
        if (editText == null) return;
        // setTextCursorDrawable exists only from API 29. Older versions instead post a
        // RunnableTask to the view's message queue, so it runs later on the UI thread.
        if (Build.VERSION.SDK_INT >= 29) {
            editText.setTextCursorDrawable(createCursorDrawable());
        } else {
            editText.post(new RunnableTask(editText, 13));
        }
    }

    public static LayerDrawable createTmdbKeyDrawable() {
        // The 2dp border layer has an 8dp radius. The gradient fill is inset 2dp and uses a 6dp
        // radius, so its corners sit inside the border's rounded corners.
        LayerDrawable ld = new LayerDrawable(new Drawable[]{
                createStrokeDrawable(CORNER_RADIUS_LARGE, 2.0f, withAlpha(themeColor(), ALPHA_BORDER), NO_FILL), // Border (2dp)
                createGradientDrawable(themeColor(), getAccentDarkColor(), CORNER_RADIUS_MEDIUM)  // Gradient fill
        });
        setLayerInsets(ld, 1, 2, 2, 2, 2);
        return ld;
    }
    public static LayerDrawable createVodFocusDrawable() {
        // Two outline-only layers: a 2dp stroke at 0x4D alpha (2.5f truncated), then a 1dp full
        // theme-colored stroke (1.2f truncated) inset 1dp.
        LayerDrawable ld = new LayerDrawable(new Drawable[]{
            createStrokeDrawable(CORNER_RADIUS_LARGE, 2.5f, withAlpha(themeColor(), ALPHA_BORDER), NO_FILL),
            createStrokeDrawable(CORNER_RADIUS_LARGE, 1.2f, themeColor(), NO_FILL)
        });
        ld.setLayerInset(1, DisplayUtil.dp2px(1), DisplayUtil.dp2px(1), DisplayUtil.dp2px(1), DisplayUtil.dp2px(1));
        return ld;
    }
    /** 根据资源 ID 生成已应用主题色的 Drawable（按主题色缓存） */
    public static Drawable getDrawableById(int resId) {
        // The key packs the color into the high 32 bits and the id into the low 32. Masking the id
        // stops negative ids such as Integer.MIN_VALUE from sign-extending over the color. For
        // example, color 0xFFE50914 and id 0x7F080001 give 0xFFE509147F080001.
        long key = ((long) themeColor() << 32) | (resId & 0xFFFFFFFFL);
        Drawable.ConstantState cached = (Drawable.ConstantState) stateCache.get(key);
        if (cached != null) {
            // Cache hits return a new, mutated instance, so changes to one view's drawable do not
            // reach other views sharing the state.
            return cached.newDrawable().mutate();
        }

        Drawable d = null;
        if (resId == R.drawable.selector_item_round || resId == R.drawable.selector_segment_round) {
            GradientDrawable normal = createStrokeDrawable(CORNER_RADIUS_ROUND_BTN, 2.0f, withAlpha(themeColor(), ALPHA_BORDER), NO_FILL);
            LayerDrawable focus = new LayerDrawable(new Drawable[]{
                    normal,
                    createGradientDrawable(themeColor(), getAccentDarkColor(), CORNER_RADIUS_ROUND_BTN)
            });
            setLayerInsets(focus, 1, 1, 1, 1, 1);
            LayerDrawable active = new LayerDrawable(new Drawable[]{
                    createStrokeDrawable(CORNER_RADIUS_ROUND_BTN, 2.0f, withAlpha(themeColor(), ALPHA_STROKE), NO_FILL),
                    createSolidDrawable(CORNER_RADIUS_ROUND_BTN, 0x66000000)
            });
            setLayerInsets(active, 1, 1, 1, 1, 1);
            GradientDrawable common = createSolidDrawable(CORNER_RADIUS_ROUND_BTN, NEUTRAL_DARK_FILL);
            StateListDrawable s = new StateListDrawable();
            // StateListDrawable picks the first state set that matches. Focused therefore wins
            // over selected, and the empty set must stay last as the fallback.
            s.addState(new int[]{android.R.attr.state_focused}, focus);
            s.addState(new int[]{android.R.attr.state_selected}, active);
            s.addState(new int[]{}, common);
            d = s;
        } else if (resId == R.drawable.selector_item_round_resume) {
            GradientDrawable normal = createStrokeDrawable(CORNER_RADIUS_ROUND_BTN, 2.0f, withAlpha(themeColor(), ALPHA_BORDER), NO_FILL);
            LayerDrawable focus = new LayerDrawable(new Drawable[]{
                    normal,
                        createGradientDrawable(themeColor(), getAccentDarkColor(), CORNER_RADIUS_ROUND_BTN)
            });
            setLayerInsets(focus, 1, 1, 1, 1, 1);
            LayerDrawable active = new LayerDrawable(new Drawable[]{
                    createStrokeDrawable(CORNER_RADIUS_ROUND_BTN, 2.0f, withAlpha(themeColor(), ALPHA_STROKE), NO_FILL),
                    createSolidDrawable(CORNER_RADIUS_ROUND_BTN, 0x66000000)
            });
            setLayerInsets(active, 1, 1, 1, 1, 1);
            // Same layout as the branch above except the idle fill, which is a light 0x33FFFFFF
            // instead of dark.
            GradientDrawable common = createSolidDrawable(CORNER_RADIUS_ROUND_BTN, 0x33FFFFFF);
            StateListDrawable s = new StateListDrawable();
            s.addState(new int[]{android.R.attr.state_focused}, focus);
            s.addState(new int[]{android.R.attr.state_selected}, active);
            s.addState(new int[]{}, common);
            d = s;
        } else if (resId == R.drawable.selector_item_round_filter) {
            GradientDrawable normal = createStrokeDrawable(CORNER_RADIUS_ROUND_BTN, 2.0f, withAlpha(themeColor(), ALPHA_BORDER), NO_FILL);
            LayerDrawable focus = new LayerDrawable(new Drawable[]{
                    normal,
                        createGradientDrawable(themeColor(), getAccentDarkColor(), CORNER_RADIUS_ROUND_BTN)
            });
            setLayerInsets(focus, 1, 1, 1, 1, 1);
            LayerDrawable active = new LayerDrawable(new Drawable[]{
                    createStrokeDrawable(CORNER_RADIUS_ROUND_BTN, 2.0f, withAlpha(themeColor(), ALPHA_STROKE), NO_FILL),
                    createSolidDrawable(CORNER_RADIUS_ROUND_BTN, 0x66000000)
            });
            setLayerInsets(active, 1, 1, 1, 1, 1);
            // Same as above with a fainter 0x1AFFFFFF idle fill.
            GradientDrawable common = createSolidDrawable(CORNER_RADIUS_ROUND_BTN, 0x1AFFFFFF);
            StateListDrawable s = new StateListDrawable();
            s.addState(new int[]{android.R.attr.state_focused}, focus);
            s.addState(new int[]{android.R.attr.state_selected}, active);
            s.addState(new int[]{}, common);
            d = s;
        } else if (resId == R.drawable.selector_danmaku_tab) {
            GradientDrawable normal = createStrokeDrawable(CORNER_RADIUS_ROUND_BTN, 2.0f, withAlpha(themeColor(), ALPHA_BORDER), NO_FILL);
            LayerDrawable focus = new LayerDrawable(new Drawable[]{
                    normal,
                        createGradientDrawable(themeColor(), getAccentDarkColor(), CORNER_RADIUS_ROUND_BTN)
            });
            setLayerInsets(focus, 1, 1, 1, 1, 1);
            // Here the fill is the bottom layer and the 1dp stroke is inset on top, which is the
            // reverse of the other rounded selectors.
            LayerDrawable active = new LayerDrawable(new Drawable[]{
                    createSolidDrawable(CORNER_RADIUS_ROUND_BTN, NEUTRAL_DARK_LIGHT),
                    createStrokeDrawable(CORNER_RADIUS_ROUND_BTN, 1, withAlpha(themeColor(), ALPHA_STROKE), NO_FILL)
            });
            setLayerInsets(active, 1, 1, 1, 1, 1);
            GradientDrawable common = createSolidDrawable(CORNER_RADIUS_ROUND_BTN, 0x1AFFFFFF);
            StateListDrawable s = new StateListDrawable();
            s.addState(new int[]{android.R.attr.state_focused}, focus);
            s.addState(new int[]{android.R.attr.state_selected}, active);
            s.addState(new int[]{}, common);
            d = s;
        } else if (resId == R.drawable.selector_item_round_delete) {
            // This selector has no selected state: focus adds a theme stroke inset 1dp over the
            // same dark fill used when idle.
            LayerDrawable focus = new LayerDrawable(new Drawable[]{
                    createSolidDrawable(CORNER_RADIUS_ROUND_BTN, 0x66000000),
                    createStrokeDrawable(CORNER_RADIUS_ROUND_BTN, 2.0f, withAlpha(themeColor(), ALPHA_STROKE), NO_FILL)
            });
            setLayerInsets(focus, 1, 1, 1, 1, 1);
            GradientDrawable normal = createSolidDrawable(CORNER_RADIUS_ROUND_BTN, 0x66000000);
            StateListDrawable s = new StateListDrawable();
            s.addState(new int[]{android.R.attr.state_focused}, focus);
            s.addState(new int[]{}, normal);
            d = s;
        } else if (resId == R.drawable.selector_home_logo) {
            StateListDrawable s = new StateListDrawable();
            GradientDrawable g = new GradientDrawable(GradientDrawable.Orientation.TL_BR, new int[]{themeColor(), getAccentDarkColor()});
            g.setShape(GradientDrawable.OVAL);
            g.setStroke(DisplayUtil.dp2px((int) 2), NEUTRAL_WHITE);
            // Uneven insets (2, 3, 2, 1 dp) leave more room above the oval than below it.
            InsetDrawable id = new InsetDrawable(g, DisplayUtil.dp2px((int) 2), DisplayUtil.dp2px((int) 3), DisplayUtil.dp2px((int) 2), DisplayUtil.dp2px((int) 1));
            s.addState(new int[]{android.R.attr.state_focused}, id);
            s.addState(new int[]{}, new ColorDrawable(0));
            d = s;
        } else if (resId == R.drawable.selector_home_logo_source) {
            StateListDrawable s = new StateListDrawable();
            GradientDrawable g = new GradientDrawable(GradientDrawable.Orientation.TL_BR, new int[]{themeColor(), getAccentDarkColor()});
            g.setShape(GradientDrawable.OVAL);
            s.addState(new int[]{android.R.attr.state_focused}, g);
            GradientDrawable normalLogo = new GradientDrawable();
            normalLogo.setShape(GradientDrawable.OVAL);
            normalLogo.setColor(0x1AFFFFFF);
            s.addState(new int[]{}, normalLogo);
            d = s;
        } else if (resId == R.drawable.shape_home_logo) {
            d = createRoundDrawable(false);
        } else if (resId == R.drawable.shape_home_logo_focused) {
            d = createRoundDrawable(true);
        } else if (resId == R.drawable.shape_vod_focused) {
            d = createVodFocusDrawable();
        } else if (resId == R.drawable.selector_vod) {
            StateListDrawable s = new StateListDrawable();
            // Focused and selected each get their own instance, because a drawable can only belong
            // to one state entry's callback chain.
            s.addState(new int[]{android.R.attr.state_focused}, createVodFocusDrawable());
            s.addState(new int[]{android.R.attr.state_selected}, createVodFocusDrawable());
            s.addState(new int[]{}, new ColorDrawable(0));
            d = s;
        } else if (resId == R.drawable.selector_vod_poster) {
            StateListDrawable s = new StateListDrawable();
            s.addState(new int[]{android.R.attr.state_focused}, createVodFocusDrawable());
            s.addState(new int[]{}, createSolidDrawable(8, NEUTRAL_DARK_FILL));
            d = s;
        } else if (resId == R.drawable.shape_red_bar || resId == R.drawable.shape_poster_label) {
            d = createSolidDrawable(2, themeColor());
        } else if (resId == R.drawable.shape_tmdb_badge) {
            d = createSolidDrawable(4, themeColor());
        } else if (resId == R.drawable.shape_detail_item_focused || resId == R.drawable.shape_detail_play_normal || resId == R.drawable.shape_detail_play_focused ||
        resId == R.drawable.shape_flag_line_focused) {
            d = createFocusDrawable();
        } else if (resId == R.drawable.shape_episode_focused) {
            GradientDrawable fill = createGradientDrawable(themeColor(), getAccentDarkColor(), CORNER_RADIUS_SMALL);
            // A stroke width of 0dp is converted through dp2px.
            fill.setStroke(DisplayUtil.dp2px((int) 0), 0xB3FFFFFF);
            LayerDrawable ld = new LayerDrawable(new Drawable[]{
                    createStrokeDrawable(CORNER_RADIUS_SMALL, STROKE_WIDTH_THICK, 0x26FFFFFF, NO_FILL), // 外圈描边
                    createStrokeDrawable(CORNER_RADIUS_SMALL, 2.0f, 0x66FFFFFF, NO_FILL),               // 内圈描边
                    fill                                                            // 渐变填充
            });
            // Layer 1 is inset 1dp and layer 2 is inset 2dp, so the outer faint ring, the inner
            // ring and the gradient fill nest inside each other.
            setLayerInsets(ld, 1, 1, 1, 1, 1);
            setLayerInsets(ld, 2, 2, 2, 2, 2);
            d = ld;
        } else if (resId == R.drawable.shape_tmdb_key_focused) {
            d = createTmdbKeyDrawable();
        } else if (resId == R.drawable.shape_tmdb_search_focused) {
            d = createStrokedRoundDrawable();
        } else if (resId == R.drawable.shape_tmdb_input_focused) {
            d = createStrokeDrawable(CORNER_RADIUS_ROUND, 1.2f, themeColor(), 0x14FFFFFF);
        } else if (resId == R.drawable.selector_func_v2_indicator) {
            StateListDrawable s = new StateListDrawable();
            s.addState(new int[]{android.R.attr.state_focused}, createSolidDrawable(0, themeColor()));
            s.addState(new int[]{}, new ColorDrawable(0));
            d = s;
        } else if (resId == R.drawable.selector_episode) {
            StateListDrawable s = new StateListDrawable();
            s.addState(new int[]{android.R.attr.state_focused}, createFocusDrawable());
            s.addState(new int[]{android.R.attr.state_selected}, createIndicatorDrawable());
            s.addState(new int[]{}, createSolidDrawable(4, 0x1AFFFFFF));
            d = s;
        } else if (resId == R.drawable.selector_detail_item) {
            StateListDrawable s = new StateListDrawable();
            s.addState(new int[]{android.R.attr.state_focused}, createFocusDrawable());
            s.addState(new int[]{android.R.attr.state_selected}, createSolidDrawable(4, 0x1AFFFFFF));
            s.addState(new int[]{}, createSolidDrawable(4, 0x1AFFFFFF));
            d = s;
        } else if (resId == R.drawable.selector_detail_play) {
            StateListDrawable s = new StateListDrawable();
            s.addState(new int[]{android.R.attr.state_focused}, createFocusDrawable());
            s.addState(new int[]{}, createSolidDrawable(4, 0x1AFFFFFF));
            d = s;
        } else if (resId == R.drawable.selector_control) {
            StateListDrawable s = new StateListDrawable();
            // The radius is fixed at 30dp; the focus shape is a rounded rectangle with the lighter
            // blended accent as its end color.
            GradientDrawable closeG = createGradientDrawable(themeColor(), blendColors(getAccentDarkColor(), 0xFFFFFFFF, 0.1f), 30f);
            closeG.setShape(GradientDrawable.RECTANGLE);
            s.addState(new int[]{android.R.attr.state_focused}, closeG);
            s.addState(new int[]{android.R.attr.state_selected}, createSolidDrawable(38, 0x1AFFFFFF));
            s.addState(new int[]{}, new ColorDrawable(0));
            d = s;
        } else if (resId == R.drawable.selector_control_circle) {
            StateListDrawable s = new StateListDrawable();
            GradientDrawable g = createGradientDrawable(themeColor(), blendColors(getAccentDarkColor(), 0xFFFFFFFF, 0.1f), 30f);
            g.setShape(GradientDrawable.OVAL);
            LayerDrawable fill = new LayerDrawable(new Drawable[]{g});
            // The focused oval is a fixed 30x30dp circle centered in the view, regardless of the
            // view's size.
            fill.setLayerSize(0, DisplayUtil.dp2px(30), DisplayUtil.dp2px(30));
            fill.setLayerGravity(0, Gravity.CENTER);
            s.addState(new int[]{android.R.attr.state_focused}, fill);
            s.addState(new int[]{android.R.attr.state_selected}, createSolidDrawable(38, 0x1AFFFFFF));
            s.addState(new int[]{}, new ColorDrawable(0));
            d = s;
        } else if (resId == R.drawable.selector_flag_line) {
            StateListDrawable s = new StateListDrawable();
            s.addState(new int[]{android.R.attr.state_focused}, createFocusDrawable());
            s.addState(new int[]{android.R.attr.state_selected}, createIndicatorDrawable());
            s.addState(new int[]{}, createSolidDrawable(4, 0x1AFFFFFF));
            d = s;
        } else if (resId == R.drawable.selector_segment_line) {
            StateListDrawable s = new StateListDrawable();
            // Selected is listed before focused here, unlike the other selectors, although both
            // states use the same fill.
            s.addState(new int[]{android.R.attr.state_selected}, createSolidDrawable(0, themeColor()));
            s.addState(new int[]{android.R.attr.state_focused}, createSolidDrawable(0, themeColor()));
            s.addState(new int[]{}, new ColorDrawable(0));
            d = s;
        } else if (resId == R.drawable.selector_tmdb_key) {
            StateListDrawable s = new StateListDrawable();
            s.addState(new int[]{android.R.attr.state_focused}, createTmdbKeyDrawable());
            s.addState(new int[]{}, createSolidDrawable(CORNER_RADIUS_MEDIUM, NEUTRAL_DARK_FILL));
            d = s;
        } else if (resId == R.drawable.selector_tmdb_search) {
            StateListDrawable s = new StateListDrawable();
            s.addState(new int[]{android.R.attr.state_focused}, createStrokedRoundDrawable());
            s.addState(new int[]{}, createSolidDrawable(CORNER_RADIUS_ROUND, NEUTRAL_DARK_FILL));
            d = s;
        } else if (resId == R.drawable.selector_search_danmaku) {
            StateListDrawable s = new StateListDrawable();
            s.addState(new int[]{android.R.attr.state_focused}, createRoundDrawable(false));
            s.addState(new int[]{}, createSolidDrawable(CORNER_RADIUS_ROUND, NEUTRAL_DARK_FILL));
            d = s;
        } else if (resId == R.drawable.selector_tmdb_input) {
            StateListDrawable s = new StateListDrawable();
            // The focused and idle states share the faint 0x14FFFFFF fill; only the outline
            // changes, from a 1dp faint white stroke to a theme-colored one.
            s.addState(new int[]{android.R.attr.state_focused}, createStrokeDrawable(CORNER_RADIUS_ROUND, 1.2f, themeColor(), 0x14FFFFFF));
            s.addState(new int[]{}, createStrokeDrawable(CORNER_RADIUS_ROUND, 1.0f, 0x1AFFFFFF, 0x14FFFFFF));
            d = s;
        } else if (resId == R.drawable.selector_keyboard) {
            StateListDrawable s = new StateListDrawable();
            s.addState(new int[]{android.R.attr.state_focused}, createFocusDrawable());
            s.addState(new int[]{}, createStrokeDrawable(4, 0.5f, 0x33FFFFFF, NEUTRAL_DARK_FILL));
            d = s;
        } else if (resId == R.drawable.selector_vod_oval) {
            StateListDrawable s = new StateListDrawable();
            s.addState(new int[]{android.R.attr.state_focused}, createRoundDrawable(true));
            s.addState(new int[]{}, new ColorDrawable(0));
            d = s;
        } else if (resId == R.drawable.selector_item) {
            StateListDrawable s = new StateListDrawable();
            s.addState(new int[]{android.R.attr.state_focused}, createStrokeDrawable(CORNER_RADIUS_SMALL, STROKE_WIDTH_THIN, themeColor(), NO_FILL));
            s.addState(new int[]{android.R.attr.state_selected}, createSolidDrawable(4, withAlpha(themeColor(), ALPHA_FILL)));
            s.addState(new int[]{}, createSolidDrawable(4, NEUTRAL_DARK_FILL));
            d = s;
        } else if (resId == 1230259780) {
            StateListDrawable s = new StateListDrawable();
            s.addState(new int[]{android.R.attr.state_focused}, createStrokeDrawable(CORNER_RADIUS_SMALL, STROKE_WIDTH_THIN, themeColor(), 0x66000000));
            s.addState(new int[]{android.R.attr.state_selected}, createSolidDrawable(4, withAlpha(themeColor(), ALPHA_FILL)));
            s.addState(new int[]{}, createSolidDrawable(4, NEUTRAL_DARK_FILL));
            d = s;
        } else if (resId == R.drawable.selector_video) {
            StateListDrawable s = new StateListDrawable();
            s.addState(new int[]{android.R.attr.state_focused}, createStrokeDrawable(0, STROKE_WIDTH_THIN, themeColor(), NO_FILL));
            s.addState(new int[]{}, new ColorDrawable(0));
            d = s;
        } else if (resId == R.drawable.selector_setting) {
            StateListDrawable s = new StateListDrawable();
            s.addState(new int[]{android.R.attr.state_focused}, createSolidDrawable(4, 0xFFFFFFFF));
            s.addState(new int[]{}, new ColorDrawable(0));
            d = s;
        } else if (resId == R.drawable.shape_theme_swatch) {
            d = createSolidDrawable(CORNER_RADIUS_ROUND, themeColor());
        } else if (resId == R.drawable.shape_flag_line_activated) {
            d = createStrokeDrawable(CORNER_RADIUS_SMALL, 1.2f, withAlpha(themeColor(), ALPHA_STROKE), 0x66000000);
        } else if (resId == R.drawable.shape_segment_line_red) {
            int c = themeColor();
            LayerDrawable ld = new LayerDrawable(new Drawable[]{
                    new ColorDrawable(0),
                    createSolidDrawable(0, c)
            });
            // The theme bar is 3dp tall, sits at the bottom and is inset 8dp from each side. The
            // transparent first layer gives the drawable the view's full bounds.
            ld.setLayerGravity(1, Gravity.BOTTOM);
            ld.setLayerHeight(1, DisplayUtil.dp2px(3));
            ld.setLayerInset(1, DisplayUtil.dp2px(8), 0, DisplayUtil.dp2px(8), 0);
            d = ld;
        } else if (resId == R.drawable.shape_season_tag) {
            int c = themeColor();
            // Uses alpha 140 for the outline and alpha 38 for the fill, both over the theme color.
            d = createStrokeDrawable(CORNER_RADIUS_ROUND, 1.0f, withAlpha(c, 140), withAlpha(c, 38));
        } else if (resId == R.drawable.shape_danmaku_badge) {
            d = createSolidDrawable(CORNER_RADIUS_SMALL, themeColor());
        } else if (resId == R.drawable.shape_config_name) {
            int c = themeColor();
            d = createGradientDrawable(
                    withAlpha(c, 64), withAlpha(getAccentDarkColor(), 64), 12
            );
        } else if (resId == Integer.MIN_VALUE) {
            d = createSolidDrawable(0, themeColor());
        } else {
            // 未知资源返回 null
            d = null;
        }

        // Unknown ids return null and are not cached, so each later request for them runs through
        // every branch again.
        if (d != null && d.getConstantState() != null) {
            stateCache.put(key, d.getConstantState());
        }
        return d;
    }

    /** Themes a text input: its cursor and its selection highlight take the theme color. */
    public static void styleInput(TextView tv) {
        if (tv == null) return;
        if (tv instanceof EditText) setCursorDrawable((EditText) tv);
        // The selection highlight uses the theme color at 0x66 alpha so the selected text stays
        // readable.
        tv.setHighlightColor(withAlpha(themeColor(), ALPHA_STROKE));
    }
}
