/*
 * Enumerates recorder states, from configuring through recording and pausing to error.
 */
package app.recorder;

public enum RecorderState {
    CONFIGURING,
    PENDING_RECORDING,
    PENDING_PAUSED,
    IDLING,
    RECORDING,
    PAUSED,
    STOPPING,
    RESETTING,
    ERROR,
}
