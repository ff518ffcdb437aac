package unnamed;

public final class TooltipState {
    public TooltipManager manager;
}
