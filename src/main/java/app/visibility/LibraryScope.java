/*
 * Lists three scope values; the empty constructor adds no state.
 */
package app.visibility;

public enum LibraryScope {
    LIBRARY,
    LIBRARY_GROUP,
    LIBRARY_GROUP_PREFIX;

    LibraryScope() {
    }
}
