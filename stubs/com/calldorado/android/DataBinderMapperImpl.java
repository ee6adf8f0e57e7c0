// Stand-in for the Calldorado SDK's data-binding mapper; it binds no layout of the app.
package com.calldorado.android;

import androidx.databinding.DataBinderMapper;

public class DataBinderMapperImpl extends DataBinderMapper {
}
