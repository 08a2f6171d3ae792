/*
 * Three stability states: STABLE and two unstable variants, FIR_UNSTABLE and IR_UNSTABLE.
 */
package model.stability;

public enum StabilityState {
	STABLE,
	FIR_UNSTABLE,
	IR_UNSTABLE;
}
