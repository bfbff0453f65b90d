/*
 * Function chosen by kind. Kind 3 parses a JSON element into a Live with the app's Gson; every
 * other kind formats a number using text as the format.
 */
package unnamed;

import com.google.gson.JsonElement;
import com.tornerix.android.tv.App;
import com.tornerix.android.tv.bean.Live;

import java.util.Locale;
import java.util.function.Function;

/**
 * Functions over a text: kind 1 formats a slider value with the text as the format ("%.2f"),
 * kind 3 reads a live of the live config (the text is the config's spider, kept by the loader).
 */
public final class DirFactory implements Function<Object, Object> {
    public final String text;
    public final int kind;

    public DirFactory(String text, int kind) {
        this.text = text;
        this.kind = kind;
    }

    @Override
    public Object apply(Object value) {
        if (kind == 3) {
            return App.instance.gson.fromJson((JsonElement) value, Live.class);
        }
        // For example, text "%.2f" and value 3 give "3.00" (the default locale may use a comma). A
        // value that is not a Number throws ClassCastException.
        return String.format(Locale.getDefault(), text, ((Number) value).floatValue());
    }
}
