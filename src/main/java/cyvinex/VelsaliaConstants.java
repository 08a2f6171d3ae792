package cyvinex;

import app.navigation2.DatabaseHolder;

public interface VelsaliaConstants extends DatabaseHolder {

    /**
     * Interface fields are implicitly static and final, so every implementor sees this same
     * instance.
     */
    CyviNexFeature DEFAULT =
            CyviNexFeature.INSTANCE;

}
