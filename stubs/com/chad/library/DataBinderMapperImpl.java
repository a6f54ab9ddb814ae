// Stand-in for BaseRecyclerViewAdapterHelper's data-binding mapper: it has no layouts of its own.
package com.chad.library;

import androidx.databinding.DataBinderMapper;

public class DataBinderMapperImpl extends DataBinderMapper {
}
