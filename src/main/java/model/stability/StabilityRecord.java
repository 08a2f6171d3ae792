/*
 * Joins the element contract with the full snapshot view and adds no members of its own.
 */
package model.stability;

import model.Element;

public interface StabilityRecord
extends Element, ModelSnapshot {}
