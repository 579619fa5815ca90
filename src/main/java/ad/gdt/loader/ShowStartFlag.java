/*
 * Mutable flag splash callbacks set once show start is handled.
 */
package ad.gdt.loader;

class ShowStartFlag {
    boolean shown;
}
