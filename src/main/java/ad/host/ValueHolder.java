package ad.host;

/**
 * Mutable public box; callers read and overwrite value directly.
 */
public class ValueHolder<T> {
  public T value;

  // the second argument is not stored
  public ValueHolder(T value, long createdAtMs) {
      this.value = value;
  }
}
