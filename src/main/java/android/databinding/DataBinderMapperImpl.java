/*
 * Registers one generated mapper with the inherited merge list when constructed, so data-binding
 * lookups are answered through it.
 */
package android.databinding;

/**
 * The mapper DataBindingUtil looks up: the data-binding compiler generates it for an app, to join
 * the app's own mapper (which lists the library mappers it depends on).
 */
class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new pacs.app.galmenix.com.DataBinderMapperImpl());
    }
}
