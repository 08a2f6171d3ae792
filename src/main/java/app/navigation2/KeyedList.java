/*
 * Adds a list of items and a title to KeyedProvider's key and policy.
 */
package app.navigation2;

import java.util.List;

public interface KeyedList extends KeyedProvider {

        List getItems();

            String getTitle();
}
