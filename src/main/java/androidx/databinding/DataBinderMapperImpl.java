/*
 * Registers the app's generated mapper with the merged mapper when DataBindingUtil constructs this
 * class.
 */
package androidx.databinding;

/**
 * The app's merged mapper, which DataBindingUtil loads by this name: the app module's mapper plus
 * the mappers it depends on.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new info.zenveza.go.id.pdam.DataBinderMapperImpl());
  }
}
