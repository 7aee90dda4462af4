/*
 * Holds a single custom permission name as a string constant.
 */
package quarania.com.sanchar;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "com.quarania.permission.C2D_MESSAGE";
    }
}
