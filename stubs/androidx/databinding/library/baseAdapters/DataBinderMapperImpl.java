// Stand-in for the data-binding base adapters' mapper; it binds no layout of the app.
package androidx.databinding.library.baseAdapters;

import androidx.databinding.DataBinderMapper;

public class DataBinderMapperImpl extends DataBinderMapper {
}
