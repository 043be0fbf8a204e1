/*
 * Holds one mutable PageStore reference, set through the constructor and readable directly.
 */
package app.bind;

/**
 * Module holding the page store that {@link PageStoreFactory} provides.
 */
public class ProvidesModule {
    public PageStore pages;

    public ProvidesModule(PageStore pages) {
        this.pages = pages;
    }
}
