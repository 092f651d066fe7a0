/*
 * Runs DispatchTask with code 12 directly on a MediaPlaybackService, wrapping an Invoke in an
 * ActionCallback so the task's reply is recorded. The media id passed to the task decides the
 * outcome. The current id stops the player, clears currentMediaId and pushes session state 6 at
 * position 0. Any other id leaves playback untouched, yet both cases still reply with null data
 * and no error.
 */
package com.dortemex.native_tts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import app.dortemex.task.DispatchTask;
import app.tauri.plugin.Invoke;

import callbacks.ActionCallback;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StopPlaybackTest {
    private final List<String> answers = new ArrayList<>();

    private void stop(MediaPlaybackService service, String mediaId) {
        Invoke invoke = new Invoke("{}", (result, error) -> answers.add(result + " " + error));
        // run() is called synchronously on the test thread, so the assertions need no looper idle.
        new DispatchTask(service, mediaId, new ActionCallback(0, invoke, null), 12).run();
    }

    @Test
    public void stopsTheCurrentMedia() {
        MediaPlaybackService service = Robolectric.setupService(MediaPlaybackService.class);
        service.currentMediaId = "m";
        service.player.playing = true;
        stop(service, "m");
        assertFalse(service.player.playing);
        assertNull(service.currentMediaId);
        // The stop is reflected in both the session state and the service's own playbackState
        // field.
        assertEquals(6, service.mediaSession.state.getState());
        assertEquals(0, service.mediaSession.state.getPosition());
        assertEquals(6, service.playbackState);
        assertEquals("[null null]", answers.toString());
    }

    @Test
    public void anotherMediaOnlyCompletes() {
        MediaPlaybackService service = Robolectric.setupService(MediaPlaybackService.class);
        service.currentMediaId = "m";
        service.player.playing = true;
        stop(service, "x");
        assertTrue(service.player.playing);
        assertEquals("m", service.currentMediaId);
        // A null session state shows that no state was pushed for the other id.
        assertNull(service.mediaSession.state);
        assertEquals(0, service.playbackState);
        assertEquals("[null null]", answers.toString());
    }
}
