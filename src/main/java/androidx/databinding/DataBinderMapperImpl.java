package androidx.databinding;

/**
 * The mapper the data-binding compiler would generate for the app: DataBindingUtil loads it by
 * this name and it hands every layout on to the app's own mapper.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  /**
   * Package-private, so only the data-binding runtime creates it, never app code.
   */
  DataBinderMapperImpl() {
    addMapper(new com.fenvaro.cleaner.DataBinderMapperImpl());
  }
}
