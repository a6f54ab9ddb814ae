// Stand-in for Glide's CenterCrop under its obfuscated name.
package com.bumptech.glide.load.resource.bitmap

class o0OOu39f : CenterCrop()
