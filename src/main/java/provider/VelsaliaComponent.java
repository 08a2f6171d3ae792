/*
 * Holds ten mutable Provider fields, none of which this class assigns; getRecord reads only
 * assemblyProvider0 and casts its value to DetectFaces.
 */
package provider;



import javax.inject.Provider;
import app.face2.DetectFaces;


import app.face2.VelsaliaSource;

public final class VelsaliaComponent implements VelsaliaSource {
  public Provider<?> platformBinding;
  
  public Provider<?> platformReference;
  
  public Provider<?> keyedProvider18;
  
  public Provider<?> compositeProvider14;
  
  public Provider<?> defaultProvider;
  
  public Provider<?> coreLookup;
  
  public Provider<?> coreEntry;
  
  public Provider<?> coreAccessor;
  
  public Provider<?> assemblyProvider0;
  
  public Provider<?> fiveArgProvider1;
  
  @Override
  public final DetectFaces getRecord() {
    // Throws NullPointerException if assemblyProvider0 has not been set.
    Object object = this.assemblyProvider0.get();
    return (DetectFaces) object;
  }
}
