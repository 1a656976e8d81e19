package androidx.databinding;

/**
 * The entry mapper that DataBindingUtil instantiates: it merges this app's mapper (and, through its
 * dependencies, the library's) into one.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.zalvabex.truck.DataBinderMapperImpl());
  }
}
