/*
 * Holds a media session, a player, the current item's id and a playback state. resetPlayback and
 * updatePlaybackState only change those fields.
 */
package com.dortemex.native_tts;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;

import common.PlayerBase;

import exo.PlayerImpl;

/** Plays the app's spoken media; DispatchTask kind 12 stops the current item. */
public final class MediaPlaybackService extends Service {
    public String currentMediaId;
    public final PlayerBase player = new PlayerImpl();
    public MediaSessionCompat mediaSession;
    public final PlaybackStateCompat.Builder stateBuilder = new PlaybackStateCompat.Builder();
    public int playbackState;

    @Override
    public void onCreate() {
        super.onCreate();
        this.mediaSession = new MediaSessionCompat();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null refuses binding, so clients cannot bind to this service.
        return null;
    }

    /**
     * Clears only the id; the player and playbackState are left as they are.
     */
    public final void resetPlayback() {
        this.currentMediaId = null;
    }

    public final void updatePlaybackState(int state) {
        this.playbackState = state;
    }
}
