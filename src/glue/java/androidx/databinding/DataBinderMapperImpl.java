package androidx.databinding;

/** The class DataBindingUtil instantiates; AGP's data binding compiler would generate it. */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.norvabex.android.DataBinderMapperImpl());
  }
}
