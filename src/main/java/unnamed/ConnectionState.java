/*
 * Carries a session's connection answer across processes as a Bundle. b(int) writes each field
 * under a single-character base-36 key, and a(Bundle) reads the same keys back, substituting
 * defaults for anything absent, so the two must change together. Button lists travel as
 * CommandButton bundles and command sets as their own bundles. The player state is filtered to the
 * commands present in both f and g before it is encoded. Inside one process, a ConnectionBinder
 * under key C lets a skip decoding and return the original object.
 */
package unnamed;

import android.app.PendingIntent;
import android.media.session.MediaSession;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;

import androidx.media3.common.Player;

import com.google.common.collect.ImmutableList;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class ConnectionState {
    public static final String u;
    public static final String x;
    public static final String B;
    public static final String s;
    public static final String t;
    public static final String w;
    public static final String z;
    public static final String A;
    public static final String r;
    public static final String q;
    public static final String v;
    public static final String y;
    public static final String E;
    public static final String D;
    public static final String p;
    public static final String C;
    /**
     * Third button list; written under u and read back into this field.
     */
    public final ImmutableList n;
    /**
     * Second player command set, written under x; b intersects it with f to filter the state.
     */
    public final Player.Commands g;
    /**
     * Peer version, written under B. a uses it to decode every button and the player state.
     */
    public final int b;
    /**
     * First button list, written under s.
     */
    public final ImmutableList k;
    /**
     * Second button list. It goes under t for targets 7 and up; below that it is trimmed by
     * toCustomLayout and written under s.
     */
    public final ImmutableList l;
    /**
     * First player command set, written under w.
     */
    public final Player.Commands f;
    /**
     * Second extras, under z; never null after a.
     */
    public final Bundle i;
    /**
     * Player state. b filters it by the intersection of f and g before encoding it for the target
     * version.
     */
    public final PlayerInfo j;
    /**
     * Session interface. b writes its binder under q, and a rebuilds an interface from that
     * binder.
     */
    public final MediaSessionInterface c;
    /**
     * Pending intent under r; it can be null on both sides.
     */
    public final PendingIntent d;
    /**
     * Session commands under v, always written by b even when there are none.
     */
    public final SessionCommands e;
    /**
     * First extras, under y; never null after a.
     */
    public final Bundle h;
    /**
     * Identifier string under E; b leaves it out when null.
     */
    public final String o;
    /**
     * Version under p; a defaults it to 0 when absent.
     */
    public final int a;
    /**
     * Session token under D; b leaves it out when null.
     */
    public final MediaSession.Token m;

    static {
        String unused = ArrayUtil.INFO;
        // Keys are the base-36 form of small ints, so 0 to 9 map to "0" to "9", 10 to "a" and 15
        // to "f". Every key must stay distinct, and a and b must agree on them.
        p = Integer.toString(0, 36);
        q = Integer.toString(1, 36);
        r = Integer.toString(2, 36);
        s = Integer.toString(9, 36);
        t = Integer.toString(14, 36);
        u = Integer.toString(13, 36);
        v = Integer.toString(3, 36);
        w = Integer.toString(4, 36);
        x = Integer.toString(5, 36);
        y = Integer.toString(6, 36);
        z = Integer.toString(11, 36);
        A = Integer.toString(7, 36);
        B = Integer.toString(8, 36);
        // C is "a". Only a reads it, for the in-process shortcut.
        C = Integer.toString(10, 36);
        D = Integer.toString(12, 36);
        E = Integer.toString(15, 36);
    }

    /**
     * Stores the arguments as given, with no null checks; only a replaces missing extras with
     * Bundle.EMPTY.
     */
    public ConnectionState(int version, int peerVersion, MediaSessionInterface session, PendingIntent activity, ImmutableList firstList, ImmutableList secondList, ImmutableList thirdList, SessionCommands commands, Player.Commands firstCommands, Player.Commands secondCommands, Bundle firstExtras, Bundle secondExtras, PlayerInfo state, MediaSession.Token token, String id) {
        this.a = version;
        this.b = peerVersion;
        this.c = session;
        this.d = activity;
        this.k = firstList;
        this.l = secondList;
        this.n = thirdList;
        this.e = commands;
        this.f = firstCommands;
        this.g = secondCommands;
        this.h = firstExtras;
        this.i = secondExtras;
        this.j = state;
        this.m = token;
        this.o = id;
    }

    /**
     * Rebuilds the state written by b. A missing list or command bundle falls back to a default,
     * and missing extras become Bundle.EMPTY.
     */
    public static ConnectionState a(Bundle bundle) {
        IBinder binder = bundle.getBinder(C);
        // When the binder under C is a ConnectionBinder, its state is returned as is and no other key is read. b
        // never writes C, so its output always takes the field-by-field path below.
        if (binder instanceof ConnectionBinder) {
            return ((ConnectionBinder) binder).state;
        }
        // Both versions default to 0 when absent. peerVersion drives how every list item and the
        // state are decoded.
        int version = bundle.getInt(p, 0);
        int peerVersion = bundle.getInt(B, 0);
        IBinder sessionBinder = bundle.getBinder(q);
        // The session binder is required: a missing one throws NullPointerException here.
        sessionBinder.getClass();
        // An absent intent stays null, with no default substituted.
        PendingIntent pendingIntent = (PendingIntent) bundle.getParcelable(r);
        // Key s holds whatever b wrote last under it: the first list, or, from a writer targeting
        // below 7, the trimmed second list.
        List<Bundle> parcelableArrayList = bundle.getParcelableArrayList(s);
        ImmutableList firstList;
        if (parcelableArrayList != null) {
            ImmutableList.Builder builder = ImmutableList.builder();
            for (int i3 = 0; i3 < parcelableArrayList.size(); i3++) {
                Bundle item = parcelableArrayList.get(i3);
                // A null entry in the list throws instead of being skipped.
                item.getClass();
                // Each entry becomes a CommandButton through fromBundle, with peerVersion passed
                // along.
                builder.add(CommandButton.fromBundle(peerVersion, item));
            }
            firstList = builder.build();
        } else {
            // An absent list becomes an empty ImmutableList, matching b, which leaves empty lists
            // out.
            firstList = ImmutableList.of();
        }
        // The second list under t. It is absent when the writer targeted a version below 7, so it
        // then decodes as empty.
        List<Bundle> parcelableArrayList2 = bundle.getParcelableArrayList(t);
        ImmutableList secondList;
        if (parcelableArrayList2 != null) {
            ImmutableList.Builder builder2 = ImmutableList.builder();
            for (int i4 = 0; i4 < parcelableArrayList2.size(); i4++) {
                Bundle item = parcelableArrayList2.get(i4);
                item.getClass();
                builder2.add(CommandButton.fromBundle(peerVersion, item));
            }
            secondList = builder2.build();
        } else {
            secondList = ImmutableList.of();
        }
        // The third list under u, decoded the same way.
        List<Bundle> parcelableArrayList3 = bundle.getParcelableArrayList(u);
        ImmutableList thirdList;
        if (parcelableArrayList3 != null) {
            ImmutableList.Builder builder3 = ImmutableList.builder();
            for (int i5 = 0; i5 < parcelableArrayList3.size(); i5++) {
                Bundle item = parcelableArrayList3.get(i5);
                item.getClass();
                builder3.add(CommandButton.fromBundle(peerVersion, item));
            }
            thirdList = builder3.build();
        } else {
            thirdList = ImmutableList.of();
        }
        // Session commands come from v. A missing bundle under v, w or x falls back to the
        // matching EMPTY command set.
        Bundle commandsBundle = bundle.getBundle(v);
        // The command bundle under w fills firstCommands and the one under x fills secondCommands,
        // matching how b writes f and g.
        SessionCommands commands = commandsBundle == null ? SessionCommands.EMPTY : SessionCommands.fromBundle(commandsBundle);
        Bundle secondCommandsBundle = bundle.getBundle(x);
        Player.Commands secondCommands = secondCommandsBundle == null ? Player.Commands.EMPTY : Player.Commands.fromBundle(secondCommandsBundle);
        Bundle firstCommandsBundle = bundle.getBundle(w);
        Player.Commands firstCommands = firstCommandsBundle == null ? Player.Commands.EMPTY : Player.Commands.fromBundle(firstCommandsBundle);
        // Both extras pass through Check.sanitizeBundle; any null that comes out is replaced by
        // Bundle.EMPTY below.
        Bundle firstExtras = Check.sanitizeBundle(bundle.getBundle(y));
        Bundle secondExtras = Check.sanitizeBundle(bundle.getBundle(z));
        Bundle stateBundle = bundle.getBundle(A);
        // An absent state gives PlayerInfo.DEFAULT; otherwise it is decoded for peerVersion.
        PlayerInfo state = stateBundle == null ? PlayerInfo.DEFAULT : PlayerInfo.fromBundle(peerVersion, stateBundle);
        // Token and id stay null when absent, matching b, which leaves them out when null.
        MediaSession.Token token = (MediaSession.Token) bundle.getParcelable(D);
        String string = bundle.getString(E);
        int unusedStub = MediaSessionStub.marker;
        // Inside the same process the binder returns its local object; otherwise a proxy wraps the
        // raw binder. The descriptor string must match the one the session binder was registered
        // with.
        IInterface localInterface = sessionBinder.queryLocalInterface("androidx.media3.session.IMediaSession");
        MediaSessionInterface session;
        // The instanceof check keeps a local object of another type from reaching the cast; such a
        // binder gets the proxy instead.
        if (localInterface != null && localInterface instanceof MediaSessionInterface) {
            session = (MediaSessionInterface) localInterface;
        } else {
            MediaSessionProxy proxy = new MediaSessionProxy();
            session = proxy;
            proxy.remote = sessionBinder;
        }
        if (firstExtras == null) {
            firstExtras = Bundle.EMPTY;
        }
        if (secondExtras == null) {
            secondExtras = Bundle.EMPTY;
        }
        // Arguments follow the constructor's order: the three lists, then the session commands,
        // the first and second player command sets, both extras, the state, the token and the id.
        return new ConnectionState(version, peerVersion, session, pendingIntent, firstList, secondList, thirdList, commands, firstCommands, secondCommands, firstExtras, secondExtras, state, token, string);
    }

    /**
     * Empty lists, a null token and a null id are left out. a then reads them back as defaults or
     * null.
     */
    public final Bundle b(int targetVersion) {
        Bundle bundle = new Bundle();
        // Version under p, the counterpart of a's read with default 0.
        bundle.putInt(p, this.a);
        // The session binder is always written, because a throws when it is missing.
        bundle.putBinder(q, this.c.asBinder());
        // Written even when null, so a reads it back as null.
        bundle.putParcelable(r, this.d);
        ImmutableList firstList = this.k;
        // An empty list writes no key s at all, and a rebuilds it as an empty list.
        if (!firstList.isEmpty()) {
            ArrayList arrayList = new ArrayList(firstList.size());
            Iterator it = firstList.iterator();
            while (it.hasNext()) {
                // Every nested encoding in b receives the same targetVersion.
                arrayList.add(((CommandButton) it.next()).toBundle(targetVersion));
            }
            bundle.putParcelableArrayList(s, arrayList);
        }
        ImmutableList secondList = this.l;
        if (!secondList.isEmpty()) {
            // For peers below version 7 the converted second list goes under key s. That replaces
            // the first list already written under the same key.
            if (targetVersion >= 7) {
                ArrayList arrayList2 = new ArrayList(secondList.size());
                Iterator it2 = secondList.iterator();
                while (it2.hasNext()) {
                    arrayList2.add(((CommandButton) it2.next()).toBundle(targetVersion));
                }
                bundle.putParcelableArrayList(t, arrayList2);
            } else {
                // Older peers only read the converted list under the first key.
                ImmutableList converted = CommandButton.toCustomLayout(secondList, true, true, 10);
                ArrayList arrayList3 = new ArrayList(converted.size());
                Iterator listIterator = converted.listIterator(0);
                while (listIterator.hasNext()) {
                    arrayList3.add(((CommandButton) listIterator.next()).toBundle(targetVersion));
                }
                bundle.putParcelableArrayList(s, arrayList3);
            }
        }
        ImmutableList thirdList = this.n;
        // The third list is written under u whatever the target version.
        if (!thirdList.isEmpty()) {
            ArrayList arrayList4 = new ArrayList(thirdList.size());
            Iterator it3 = thirdList.iterator();
            while (it3.hasNext()) {
                arrayList4.add(((CommandButton) it3.next()).toBundle(targetVersion));
            }
            bundle.putParcelableArrayList(u, arrayList4);
        }
        SessionCommands commands = this.e;
        // Commands are rebuilt as a bundle holding a list of CustomCommand bundles under
        // SessionCommands.FIELD_COMMANDS, which is the bundle a passes to
        // SessionCommands.fromBundle.
        Bundle commandsBundle = new Bundle();
        ArrayList commandList = new ArrayList();
        Iterator commandIterator = commands.commands.iterator();
        while (commandIterator.hasNext()) {
            commandList.add(((CustomCommand) commandIterator.next()).toBundle());
        }
        // Always written, even when there are no commands.
        commandsBundle.putParcelableArrayList(SessionCommands.FIELD_COMMANDS, commandList);
        bundle.putBundle(v, commandsBundle);
        // f goes under w and g under x, the pairing in which a reads them back.
        bundle.putBundle(w, this.f.toBundle());
        bundle.putBundle(x, this.g.toBundle());
        bundle.putBundle(y, this.h);
        bundle.putBundle(z, this.i);
        // The state is encoded together with both command sets, for the target version.
        bundle.putBundle(A, this.j.filterByAvailableCommands(PlayerInfo.intersect(this.f, this.g), false, false).toBundle(targetVersion));
        // Peer version under B; a reads it before decoding the lists and the state.
        bundle.putInt(B, this.b);
        MediaSession.Token token = this.m;
        if (token != null) {
            // Token and id are written only when non-null; otherwise a finds them absent and keeps
            // null.
            bundle.putParcelable(D, token);
        }
        String str = this.o;
        if (str != null) {
            bundle.putString(E, str);
        }
        return bundle;
    }
}
