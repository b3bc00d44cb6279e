// Stand-in for androidx.databinding.DataBinderMapperImpl, which the data-binding compiler generates for the app (not served; no processor runs here): it only adds the app's mapper.
package androidx.databinding;

public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.mivevel.watchfaceplatform.DataBinderMapperImpl());
    }
}
