package androidx.databinding;

/**
 * The mapper that DataBindingUtil loads: it merges the app's mapper, which adds the mappers of
 * the modules it depends on (collectDependencies), so each layout's binding class is found.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.oblalin.aurora.DataBinderMapperImpl());
        addMapper(new com.oblalin.aurora.AppLayoutsBinderMapper());
    }
}
