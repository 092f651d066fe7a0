package com.dortemex.native_tts;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.support.v4.media.session.p_2;
import android.support.v4.media.session.s_2;

import common.PlayerBase;

import exo.PlayerImpl;

/** Plays the app's spoken media; DispatchTask kind 12 stops the current item. */
public final class MediaPlaybackService extends Service {
    public String currentMediaId;
    public final PlayerBase player = new PlayerImpl();
    public p_2 mediaSession;
    public final s_2 stateBuilder = new s_2();
    public int playbackState;

    @Override
    public void onCreate() {
        super.onCreate();
        this.mediaSession = new p_2();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public final void resetPlayback() {
        this.currentMediaId = null;
    }

    public final void updatePlaybackState(int state) {
        this.playbackState = state;
    }
}
