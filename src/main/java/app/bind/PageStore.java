package app.bind;

/**
 * The page store a {@link ProvidesModule} provides.
 */
public class PageStore {
}
