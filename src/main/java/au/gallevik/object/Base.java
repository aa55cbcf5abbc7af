package au.gallevik.object;

/**
 * Superclass of the calculator objects that a {@link DirectoryEntry} refers to.
 *
 */
public abstract class Base {

} // class Base
