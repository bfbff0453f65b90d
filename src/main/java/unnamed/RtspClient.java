/*
 * Drives an RTSP session over a socket from the given SocketFactory, sending requests through
 * messageSender, whose source points back to this object. The constructor parses an optional
 * "clock=" range, strips user info from the URI and creates the loader. sendPendingRequest, play,
 * sendPlayRange and close then read and update rtspState, sessionId and playRequested. Failures go
 * either to the live-stream session or to errorListener. parseSmilRedirect is a standalone helper
 * that extracts a media source from SMIL or XML text.
 */
package unnamed;

import android.net.Uri;
import android.util.SparseArray;

import androidx.media3.common.ParserException;

import java.io.Closeable;
import java.io.IOException;
import java.net.Socket;
import java.net.URI;
import java.util.ArrayDeque;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.SocketFactory;

public final class RtspClient implements Closeable {
    /**
     * Flag 2 is Pattern.CASE_INSENSITIVE; the pattern finds the first quoted src attribute in a
     * video or ref tag, with its value in group 1.
     */
    public static final Pattern VIDEO_SRC_PATTERN = Pattern.compile("<(?:video|ref)\\b[^>]*\\bsrc\\s*=\\s*[\"']([^\"']+)[\"']", 2);
    public final String clockParam;
    public final long clockStart;
    public final CallbackWrapper errorListener;
    public final String clientName;
    public final SocketFactory socketFactory;
    public final CallbackWrapper eventListener;
    public final DanmakuPanel messageSender;
    public RequestLoader loader;
    public long seekPositionUs;
    public RtspConnection connection;
    public boolean liveStream;
    public Uri uri;
    public final SparseArray channelMap;
    public final ArrayDeque pendingRequests;
    public boolean closing;
    public long timeoutMs;
    public NamedMessage sessionTimer;
    public int rtspState;
    public int sessionState;
    public boolean playRequested;
    public TransportState transportState;
    public String sessionId;
    public final long clockEnd;

    public RtspClient(CallbackWrapper errorListener, CallbackWrapper eventListener, String clientName, Uri uri, SocketFactory socketFactory, String clockParam) {
        this.errorListener = errorListener;
        this.eventListener = eventListener;
        this.clientName = clientName;
        this.socketFactory = socketFactory;
        this.clockParam = clockParam;
        // -9223372036854775807 (Long.MIN_VALUE + 1) is the unset marker here, in seekPositionUs
        // and in the session's positions.
        long start = -9223372036854775807L;
        long end = -9223372036854775807L;
        // Only a value starting with "clock=" is parsed; a ParserException on the end part leaves
        // start set and end unset, and one on the start part leaves both unset.
        if (clockParam != null && clockParam.startsWith("clock=")) {
            Matcher matcher = RangeHeader.CLOCK_PATTERN.matcher(clockParam);
            if (matcher.find()) {
                try {
                    start = RangeHeader.parseTime(matcher.group(1));
                    if (matcher.group(2) != null) {
                        end = RangeHeader.parseTime(matcher.group(2));
                    }
                } catch (ParserException e) {
                }
            }
        }
        this.clockStart = start;
        this.clockEnd = end;
        this.pendingRequests = new ArrayDeque();
        this.channelMap = new SparseArray();
        DanmakuPanel sender = new DanmakuPanel();
        sender.source = this;
        this.messageSender = sender;
        Pattern pattern = RtspUtil.LINE_PATTERN;
        if (uri.getUserInfo() == null) {
            this.uri = uri;
        } else {
            String encodedAuthority = uri.getEncodedAuthority();
            encodedAuthority.getClass();
            // An authority with user info must contain '@'; the segment after the first '@'
            // becomes the new authority, e.g. user:pw@cam:554 becomes cam:554.
            Check.checkArgument(encodedAuthority.contains("@"));
            String tag = MathUtil.TAG;
            // Drop the user info part from the authority
            this.uri = uri.buildUpon().encodedAuthority(encodedAuthority.split("@", -1)[1]).build();
        }
        this.loader = new RequestLoader(new LoaderCallback(this));
        this.timeoutMs = 60000L;
        // This reads the constructor's uri argument, which still carries any user info, whereas
        // this.uri has it removed.
        this.sessionTimer = RtspUtil.fromUri(uri);
        this.seekPositionUs = -9223372036854775807L;
        // rtspState starts at -1; close sends request 12 only when the state is neither -1 nor 0.
        this.rtspState = -1;
    }

    /**
     * For a live stream, the first StringException triggers one PlaybackSession.retry if the
     * session has not yet retried; any other error, or one after the retry, is stored as
     * playbackError. For a non-live stream, errors go to errorListener, with an empty message in
     * place of null.
     */
    public static void onLoadError(RtspClient rtspClient, BaseException baseException) {
        if (rtspClient.liveStream) {
            PlaybackSession session = (PlaybackSession) rtspClient.eventListener.target;
            if (baseException instanceof StringException && !session.retried) {
                PlaybackSession.retry(session);
                return;
            }
            session.playbackError = baseException;
            return;
        }
        CallbackWrapper listener = rtspClient.errorListener;
        String message = baseException.getMessage();
        if (message == null) {
            message = "";
        }
        listener.onError(message, baseException);
    }

    /**
     * Returns a URI taken from a SMIL or XML body, or null. The body is searched when the content
     * type str2 contains "smil" or "/xml", or else when the trimmed body starts with "<?xml" or,
     * ignoring case, "<smil".
     */
    public static Uri parseSmilRedirect(String str, String str2, Uri uri) {
        boolean isSmilType = str2 != null
                && (str2.toLowerCase(Locale.US).contains("smil") || str2.toLowerCase(Locale.US).contains("/xml"));
        if (!isSmilType) {
            String trimmed = str.trim();
            if (!trimmed.startsWith("<?xml") && !trimmed.regionMatches(true, 0, "<smil", 0, 5)) {
                return null;
            }
        }
        Matcher matcher = VIDEO_SRC_PATTERN.matcher(str.trim());
        if (!matcher.find()) {
            return null;
        }
        String src = matcher.group(1);
        if (src == null || src.isEmpty()) {
            return null;
        }
        if (src.contains("://")) {
            return Uri.parse(src);
        }
        try {
            return Uri.parse(new URI(uri.toString()).resolve(src).toString());
        } catch (Exception e) {
            String string = uri.toString();
            int lastSlash = string.lastIndexOf(47);
            return Uri.parse(lastSlash >= 0 ? string.substring(0, lastSlash + 1).concat(src) : ImageUrlBuilder.join(string, "/", src));
        }
    }

    @Override
    public final void close() throws IOException {
        RtspConnection current = this.connection;
        if (current != null) {
            current.close();
            this.connection = null;
            Uri uri = this.uri;
            String str = this.sessionId;
            str.getClass();
            DanmakuPanel danmakuPanel = this.messageSender;
            RtspClient rtspClient = (RtspClient) danmakuPanel.source;
            int i = rtspClient.rtspState;
            if (i != -1 && i != 0) {
                rtspClient.rtspState = 0;
                danmakuPanel.handleResponse(danmakuPanel.buildRequest(12, str, HeaderMap.EMPTY, uri));
            }
        }
        this.loader.close();
    }

    /**
     * Each call takes one request from the head of the queue and sends it as request 10 with that
     * request's Transport header, aimed at its track's uri. When the queue is empty it instead
     * reports start to the session listener. The position reported is the pending seek if set,
     * else the last position, else 0; set values are converted with usToMs.
     */
    public final void sendPendingRequest() {
        PendingRequest request = (PendingRequest) this.pendingRequests.pollFirst();
        if (request == null) {
            PlaybackSession session = (PlaybackSession) this.eventListener.target;
            long requested = session.pendingSeekPosition;
            long position = requested != -9223372036854775807L ? MathUtil.usToMs(requested) : session.lastPosition != -9223372036854775807L ? MathUtil.usToMs(session.lastPosition) : 0L;
            session.sourceListener.onStarted(position);
            return;
        }
        Uri uri = request.track.descriptor.uri;
        request.transport.getClass();
        String transport = request.transport;
        String str = this.sessionId;
        DanmakuPanel danmakuPanel = this.messageSender;
        RtspClient rtspClient = (RtspClient) danmakuPanel.source;
        // The state is reset on the client messageSender points to, which is this object, because
        // the constructor set source to this.
        rtspClient.rtspState = 0;
        CursorUtil.checkEntry("Transport", transport);
        danmakuPanel.handleResponse(danmakuPanel.buildRequest(10, str, HeaderMap.create(1, new Object[]{"Transport", transport}, null), uri));
    }

    public final Socket createSocket(Uri uri) throws IOException {
        URI uri2 = URI.create(uri.toString());
        Check.checkArgument(uri2.getHost() != null);
        int port = uri2.getPort() > 0 ? uri2.getPort() : 554;
        String host = uri2.getHost();
        host.getClass();
        return this.socketFactory.createSocket(host, port);
    }

    public final void play(long position) {
        // Request 5 is sent only in state 2 and only while playRequested is false; position is
        // stored in seekPositionUs whether or not anything is sent.
        if (this.rtspState == 2 && !this.playRequested) {
            Uri uri = this.uri;
            String str = this.sessionId;
            str.getClass();
            DanmakuPanel danmakuPanel = this.messageSender;
            RtspClient rtspClient = (RtspClient) danmakuPanel.source;
            Check.checkState(rtspClient.rtspState == 2);
            danmakuPanel.handleResponse(danmakuPanel.buildRequest(5, str, HeaderMap.EMPTY, uri));
            // Once the flag is set, further play calls only update seekPositionUs until the flag
            // is cleared.
            rtspClient.playRequested = true;
        }
        this.seekPositionUs = position;
    }

    /**
     * Sends request 6 with a Range header and requires state 1 or 2. When both clock bounds were
     * parsed, the range is clock= the start offset by positionMs, up to the end, with Scale
     * 1.000000. Otherwise the stored clockParam is sent. Without a clockParam, an npt range in
     * seconds is sent, e.g. 12345 ms gives "npt=12.345-".
     */
    public final void sendPlayRange(long positionMs) {
        Uri uri = this.uri;
        String str = this.sessionId;
        str.getClass();
        DanmakuPanel danmakuPanel = this.messageSender;
        RtspClient rtspClient = (RtspClient) danmakuPanel.source;
        int i = rtspClient.rtspState;
        long end = rtspClient.clockEnd;
        long start = rtspClient.clockStart;
        Check.checkState(i == 1 || i == 2);
        if (start != -9223372036854775807L && end != -9223372036854775807L) {
            danmakuPanel.handleResponse(danmakuPanel.buildRequest(6, str,
                    HeaderMap.create(2, new Object[]{"Range", "clock=" + RangeHeader.formatTime(start + positionMs) + "-" + RangeHeader.formatTime(end), "Scale", "1.000000"}, null),
                    uri));
            return;
        }
        // A clockParam is sent unchanged when its bounds are unset, whether or not it starts with
        // "clock=", and positionMs is then ignored.
        String range = rtspClient.clockParam;
        if (range == null) {
            RangeHeader defaultRange = RangeHeader.DEFAULT;
            String tag = MathUtil.TAG;
            range = String.format(Locale.US, "npt=%.3f-", positionMs / 1000.0d);
        }
        danmakuPanel.handleResponse(danmakuPanel.buildRequest(6, str, HeaderMap.create(1, new Object[]{"Range", range}, null), uri));
    }
}
