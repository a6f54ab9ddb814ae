package com.peltenia.ptphoto.viewmodel.request

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

/**
 * 短剧请求：私密空间首页持有它，不调用其成员（短剧页面与其请求不在本应用的功能中）
 */
class RequestShortVideoViewModel : BaseViewModel()
