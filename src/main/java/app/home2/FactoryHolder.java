/*
 * Holds one SessionFactory in a public final field.
 */
package app.home2;

public final class FactoryHolder {
    public final SessionFactory sessionFactory;

    public FactoryHolder(SessionFactory sessionFactory) {
        this.sessionFactory = sessionFactory;
    }
}
