/*
 * Supplies the page store held by a module, failing rather than returning null.
 */
package app.bind;

import java.util.Objects;

public final class PageStoreFactory implements ValueProvider {

    public final ProvidesModule delegate;

    public PageStoreFactory(final ProvidesModule module) {
        this.delegate = module;
    }

    @Override
    public final Object get() {
        return providePageStore(delegate);
    }

    public static PageStore providePageStore(final ProvidesModule instance) {
        PageStore pageStore = instance.pages;
        // A null pages field makes this throw NullPointerException with that message.
        Objects.requireNonNull(pageStore, "Cannot return null from a non-@Nullable @Provides method");
        return pageStore;
    }
}
