/*
 * Holds one permission name as a string constant inside a nested permission class.
 */
package izm.yazilim.quicksit;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE="izm.yazilim.quicksit.permission.C2D_MESSAGE";
    }
}
