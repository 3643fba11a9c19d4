package cn.dralatia.android.quuikit.dialog
