package values;

/** A covered region: the popup on top of the web view and the bitmap it shows. */
public final class PopupEntry {
    public final Object popup;
    public final Object bitmap;

    public PopupEntry(Object popup, Object bitmap) {
        this.popup = popup;
        this.bitmap = bitmap;
    }
}
