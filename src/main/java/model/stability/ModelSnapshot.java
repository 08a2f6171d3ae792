/*
 * Read-only view that joins the member and descriptor contracts with history, metrics, a stability
 * label and record info.
 */
package model.stability;

import history.History;
import history.Metrics;
import model.Descriptor;
import model.Member;
import records.RecordInfo;

public interface ModelSnapshot
extends Member, Descriptor {
	History getHistory();
	Metrics getMetrics();
	/**
	 * The status is returned as a StabilityLabel, not as a StabilityState constant.
	 */
	StabilityLabel getStatus();
	RecordInfo getRecord();
}
