/*
 * Declares a single method that maps one ActivityDelegate to another.
 */
package name.belvilia.andutil.injection;

public interface Delegator {
    public ActivityDelegate delegate(ActivityDelegate next);
}
