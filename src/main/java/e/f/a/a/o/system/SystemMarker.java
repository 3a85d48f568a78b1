/*
 * Empty marker interface; implementing it adds no behavior.
 */
package e.f.a.a.o.system;

public interface SystemMarker {
}
