/*
 * Holds one static h2.a_2 built from CloseIconContent.INSTANCE, false and a fixed int.
 */
package app.state2;

public abstract class StateHolder {
    public static final h2.a_2 holder = new h2.a_2(CloseIconContent.INSTANCE, false, -2129721160);
}
