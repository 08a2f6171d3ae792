/*
 * Six static h2.a_2 instances, built once at class load. Each pairs one DetailsComposables or
 * DetailsExtraComposables constant with the flag false and its own int, and no two of the ints are
 * equal. The class is abstract and is used only for its fields.
 */
package app.selnetor;

// Shared lambda instances, each registered under its own key.
public abstract class SelneTorKeys {

   public static final h2.a_2 textKey = new h2.a_2(DetailsComposables.FIRST, false, 611142253);

   public static final h2.a_2 fontKey = new h2.a_2(DetailsComposables.SECOND, false, -103886029);

   public static final h2.a_2 colorKey = new h2.a_2(DetailsComposables.THIRD, false, -726523631);

   public static final h2.a_2 alignKey = new h2.a_2(DetailsComposables.FOURTH, false, -42562925);

   public static final h2.a_2 sizeKey = new h2.a_2(DetailsExtraComposables.FIRST, false, -581673256);

   public static final h2.a_2 offsetKey = new h2.a_2(DetailsExtraComposables.SECOND, false, 1907790745);
}
