package unnamed;

public interface MenuHoverListener {
    void scheduleDelayedCallback(TooltipState menu, PopupMenuItem item);

    void cancelPendingCallbacks(TooltipState menu, PopupMenuItem item);
}
