package unnamed;

public final class PopupEntry {
    public final TooltipState menu;

    public PopupEntry(TooltipState menu) {
        this.menu = menu;
    }
}
