// Stand-in for JetpackMvvm's data-binding mapper: it has no layouts of its own.
package me.hgj.jetpackmvvm;

import androidx.databinding.DataBinderMapper;

public class DataBinderMapperImpl extends DataBinderMapper {
}
