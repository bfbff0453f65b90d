/*
 * Drives the DLNA renderer from end to end. The home screen asks for the renderer service and the
 * test creates it. A jUPnP control point on loopback then finds the MediaRenderer device and sends
 * it AVTransport and RenderingControl actions. Each action goes through send, which runs the
 * control point's call off the test thread while waitFor keeps the main looper turning, so the
 * renderer's main-thread handlers can answer. Every callback's failure message goes into one
 * shared list, which send checks is still empty after each action.
 */
package com.tornerix.android.tv.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.tornerix.android.tv.bean.Config;
import com.tornerix.android.tv.ui.activity.Harness;
import com.tornerix.android.tv.ui.activity.HomeActivityV2;
import com.tornerix.android.tv.ui.activity.RealTimeAudioTrack;
import com.tornerix.android.tv.ui.activity.VideoActivity;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.jupnp.UpnpService;
import org.jupnp.UpnpServiceImpl;
import org.jupnp.controlpoint.ActionCallback;
import org.jupnp.model.action.ActionInvocation;
import org.jupnp.model.message.UpnpResponse;
import org.jupnp.model.message.header.UDADeviceTypeHeader;
import org.jupnp.model.meta.Device;
import org.jupnp.model.meta.Service;
import org.jupnp.model.types.UDADeviceType;
import org.jupnp.model.types.UDAServiceId;
import org.jupnp.support.avtransport.callback.GetTransportInfo;
import org.jupnp.support.avtransport.callback.Pause;
import org.jupnp.support.avtransport.callback.Play;
import org.jupnp.support.avtransport.callback.SetAVTransportURI;
import org.jupnp.support.avtransport.callback.Stop;
import org.jupnp.support.model.TransportInfo;
import org.jupnp.support.model.TransportState;
import org.jupnp.support.renderingcontrol.callback.SetVolume;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Future;

import androidx.media3.common.Player;

import unnamed.ServiceHolder;
import unnamed.UpnpConfiguration;

/** A phone casts to the TV: a jUPnP control point finds the renderer on loopback and drives it. */
@org.robolectric.annotation.Config(shadows = RealTimeAudioTrack.class)
public class DLNARendererServiceTest extends Harness {

    /**
     * Written by the callbacks' failure methods on the control point's thread. send asserts it is
     * empty, so the first failed action stops the test and shows its message.
     */
    private final List<String> failures = new ArrayList<>();
    /**
     * Kept so tearDown can destroy the service. It stays null if the test fails before the service
     * is built.
     */
    private ServiceController<DLNARendererService> renderer;
    /**
     * The control point playing the phone. It is shut down after each test so its threads and
     * sockets end with the test.
     */
    private UpnpService phone;

    @BeforeClass
    public static void useLoopback() throws Exception {
        // Raised from the 15000 ms default because discovery and media start take longer here.
        // Harness restores the default after the class.
        patience = 20000;
        // jUPnP's own settings point both ends at this machine's loopback, and only there.
        System.setProperty("org.jupnp.network.useInterfaces", NetworkInterface.getByInetAddress(InetAddress.getLoopbackAddress()).getName());
        System.setProperty("org.jupnp.network.useAddresses", InetAddress.getLoopbackAddress().getHostAddress());
    }

    @After
    public void tearDown() {
        if (phone != null) phone.shutdown();
        if (renderer != null) renderer.destroy();
        // The holder must be empty again before the next test, so that test's wait for a non-null
        // service cannot be met by this renderer.
        waitFor(() -> ServiceHolder.instance.service == null);
    }

    // Sends an action as a phone does, and waits for its answer while the TV's main thread runs.
    private void send(ActionCallback callback) {
        // execute hands the invocation to the control point's executor and returns at once. The
        // callback runs there later.
        Future<?> future = phone.getControlPoint().execute(callback);
        // Polls instead of calling future.get(). Blocking the test thread would stop the main
        // looper, and the renderer answering on it could never reply.
        waitFor(future::isDone);
        // Comparing with an empty list makes a failed assert print the collected messages.
        assertEquals(new ArrayList<>(), failures);
    }

    private TransportState transportState(Service<?, ?> transport) {
        // A one-element array lets the anonymous callback store a result that the method can read.
        // Captured locals must be effectively final, so a plain local would not work.
        TransportState[] state = new TransportState[1];
        send(new GetTransportInfo(transport) {
            @Override
            public void received(ActionInvocation invocation, TransportInfo info) {
                state[0] = info.getCurrentTransportState();
            }

            @Override
            public void failure(ActionInvocation invocation, UpnpResponse response, String message) {
                failures.add(message);
            }
        });
        // Would be null only if the query failed, and send has already asserted that no failure
        // happened.
        return state[0];
    }

    @Test
    public void aPhoneCastsToTheRendererAndDrivesThePlayer() {
        // Waits until the home shows cards before reading which services it asked to start.
        HomeActivityV2 home = home(h -> h.videoAdapter.size() > 0);
        // Home starts the renderer; here the system's part, creating the service, is the test's.
        Intent started = shadowOf(home.getApplication()).getNextStartedService();
        assertEquals(DLNARendererService.class.getName(), started.getComponent().getClassName());
        // startCommand(0, 1) passes no flags and start id 1, as a first start would.
        renderer = Robolectric.buildService(DLNARendererService.class, started).create().startCommand(0, 1);
        // The UPnP search below starts only after the renderer has put itself in ServiceHolder.
        waitFor(() -> ServiceHolder.instance.service != null);

        // A second jUPnP stack in the same process acts as the phone.
        phone = new UpnpServiceImpl(new UpnpConfiguration());
        phone.startup();
        UDADeviceType type = new UDADeviceType("MediaRenderer", 1);
        // Searches for MediaRenderer version 1 devices. The registry fills as the renderer
        // answers, so the next line polls it.
        phone.getControlPoint().search(new UDADeviceTypeHeader(type));
        waitFor(() -> !phone.getRegistry().getDevices(type).isEmpty());
        // Takes the first renderer the registry lists.
        Device<?, ?, ?> tv = phone.getRegistry().getDevices(type).iterator().next();
        Service<?, ?> transport = tv.findService(new UDAServiceId("AVTransport"));
        // ConnectionManager is only checked for presence. No action is sent to it.
        assertTrue(tv.findService(new UDAServiceId("ConnectionManager")) != null);

        // The ep=cast tail comes back as-is in the started intent's id extra, which is compared
        // with url below.
        String url = server.url("/media/clip.wav?ep=cast");
        // The dc:title is what the player's name extra must carry. Ampersands in the URL are
        // escaped so the res element stays valid XML.
        String metadata = "<DIDL-Lite xmlns=\"urn:schemas-upnp-org:metadata-1-0/DIDL-Lite/\" xmlns:dc=\"http://purl.org/dc/elements/1.1/\" "
                + "xmlns:upnp=\"urn:schemas-upnp-org:metadata-1-0/upnp/\"><item id=\"1\" parentID=\"0\" restricted=\"1\"><dc:title>Harbor Lights</dc:title>"
                + "<upnp:class>object.item.videoItem</upnp:class><res protocolInfo=\"http-get:*:audio/wav:*\">" + url.replace("&", "&amp;") + "</res></item></DIDL-Lite>";
        // Only failure is overridden: SetAVTransportURI and Play have no result to read.
        send(new SetAVTransportURI(transport, url, metadata) {
            @Override
            public void failure(ActionInvocation invocation, UpnpResponse response, String message) {
                failures.add(message);
            }
        });
        send(new Play(transport) {
            @Override
            public void failure(ActionInvocation invocation, UpnpResponse response, String message) {
                failures.add(message);
            }
        });
        // The cast reaches Home, which opens the player on the phone's address, titled by its metadata.
        waitFor(() -> shadowOf(home).peekNextStartedActivity() != null);
        // peekNextStartedActivity leaves the intent in place while waiting; this call consumes it.
        Intent cast = shadowOf(home).getNextStartedActivity();
        assertEquals(VideoActivity.class.getName(), cast.getComponent().getClassName());
        // The key is push_agent rather than a site key, and the id is the cast URL itself.
        assertEquals("push_agent", cast.getStringExtra("key"));
        assertEquals(url, cast.getStringExtra("id"));
        assertEquals("Harbor Lights", cast.getStringExtra("name"));
        assertTrue(cast.getBooleanExtra("cast", false));

        // Must come before open, so that the service VideoActivity binds to is already registered
        // with the shadow application.
        bindPlaybackService();
        VideoActivity video = open(VideoActivity.class, cast);
        // Waits until the wav really plays, so that the transport can report PLAYING.
        waitFor(() -> video.service != null && video.service.player.isPlaying());
        assertEquals(TransportState.PLAYING, transportState(transport));

        Service<?, ?> rendering = tv.findService(new UDAServiceId("RenderingControl"));
        // UPnP volume 40 on the 0 to 100 scale should reach the player as 0.4f.
        send(new SetVolume(rendering, 40) {
            @Override
            public void failure(ActionInvocation invocation, UpnpResponse response, String message) {
                failures.add(message);
            }
        });
        // send returns only once the reply has arrived, and by then the renderer has applied the
        // volume.
        assertEquals(0.4f, video.service.player.getVolume(), 0.001f);
        send(new Pause(transport) {
            @Override
            public void failure(ActionInvocation invocation, UpnpResponse response, String message) {
                failures.add(message);
            }
        });
        // Pause only clears playWhenReady, and the transport then reports PAUSED_PLAYBACK.
        assertFalse(video.service.player.getPlayWhenReady());
        assertEquals(TransportState.PAUSED_PLAYBACK, transportState(transport));

        send(new Stop(transport) {
            @Override
            public void failure(ActionInvocation invocation, UpnpResponse response, String message) {
                failures.add(message);
            }
        });
        // Stop leaves the player idle and finishes the video screen.
        assertEquals(Player.STATE_IDLE, video.service.player.getPlaybackState());
        assertTrue(video.isFinishing());
    }
}
