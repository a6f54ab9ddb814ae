package com.peltenia.ptphoto.ui.fragment.picture

/**
 * 私密空间首页的一种皮肤：与默认首页相同
 */
class JmPrivatePictureHomeFragment : PrivatePictureHomeFragment()
