/*
 * Extends NavCommand with no added members, serving as a marker type.
 */
package app.navigation2;

public interface ConfirmAction extends NavCommand {

}
