// Stand-in for PictureSelector's MediaType: which kind of media a gallery or loader lists.
package com.luck.picture.lib.config

enum class MediaType { IMAGE, VIDEO }
