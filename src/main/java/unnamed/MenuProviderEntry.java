/*
 * Holds a provider that handles item selection and menu closing.
 */
package unnamed;

public final class MenuProviderEntry {
    public Provider provider;

    public interface Provider {
        boolean onItemSelected();

        void onMenuClosed();
    }
}
