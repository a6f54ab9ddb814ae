// Stand-in for PictureSelector's SelectionMode: how many items the gallery lets the user pick.
package com.luck.picture.lib.config

enum class SelectionMode { MULTIPLE }
