package market.store;

/**
 * The store an app is published in.
 */
public enum AppStore {
    /**
     * Any value but AmazonAppStore gets the Play links in CommonUtils.
     */
    GooglePlay,
    AmazonAppStore
}
