package androidx.databinding;

/**
 * App-level mapper that DataBindingUtil instantiates, written by hand in place of the databinding
 * compiler's output. Each module mapper brings its library mappers through collectDependencies().
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.velvonex.sdk.core.DataBinderMapperImpl());
        addMapper(new com.velvonex.sdk.usercenter.DataBinderMapperImpl());
        addMapper(new com.velvonex.customer.DataBinderMapperImpl());
    }
}
