package sdk.core.request;

/**
 * Marks an activity that requests ads itself, so the hot-start splash is never stacked on it.
 */
public interface AdRequestCallback {
}
