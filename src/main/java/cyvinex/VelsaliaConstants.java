/*
 * Exposes the shared CyviNexFeature instance as the constant DEFAULT.
 */
package cyvinex;


public interface VelsaliaConstants {

    CyviNexFeature DEFAULT =
            CyviNexFeature.INSTANCE;

}
