package unnamed;

public final class PopupMenuItem {
    public TooltipState submenu;
}
