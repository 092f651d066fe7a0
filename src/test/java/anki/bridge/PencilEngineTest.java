/*
 * Checks how MainActivity's stylus engine connection binds to a pen service, with Robolectric
 * routing the bind intent to an in-process service that records each call as a string. The
 * recorded calls show the order: call 1, or call 4 with the package name when the settings version
 * reads 0.3.2, then "3 2 1"; destroy adds "3 2 0" and "2" and unbinds. Other tests cover a refused
 * API, a dead binding that binds again, a plain disconnect, and a service that cannot be bound.
 */
package anki.bridge;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.os.Parcel;
import android.provider.Settings;

import com.jaldador.dortemex.MainActivity;
import com.xiaomi.touchservice.pencilengine.PencilEngineStandIn;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class PencilEngineTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final ComponentName cn = new ComponentName("com.xiaomi.touchservice",
            "com.xiaomi.touchservice.pencilengine.PencilEngineManagerService");
    private final PencilEngineStandIn engine = new PencilEngineStandIn();
    private ActivityController<MainActivity> controller;

    @Before
    public void register() {
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(new Intent().setComponent(cn), cn, engine);
        // Stops unbindService from calling onServiceDisconnected, so each test sees only the
        // callbacks it triggers itself.
        shadowOf(app).setUnbindServiceCallsOnServiceDisconnected(false);
    }

    private PencilEngineConnection start() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        // Fails with ClassCastException unless the activity's stylusEngine is this connection
        // class.
        return (PencilEngineConnection) controller.get().stylusEngine;
    }

    @Test
    public void theActivityBindsAndRegistersTheEngine() throws Exception {
        PencilEngineConnection pen = start();
        assertTrue(pen.bound && pen.registered);
        assertEquals(List.of("1", "3 2 1"), engine.calls);
        // The service holds the very callback stub that the connection created.
        assertSame(pen.callbackStub, engine.callback);
        Parcel parcel = Parcel.obtain();
        // The callback handles transaction code 1 and refuses code 2.
        assertTrue(engine.callback.transact(1, parcel, parcel, 0));
        assertFalse(engine.callback.transact(2, parcel, parcel, 0));
    }

    @Test
    public void version032RegistersWithCall4() {
        // The version string in system settings chooses the registration call.
        Settings.System.putString(app.getContentResolver(), "stylus_pencil_engine_version", "0.3.2");
        start();
        assertEquals(List.of("4 " + app.getPackageName(), "3 2 1"), engine.calls);
    }

    @Test
    public void aRefusedApiLeavesItUnregistered() {
        engine.apiResult = 1;
        // When the API call answers 1, the connection does not mark itself registered.
        assertFalse(start().registered);
    }

    @Test
    public void destroyTurnsTheApiOffAndUnbinds() {
        PencilEngineConnection pen = start();
        controller.destroy();
        assertEquals(List.of("1", "3 2 1", "3 2 0", "2"), engine.calls);
        assertFalse(pen.bound || pen.registered);
        assertNull(pen.engineBinder);
        // The connection itself is the ServiceConnection handed to unbindService.
        assertTrue(shadowOf(app).getUnboundServiceConnections().contains(pen));
    }

    @Test
    public void aLostEngineIsUnboundWithoutCallsAndADeadBindingBindsAgain() {
        PencilEngineConnection pen = start();
        pen.onBindingDied(cn);
        shadowOf(Looper.getMainLooper()).idle();
        // A dead binding first sends the same off and unbind calls as destroy; after the looper
        // runs it binds again and repeats calls 1 and "3 2 1".
        assertEquals(List.of("1", "3 2 1", "3 2 0", "2", "1", "3 2 1"), engine.calls);
        assertTrue(pen.bound && pen.registered);
        pen.onServiceDisconnected(cn);
        controller.destroy();
        // A disconnect drops the binding without calling the service, so the later destroy adds no
        // calls and the count stays at 6.
        assertEquals(6, engine.calls.size());
        assertFalse(pen.bound);
    }

    @Test
    public void anUnbindableEngineStaysUnbound() {
        shadowOf(app).declareComponentUnbindable(cn);
        PencilEngineConnection pen = start();
        assertFalse(pen.bound);
        // bindService fails, so no call ever reaches the service.
        assertTrue(engine.calls.isEmpty());
    }
}
