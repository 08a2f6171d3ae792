package app.face2;

/**
 * Implementations expose exactly one CategoryVelsaliaRef record through getRecord().
 */
public interface VelsaliaSource {

  CategoryVelsaliaRef getRecord();

}
