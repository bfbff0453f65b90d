/*
 * A single Function whose behaviour is chosen by the integer kind, which is fixed when the object
 * is built. apply switches on kind and casts its argument to the type that case expects, so
 * passing the wrong type throws ClassCastException. Most cases walk a chain of nested fields in a
 * YoutubeJsonObject. Other cases compile a regex, read History or Site keys, parse a Parse from
 * JSON, build a Thumbnail with a size level, or turn a SubtitleTrack into a Sub. Any kind outside
 * 0 to 28 falls to the default case.
 */
package unnamed;

import android.net.Uri;

import com.tornerix.android.tv.bean.History;
import com.tornerix.android.tv.bean.Parse;
import com.tornerix.android.tv.bean.Site;
import com.tornerix.android.tv.bean.Sub;
import com.google.gson.JsonElement;

import java.time.LocalDate;
import java.time.LocalDateTime;

import java.util.Locale;
import java.util.function.Function;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.jupnp.model.message.UpnpHeaders;
import org.jupnp.model.message.header.UpnpHeader;
import org.schabi.newpipe.extractor.services.youtube.protos.video.Xtags;

public final class FieldMapper implements Function {

    public final int kind;

    /**
     * The argument is neither stored nor used; this constructor only selects the subtitle case,
     * kind 7.
     */
    public FieldMapper(SubtitleLinks song) {
        this.kind = 7;
    }

    @Override
    public final Object apply(final Object o) {
        switch (this.kind) {
            case 0: {
                // The input is ignored, and each call returns a new empty list.
                return new java.util.LinkedList<UpnpHeader>();
            }
            case 1: {
                return Pattern.compile((String) o);
            }
            case 2: {
                return ((com.tornerix.android.tv.bean.Class)o).getFilter();
            }
            case 3: {
                return ((History)o).getKey();
            }
            case 4: {
                return ((Site)o).getKey();
            }
            case 5: {
                return Parse.objectFrom((JsonElement)o);
            }
            case 6: {
                return ((NamedValuePair)o).h;
            }
            // Builds a WebVTT subtitle from SubtitleTrack, or returns null when there is no format, the url
            // is empty, or the type is neither TTML nor VTT.
            case 7: {
                final SubtitleTrack o2 = (SubtitleTrack)o;
                final StreamMediaFormat c = o2.c;
                final boolean i = o2.i;
                final String h = o2.h;
                String s;
                if (c != null) {
                    final String i2 = c.i;
                    if (!h.isEmpty()) {
                        // For a TTML track with i set, the url is rebuilt as VTT. Every fmt
                        // parameter is dropped, compared without regard to case, and fmt=vtt is
                        // appended. For example, ?lang=en&fmt=ttml becomes ?lang=en&fmt=vtt.
                        if (i && "application/ttml+xml".equals(i2)) {
                            final Uri d0 = UriHelpers.d0(h);
                            // clearQuery removes every parameter, so the loop adds back each
                            // non-fmt name with all of its repeated values, in the order
                            // getQueryParameters returns them.
                            final Uri.Builder clearQuery = d0.buildUpon().clearQuery();
                            for (final String s2 : d0.getQueryParameterNames()) {
                                if (!"fmt".equalsIgnoreCase(s2)) {
                                    for (final String s3 : d0.getQueryParameters(s2)) {
                                        clearQuery.appendQueryParameter(s2, s3);
                                    }
                                }
                            }
                            clearQuery.appendQueryParameter("fmt", "vtt");
                            s = clearQuery.build().toString();
                        }
                        else if ("text/vtt".equals(i2)) {
                            s = h;
                            // A VTT url is passed to SubtitleLinks.k only when i is clear; otherwise it is
                            // used unchanged.
                            if (!i) {
                                s = SubtitleLinks.k("text/vtt", h);
                            }
                        }
                        else {
                            s = null;
                        }
                    }
                    else {
                        s = null;
                    }
                }
                else {
                    s = null;
                }
                Sub s4;
                // A null s covers three cases: no format, an empty url, or a type that matched
                // neither branch. In each of them no Sub is built.
                if (s != null) {
                    // The label is the display name from k when it is non-empty, and otherwise
                    // falls back to m. m is also always passed as the third argument to Sub.from.
                    final String displayName = o2.k.getDisplayName(o2.k);
                    final String m = o2.m;
                    if (displayName != null) {
                        if (!displayName.isEmpty()) {
                            final String from = displayName;
                            s4 = Sub.from(from, s, m, "text/vtt");
                            return s4;
                        }
                    }
                    final String from = m;
                    s4 = Sub.from(from, s, m, "text/vtt");
                    return s4;
                }
                s4 = null;

                return s4;
            }
            case 8: {
                final String s5 = (String)o;
                final Matcher matcher = YoutubeUrlPatterns.a.matcher(s5);
                // Returns the first capture group of YoutubeUrlPatterns.a, or the whole input when nothing
                // matches.
                if (matcher.find()) {
                    return matcher.group(1);
                }
                return s5;
            }
            case 9: {
                return ((YoutubeJsonObject)o).e("singleActionEmergencySupportRenderer");
            }
            case 10: {
                return ((Xtags.KeyValuePair)o).getValue();
            }
            case 11: {
                // Height and width are read with -1 as the first argument, and the url goes
                // through YoutubeJsonReaders.e before the Thumbnail is built.
                final YoutubeJsonObject thumbnail = (YoutubeJsonObject)o;
                final int height = thumbnail.c(-1, "height");
                final String url = YoutubeJsonReaders.e(thumbnail.f("url", null));
                final int width = thumbnail.c(-1, "width");
                int level;
                // The level shrinks as height grows. Height 0 or below gives 4, below 175 gives 3,
                // below 720 gives 2, and 720 or more gives 1. For example, 480 gives 2 and 1080
                // gives 1.
                if (height <= 0) {
                    level = 4;
                }
                else if (height < 175) {
                    level = 3;
                }
                else if (height < 720) {
                    level = 2;
                }
                else {
                    level = 1;
                }
                return new Thumbnail(url, height, width, level);
            }
            case 12: {
                // Returns the result of c() on the params array; cases 20, 21 and 26 use the same
                // pattern for other arrays.
                return ((YoutubeJsonObject)o).a("params").c();
            }
            case 13: {
                return ((YoutubeJsonObject)o).f("value", null);
            }
            case 14: {
                return ((YoutubeJsonObject)o).e("playlistSidebarSecondaryInfoRenderer").e("videoOwner").e("videoOwnerRenderer");
            }
            case 15: {
                // likeButtonViewModel and toggleButtonViewModel each appear twice in a row because
                // each level nests a field of the same name.
                return ((YoutubeJsonObject)o).e("segmentedLikeDislikeButtonViewModel").e("likeButtonViewModel").e("likeButtonViewModel").e("toggleButtonViewModel").e("toggleButtonViewModel").e("defaultButtonViewModel").e("buttonViewModel");
            }
            case 16: {
                return ((YoutubeJsonObject)o).e("segmentedLikeDislikeButtonRenderer").e("likeButton").e("toggleButtonRenderer");
            }
            case 17: {
                // The date becomes a date-time at the start of that day, and true is always passed
                // as the second argument.
                return new DateWrapper(((LocalDate)o).atStartOfDay(), true);
            }
            case 18: {
                return ((YoutubeJsonObject)o).e("engagementPanelSectionListRenderer").e("content").e("macroMarkersListRenderer").a("contents");
            }
            case 19: {
                return ((YoutubeJsonObject)o).e("macroMarkersListItemRenderer");
            }
            case 20: {
                return ((YoutubeJsonObject)o).e("metadataRowRenderer").a("contents").c();
            }
            case 21: {
                return ((YoutubeJsonObject)o).a("runs").c();
            }
            case 22: {
                // An empty string is given as the second argument here, where cases 13, 23, 27 and
                // 28 give null.
                return ((YoutubeJsonObject)o).f("text", "");
            }
            case 23: {
                return ((YoutubeJsonObject)o).e("metadataBadgeRenderer").f("style", null);
            }
            case 24: {
                // The time-status text object is passed to YoutubeJsonReaders.l with false.
                return YoutubeJsonReaders.l(((YoutubeJsonObject)o).e("thumbnailOverlayTimeStatusRenderer").e("text"), false);
            }
            case 25: {
                return ((YoutubeJsonObject)o).e("thumbnailOverlayTimeStatusRenderer");
            }
            case 26: {
                return ((YoutubeJsonObject)o).a("badges").c();
            }
            case 27: {
                return ((YoutubeJsonObject)o).e("clientResource").f("imageName", null);
            }
            case 28: {
                return ((YoutubeJsonObject)o).e("badgeViewModel").f("badgeStyle", null);
            }
            // This branch handles kind 29 and every other value outside 0 to 28, including
            // negative ones.
            default: {
                return ((YoutubeJsonObject)o).e("thumbnailBottomOverlayViewModel").a("badges").c();
            }
        }
    }

    /**
     * Sets kind directly with no range check, so any value not matching a case reaches the default
     * branch in apply.
     */
    public FieldMapper(int kind) {
        this.kind = kind;
    }
}
