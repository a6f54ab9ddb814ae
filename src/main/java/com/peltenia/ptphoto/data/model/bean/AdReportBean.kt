package com.peltenia.ptphoto.data.model.bean

/** One ad's report to the server: its ecpm record (what the ad callbacks hand on), with its clicks and time shown. */
class AdReportBean : EcpmBean() {
    var clickNum = 0
    var exposureDuration = 0L
}
