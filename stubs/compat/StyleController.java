package compat;

/**
 * Stand-in for androidx.core's WindowInsetsControllerCompat impl base (light status bars), which
 * the code also uses as emoji2's loader listener: onFailed is a no-op unless overridden.
 */
public abstract class StyleController {
    public abstract void setLightStatusBars(boolean light);

    public void onFailed(Throwable throwable) {
    }
}
