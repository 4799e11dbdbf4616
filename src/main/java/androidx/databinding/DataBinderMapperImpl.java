/*
 * Registers the app module's generated binding mapper with the merged mapper, so its layouts
 * resolve to their binding classes.
 */
package androidx.databinding;

/**
 * What the Android build tools generate in the app: the mapper that DataBindingUtil creates,
 * merging the app's own mapper.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.dorronor.shbbiz.DataBinderMapperImpl());
    }
}
