/*
 * Empty interface whose only member is an empty nested Callback interface.
 */
package app.effect.ui;

public interface EffectCallbacks {
    public interface Callback {
    }
}
