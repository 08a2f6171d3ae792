/*
 * Contract for a source that also gives its label as a string.
 */
package model.stability;

import model.Source;

public interface StabilityLabel
extends Source {

	String getLabel();

}
