/*
 * An immutable value for one analytics event: its type string plus four optional maps of event,
 * user, group and group-property values.
 */
package app.analytics2

internal data class AnalyticsEvent(
  val eventType: String,
  val eventProperties: Map<String, Any?>?,
  val userProperties: Map<String, Any?>?,
  val groups: Map<String, Any?>?,
  val groupProperties: Map<String, Any?>?
) {
  /**
   * Prints all five fields, null maps included, under the label Event rather than the class name
   * that a data class would print by default.
   */
  override fun toString(): String =
    "Event(eventType=$eventType, eventProperties=$eventProperties, userProperties=$userProperties, groups=$groups, groupProperties=$groupProperties)"
}
