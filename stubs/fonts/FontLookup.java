package fonts;

import android.content.Context;
import android.content.Intent;

import emoji.FontProvider;
import emoji.Loader;

/** Stand-in for emoji2's default config lookup: finds whether a provider of downloadable emoji fonts is installed. */
public final class FontLookup {
    /** A font provider when some content provider answers the emoji font action, else null. */
    public static FontProvider find(Context context) {
        Intent intent = new Intent("androidx.content.action.LOAD_EMOJI_FONT");
        if (context.getPackageManager().queryIntentContentProviders(intent, 0).isEmpty()) {
            return null;
        }
        return new FontProvider(new Loader());
    }
}
