package androidx.databinding;

/**
 * The application's merged mapper, which DataBindingUtil loads by this name. It holds the app
 * module's mapper; that mapper's collectDependencies brings in the libraries' mappers.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.dalnonix.fitness.DataBinderMapperImpl());
  }
}
