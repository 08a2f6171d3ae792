package provider;

import component.AppModule;

import feature.FeatureModule;

import inject.Provider;

import injection.ApiSupplier;
import injection.DatabaseSupplier;

import template.MemeplateRecord;
import app.face2.VelsaliaSource;

public final class VelsaliaComponent implements VelsaliaSource {
  public AppModule appModule;
  
  public FeatureModule featureModule;
  
  public Provider clientProvider;
  
  public Provider sessionProvider;
  
  public Provider localDataProvider;
  
  public ListProvider dataProvider;
  
  public ApiSupplier apiService;
  
  public DatabaseSupplier dbHelper;
  
  public Provider resourceProvider;
  
  public Provider contextProvider;
  
  /**
   * This reads only resourceProvider. It must be assigned before this call, because the field is
   * public and not final. Its value must be a MemeplateRecord, or the cast throws.
   */
  @Override
  public final MemeplateRecord getRecord() {
    Object object = this.resourceProvider.get();
    return (MemeplateRecord) object;
  }
}
