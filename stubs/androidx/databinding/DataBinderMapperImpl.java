// Stand-in for androidx.databinding.DataBinderMapperImpl, which the data binding build step makes
// for the app (no registry serves it): the mapper that DataBindingUtil asks. It holds the app's
// generated mapper, com.zenletix.DataBinderMapperImpl (which brings in the module mappers), loaded
// by name when first needed.
package androidx.databinding;

public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        // The generated class adds an instance of the app's mapper here; this stub adds only the
        // class name.
        addMapper("com.zenletix.DataBinderMapperImpl");
    }
}
