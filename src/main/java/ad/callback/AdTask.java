/*
 * A single-method task: execute runs a unit of work that takes no arguments and returns nothing.
 */
package ad.callback;

public interface AdTask {
    void execute();
}
