package cn.dralatia.android.qupermission
