// Stand-in for the maker's data SDK (com.iaas.data), not rebuilt here: a user's trace record.
package com.iaas.data;

import java.util.List;

public class YYUserTraceBean {
    public List<String> traceIds;
    public List<String> markTexts;
    public Integer userId;
}
