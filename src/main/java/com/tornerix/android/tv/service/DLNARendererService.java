package com.tornerix.android.tv.service;

import android.content.Intent;
import android.os.IBinder;

import org.jupnp.support.avtransport.AbstractAVTransportService;
import org.jupnp.support.renderingcontrol.AbstractAudioRenderingControl;

import unnamed.BaseService;

/**
 * Stand-in for the DLNA renderer (job R1): a plain started service that Home starts and stops.
 * It announces nothing yet; avTransport and renderingControl, the UPnP services that
 * DlnaServiceManager hands out, stay null until the jUPnP renderer is built here.
 */
public class DLNARendererService extends BaseService {

    public AbstractAVTransportService avTransport;
    public AbstractAudioRenderingControl renderingControl;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
