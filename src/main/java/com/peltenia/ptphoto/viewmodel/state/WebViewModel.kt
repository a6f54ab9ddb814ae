package com.peltenia.ptphoto.viewmodel.state

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

/** The web page's address, kept across the page's recreation. */
class WebViewModel : BaseViewModel() {
    var url = ""
}
