@file:JvmName("PermissionConstants2")

package com.image.scanner

import android.Manifest

// 需要的权限
val permissions = arrayOf(
    Manifest.permission.CAMERA,
    Manifest.permission.WRITE_EXTERNAL_STORAGE
)
